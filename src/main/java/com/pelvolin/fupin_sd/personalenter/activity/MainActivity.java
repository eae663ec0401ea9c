/*
 * Hosts the main screen: a bottom RadioGroup of five tabs that swaps a fragment into R.id.content,
 * and a back-key handler that needs two presses to quit. onCreate inflates the layout, injects the
 * views, takes the support FragmentManager, checks the home tab and then shows the news fragment.
 * After that, each tab change builds a new fragment and routes it through changeFragment. exitTime
 * is the only state the back handler keeps between presses.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentCunWu;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentMy;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentNews;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentParty;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentWorks;

public class MainActivity extends BasePresentActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.main_box)
    RadioGroup mRadioGroup;
    @InjectView(R.id.main_home)
    RadioButton main_home;
    @InjectView(R.id.main_item)
    RadioButton main_item;
    @InjectView(R.id.main_cunWu)
    RadioButton main_cunWu;
    @InjectView(R.id.main_myCentre)
    RadioButton main_myCentre;
    @InjectView(R.id.main_party)
    RadioButton main_party;

    private FragmentManager f_manager;

    /*
* 双击退出函数
*/
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        f_manager = getSupportFragmentManager();
        // The home tab is checked before the listener is attached, so this call does not trigger
        // onCheckedChanged. The news fragment is shown explicitly below instead.
        main_home.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);
        changeFragment(new FragmentNews(), false);
    }

    public static MainActivity newInstance() {
        return new MainActivity();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every check builds a fresh fragment instance, and an id outside the five tabs is
        // ignored.
        switch (checkedId) {
            case R.id.main_home:
                changeFragment(new FragmentNews(), true);
                break;
            case R.id.main_item:
                changeFragment(new FragmentWorks(), true);
                break;
            case R.id.main_cunWu:
                changeFragment(new FragmentCunWu(), true);
                break;
            case R.id.main_party:
                changeFragment(new FragmentParty(), true);
                break;
            case R.id.main_myCentre:
                changeFragment(new FragmentMy(), true);
                break;
            default:
                break;
        }

    }

    public void refresh() {
        // Runs onCreate again with no saved state. That sets the content view, re-injects,
        // rechecks home and replaces the content with a new news fragment.
        this.onCreate(null);
    }

    public void changeFragment(Fragment f, boolean isFirst) {
        FragmentTransaction ft = f_manager.beginTransaction();
        ft.replace(R.id.content, f);
        // Only isFirst false adds the transaction to the back stack. The first news fragment from
        // onCreate is added to it, while tab switches pass true and are not.
        if (!isFirst) {
            //需要加入到回退栈,这样才有返回的效果
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: exitTime starts at 0, so a first press at 10000 ms gives a gap over 2000,
            // shows the toast and stores 10000. A second press at 11500 gives 1500, which finishes
            // the activity and ends the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // A back key-down is consumed in both branches, so the default back handling does not
            // run for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
