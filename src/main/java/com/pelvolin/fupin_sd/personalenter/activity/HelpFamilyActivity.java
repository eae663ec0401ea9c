/*
 * Shows one family member's id, name, relation, age and health, taken from the launching Intent,
 * and lets the user edit and submit them through CunWuPresenter. onCreate reads the extras and,
 * only when KEY_ID is present, calls initView. initView fills the fields, wires the header's back
 * and right buttons and the bottom button, then stores each field's starting text and attaches
 * watchers that keep the shared changed flag current. Each submit path requires a non-empty name
 * and relation before calling editHelpFamily. The presenter replies through getHelpInfoEditResult,
 * which sets result code 3 and finishes.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.XHeader;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a CunWuPresenter for this activity, which getPresenter() returns.
 */
@RequiresPresenter(CunWuPresenter.class)
public class HelpFamilyActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView{
    /**
     * The full class name, sent as the last argument of each editHelpFamily call.
     */
    private String TAG = HelpFamilyActivity.class.getName();
    /**
     * Written only by the text watchers. It decides whether back asks to save and whether a submit
     * sends a request or just closes the screen.
     */
    private boolean changed = false;
    /** What each field held when the screen was filled. */
    private String tv1, tv2, tv3, tv4;
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.help_info_pid)
    TextView helpInfoPid;
    @InjectView(R.id.help_e1)
    EditText helpE1;
    @InjectView(R.id.help_e2)
    EditText helpE2;
    @InjectView(R.id.help_e3)
    EditText helpE3;
    @InjectView(R.id.help_e4)
    EditText helpE4;
    @InjectView(R.id.help_button)
    Button helpButton;
    private String title = "家庭成员";
    /**
     * Extra names a caller must put on the Intent. Only KEY_ID is checked for presence; the others
     * are read blindly.
     */
    public static final String KEY_ID = "PID";
    /**
     * These start as "" but are overwritten by getStringExtra, which yields null for any extra the
     * caller left out.
     */
    private String id = "";
    public static final String KEY_NAME = "NAME";
    private String name = "";
    /**
     * The value "edit" opens the screen editable. Any other value, or none, opens it read-only
     * with an Edit button.
     */
    public static final String KEY_Type = "type";
    private String type = "";
    public static final String KEY_RELATION = "RELATION";
    private String relation = "";
    public static final String KEY_AGE = "AGE";
    private String age = "";
    public static final String KEY_HEALTH = "HEALTH";
    private String health = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_family);
        // Must follow setContentView so the ids resolve, and precede initView, which uses the
        // injected fields.
        ButterKnife.inject(this);
        // Without the id extra only an error toast appears: no title, field text or listeners are
        // set.
        if (hasExtra(KEY_ID)){
            id = getIntent().getStringExtra(KEY_ID);
            name = getIntent().getStringExtra(KEY_NAME);
            relation = getIntent().getStringExtra(KEY_RELATION);
            age = getIntent().getStringExtra(KEY_AGE);
            health = getIntent().getStringExtra(KEY_HEALTH);
            type = getIntent().getStringExtra(KEY_Type);
            initView();
        }else {
            showToast(getString(R.string.show_error));
        }
    }

    private void initView() {
        mHeader.setTitle(title);
        helpInfoPid.setText(id);
        helpE1.setText(name);
        helpE2.setText(relation);
        helpE3.setText(age);
        helpE4.setText(health);

        // Back with unsaved changes asks whether to save. Yes runs the same name and relation
        // checks as submit. No discards the changes and closes. Back with no changes closes at
        // once.
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changed){
                    final MaterialDialog mMaterialDialog = new MaterialDialog(HelpFamilyActivity.this)
                            .setTitle("编辑完成")
                            .setMessage("内容已被修改是否保存");
                    mMaterialDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(helpE1.getText().toString())){
                                showToast("请输入姓名");
                            }else if (TextUtils.isEmpty(helpE2.getText().toString())){
                                showToast("请输入与户主关系");
                            }else {
                                // The activity stays open here and closes in getHelpInfoEditResult
                                // once the presenter answers.
                                getPresenter().editHelpFamily(id,helpE1.getText().toString(),helpE2.getText().toString(),helpE3.getText().toString(),helpE4.getText().toString(),TAG);
                            }
                            // The dialog closes even when a check fails, so the user is left on
                            // the screen with a toast to fix the field.
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            finish();
                        }
                    });
                    mMaterialDialog.show();
                }else {
                    finish();
                }
            }
        });
        // Edit mode: the bottom button is hidden and the header's right button acts as submit.
        if (TextUtils.equals(type,"edit")){
            helpButton.setVisibility(View.GONE);
            helpE1.setEnabled(true);
            helpE2.setEnabled(true);
            helpE3.setEnabled(true);
            helpE4.setEnabled(true);
            mHeader.setRight(0,"提交",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(helpE1.getText().toString())){
                        showToast("请输入姓名");
                    }else if (TextUtils.isEmpty(helpE2.getText().toString())){
                        showToast("请输入与户主关系");
                    }else {
                        // If nothing differs from the starting text, no request is sent and the
                        // screen just closes.
                        if (changed){
                            getPresenter().editHelpFamily(id,helpE1.getText().toString(),helpE2.getText().toString(),helpE3.getText().toString(),helpE4.getText().toString(),TAG);
                        }else {
                            finish();
                        }
                    }
                }
            });
        }else {
            // Read-only mode: the fields are disabled, and background 0 removes their box so they
            // read as plain text.
            helpE1.setEnabled(false);
            helpE2.setEnabled(false);
            helpE3.setEnabled(false);
            helpE4.setEnabled(false);
            helpE1.setBackgroundResource(0);
            helpE2.setBackgroundResource(0);
            helpE3.setBackgroundResource(0);
            helpE4.setBackgroundResource(0);
            // Edit switches this same screen to editable in place. It restores the cor_shape
            // boxes, hides the header button and shows the bottom button; type stays unchanged.
            mHeader.setRight(0,"编辑",new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helpE1.setEnabled(true);
                    helpE2.setEnabled(true);
                    helpE3.setEnabled(true);
                    helpE4.setEnabled(true);
                    helpE1.setBackgroundResource(R.drawable.cor_shape);
                    helpE2.setBackgroundResource(R.drawable.cor_shape);
                    helpE3.setBackgroundResource(R.drawable.cor_shape);
                    helpE4.setBackgroundResource(R.drawable.cor_shape);
                    mHeader.hideRight();
                    helpButton.setVisibility(View.VISIBLE);
                }
            });
        }

        // Submit for the read-only path after Edit is tapped. It uses the same validation and
        // change check as the header submit in edit mode.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(helpE1.getText().toString())){
                    showToast("请输入姓名");
                }else if (TextUtils.isEmpty(helpE2.getText().toString())){
                    showToast("请输入与户主关系");
                }else {
                    if (changed){
                        getPresenter().editHelpFamily(id,helpE1.getText().toString(),helpE2.getText().toString(),helpE3.getText().toString(),helpE4.getText().toString(),TAG);
                    }else {
                        finish();
                    }
                }
            }
        });

        // The baseline is read after setText and the watcher is added afterwards, so filling the
        // fields never sets changed. It clears again once every field reads its original text.
        tv1 = helpE1.getText().toString();
        // Example: the name starts as "Li". Typing "Lii" differs from tv1, so changed becomes
        // true. Deleting back to "Li" matches tv1, so edited() rechecks all four fields, and
        // changed falls to false only if the others also match.
        helpE1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence,tv1)){
                    changed = true;
                }else {
                    changed = edited();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv2 = helpE2.getText().toString();
        // Same rule for the relation field against tv2, so undoing a relation edit clears changed
        // only when the other fields are also back to their starting text.
        helpE2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence,tv2)){
                    changed = true;
                }else {
                    changed = edited();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv3 = helpE3.getText().toString();
        // Same rule for the age field against tv3.
        helpE3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence,tv3)){
                    changed = true;
                }else {
                    changed = edited();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv4 = helpE4.getText().toString();
        // Same rule for the health field against tv4.
        helpE4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence,tv4)){
                    changed = true;
                }else {
                    changed = edited();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /** Whether any field differs from what it held when the screen was filled. */
    private boolean edited() {
        // TextUtils.equals compares the characters of any two CharSequences, so the live Editable
        // text can be checked against the stored String baseline.
        return !TextUtils.equals(helpE1.getText(), tv1) || !TextUtils.equals(helpE2.getText(), tv2)
                || !TextUtils.equals(helpE3.getText(), tv3) || !TextUtils.equals(helpE4.getText(), tv4);
    }

    private void initRight(){

    }

    /**
     * No progress indicator is shown while editHelpFamily runs; these empty CunWuView callbacks
     * ignore their calls.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * This screen only sends an edit, so the list, info, feedback and help callbacks here do
     * nothing.
     */
    @Override
    public void getResult(CunWuResult data) {

    }

    @Override
    public void recognitionListResult(CunWuListResult data) {

    }

    @Override
    public void rListInfoResult(HelpInfoResult data) {

    }

    @Override
    public void getFeedbackList(FeedbackListResult data) {

    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult data) {

    }

    /**
     * A null result leaves the screen open with no message. Otherwise the result's getError text
     * is toasted as it stands, and code 3 is returned to the caller in either mode before closing.
     */
    @Override
    public void getHelpInfoEditResult(BeanResult data) {
        if (data != null){
            showToast(data.getError());
            if (TextUtils.equals(type,"edit")){
                Intent intent = new Intent(this, HelpManagerActivity.class);
                setResult(3,intent);
            }else{
                Intent intent = new Intent(this, HelpManagerActivity.class);
                setResult(3,intent);
            }
            finish();
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult data) {

    }

    @Override
    public void getHelpMember(HelpMenberResult data) {

    }

    @Override
    public void getHelpList(HelpListResult data) {

    }

    /**
     * Shows the presenter's error text and keeps the screen open, so the edits remain and the user
     * can submit again.
     */
    @Override
    public void showError(String error) {
        showToast(error);
    }
}
