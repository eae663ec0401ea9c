/*
 * Runs a password reset flow: the user enters a mobile number, asks MethodPresenter for a check
 * code, then submits the code with a new password. The screen's mode comes from the KEY_ID extra,
 * whose text becomes the header title and is turned into type_id, which is sent with both
 * requests. Each button checks the inputs before it shows loading and calls the presenter. Replies
 * arrive through MethodView callbacks: editResult opens LoginActivity and closes this screen on
 * success, AddResult and getResult show the server message, and showError reports failures.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.XHeader;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class PasswordActivity extends BasePresentActivity<MethodPresenter> implements MethodView{

    /**
     * Extra holding the title text; when it is absent, onCreate only shows an error toast and init
     * never runs, so neither button gets a listener.
     */
    public static final String KEY_ID = "pid";

    @InjectView(R.id.top)
    XHeader header;

    private String TAG = PasswordActivity.class.getName();


    /**
     * Header title and mode key; its default text is also the value that selects type_id 1.
     */
    private String type = "忘记密码";

    private String number = "";

    /**
     * Mode code sent with both presenter calls: 1 when the extra equals the default title text,
     * and 2 for any other text, including null, since TextUtils.equals returns false for null
     * against a non-null string.
     */
    private int type_id = 1;

    @InjectView(R.id.login_mobile)
    EditText login_mobile;

    @InjectView(R.id.login_code)
    EditText login_code;

    @InjectView(R.id.login_pwd)
    EditText login_pwd;

    @InjectView(R.id.login_code_bt)
    Button login_code_bt;

    @InjectView(R.id.login_button)
    Button login_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_activity);
        ButterKnife.inject(this);
        if (hasExtra(KEY_ID)) {
            type = getIntent().getStringExtra(KEY_ID);
            if(TextUtils.equals(type,"忘记密码")){
                type_id = 1;
            }else{
                type_id = 2;
            }
            init();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    private void init() {
        header.setTitle(type);
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        login_code_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number again on each tap. It must be non-empty and exactly 11
                // characters long, so a 10-character entry shows the invalid-number toast and
                // sends nothing.
                number = login_mobile.getText().toString();
                if(!TextUtils.isEmpty(number)){
                    if(number.length() == 11){
                        showLoading();
                        getPresenter().getCheckCode(number,type_id,TAG);
                    }else{
                        showToast("手机号码不合法");
                    }
                }else{
                    showToast("手机号码不能为空");
                }


            }
        });
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = login_mobile.getText().toString();
                // Checks run in order: empty number, empty code, empty password, then number
                // length. Only the first failure is reported, so a 10-character number with an
                // empty code shows only the empty-code message.
                if(TextUtils.isEmpty(number)){
                    showToast("手机号码不能为空");
                }else if(TextUtils.isEmpty(login_code.getText())) {
                    showToast("验证码为空");
                }else if(TextUtils.isEmpty(login_pwd.getText())) {
                    showToast("密码不能为空");
                } else if(number.length() != 11){
                    showToast("手机号码不合法");
                }else{
                    // Loading shown here is hidden in editResult, getResult, AddResult and
                    // showError, each of which calls hideLoading first.
                    showLoading();
                    getPresenter().getEditPwd(number, login_code.getText().toString(), login_pwd.getText().toString(), type_id, TAG);
                }
            }
        });
    }
    private void numberisnull() {

    }

    @Override
    public void AddResult(BeanResult data) {
        hideLoading();
        if (data != null){
            showToast(data.getError());
        }
    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    @Override
    public void uploadingImage(UploadingResult data) {

    }

    @Override
    public void deleteResult(BeanResult data) {

    }

    @Override
    public void editResult(BeanResult data) {
        hideLoading();
        if (data != null){
            // On success the server message is shown, LoginActivity opens with an empty bundle and
            // this screen finishes. On failure only the message is shown, and null data only hides
            // loading.
            if (isSuccess(data.getErrorcode())){
                showToast(data.getError());
                Bundle bundle = new Bundle();
                openActivity(LoginActivity.class, bundle);
                finish();
            }else{
                showToast(data.getError());
            }
        }
    }

    @Override
    public void typeResult(TypeResult data) {

    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {

    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {

    }

    @Override
    public void iteminfoResult(ItemInfoResult data) {

    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {

    }

    @Override
    public void helpLogInfo(HelpLogResult data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            // Follows the same pattern as editResult, but on success it only finishes this screen
            // and opens nothing else.
            if (isSuccess(data.getErrorcode())) {//正确
                showToast(data.getError());
                finish();
            } else {//错误信息
                showToast(data.getError());
            }

        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading indicator still showing when the screen is destroyed.
        super.onDestroy();
        hideLoading();
    }
}
