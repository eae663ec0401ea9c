/*
 * Shows a household's records as three switchable tabs, swapping a fragment into R.id.content and
 * fitting the header's right-hand button to the active tab. Tab selection, onCreate and activity
 * results all lead into changeFragment, which reads the shared tab field, so each path sets tab
 * first. Editor screens opened from the header return a result code of 1, 2 or 3, which
 * onActivityResult maps back to a tab and a newly built fragment.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.widget.XHeader;

/**
 * Hosts three record tabs in R.id.content. tab records the active tab (1, 2 or 3) and decides
 * which right-hand header action changeFragment installs.
 */
public class HelpManagerActivity extends BasePresentActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.top)
    XHeader header;
    /**
     * Taken from getSupportFragmentManager in onCreate; changeFragment needs it, so nothing may
     * call changeFragment before that point.
     */
    private  FragmentManager f_manager;
    @InjectView(R.id.help_tab1)
    RadioButton helpTab1;
    @InjectView(R.id.help_tab2)
    RadioButton helpTab2;
    @InjectView(R.id.help_tab3)
    RadioButton helpTab3;
    @InjectView(R.id.help_box)
    RadioGroup helpBox;
    @InjectView(R.id.content)
    FrameLayout content;
    private final String TAG = HelpManagerActivity.class.getName();
    private int tab = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_manager);
        ButterKnife.inject(this);
        f_manager = getSupportFragmentManager();
        // Checked before the listener is attached, so this selection does not trigger
        // onCheckedChanged; the explicit changeFragment call below installs the first fragment
        // instead.
        helpTab2.setChecked(true);
        helpBox.setOnCheckedChangeListener(this);
        // Runs while tab is still 1, so changeFragment installs the add button. The setRight call
        // below then replaces it with the edit button for this tab.
        changeFragment(new HelpInfoFragment(),true);
        header.setTitle("识别户详情");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header.setRight(R.drawable.c_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                openActivityForResult(HelpInfoEditActivity.class, bundle, 2);
            }
        });
    }

    public static HelpManagerActivity newInstance() {
        return new HelpManagerActivity();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tab must be set before changeFragment, which reads it to pick the header button.
        switch (checkedId) {
            case R.id.help_tab2:  //贫困户档案
                tab = 2;
                changeFragment(new HelpInfoFragment(),true);
                break;

            case R.id.help_tab3:  //户成员档案
                tab = 3;
                changeFragment(new HelpMemberFragment(),true);
                break;

            case R.id.help_tab1: //帮扶档案
                tab = 1;
                changeFragment(new HelpRecordFragment(),true);
                break;
        }
    }

    /**
     * Reruns the whole onCreate path with no saved state, which sets the layout again, re-injects
     * the views and reinstalls the first fragment.
     */
    public void refresh() {
        onCreate(null);
    }
    public void changeFragment(Fragment fragment, boolean isFirst) {
        FragmentTransaction transaction = f_manager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        // When isFirst is true the fragment is replaced without a back-stack entry, so Back does
        // not restore the replaced fragment; each call in this class passes true.
        if (!isFirst) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        // Cleared first, so a tab outside 1..3 leaves no right button.
        header.hideRight();
        switch (tab) {
            case 1 :
                header.setRight(R.drawable.c_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Uses request code 1 here and 2 for the edit button, but onActivityResult
                        // ignores requestCode and acts on the result code that the opened activity
                        // sets.
                        openActivityForResult(HelpLogAddActivity.class, bundle, 1);
                    }
                });

                break;
            case 2 :
                header.setRight(R.drawable.c_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        openActivityForResult(HelpInfoEditActivity.class, bundle, 2);
                    }
                });
                break;
            case 3 :
                // For tab 3 the header gets a colour resource as its image and a listener with an
                // empty body.
                header.setRight(R.color.textBlue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. For example, an editor that finishes with
        // result 2 sets tab to 2 and rebuilds HelpInfoFragment with the edit button, while
        // RESULT_CANCELED (0) or any code outside 1..3 changes nothing.
        switch (resultCode) {
            case 1 : //帮扶记录列表提交后的列表修改
                tab = 1;
                changeFragment(new HelpRecordFragment(),true);
                break;
            case 2 : //贫困户提交后的列表修改

                tab = 2;
                changeFragment(new HelpInfoFragment(),true);
                break;
            case 3 : //家庭成员提交后的列表修改
                tab = 3;
                changeFragment(new HelpMemberFragment(),true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
