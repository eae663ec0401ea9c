/*
 * Login screen that prefills saved credentials from SPUtil and sends the typed ones through
 * LoginPresenter.toLogin. On a successful answer in getResult it stores the returned profile in
 * SPUtil, opens MainActivity and finishes. It also records the screen width, which LogInfoActivity
 * reads to size images. initApk, checkState and getApk form a second path: pick a language if
 * needed, ask the presenter for app info, run the UpdateManager check, then open MainActivity
 * after a short delay through mHandler.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.pelvolin.fupin_sd.bean.UpdateBean;
import com.pelvolin.fupin_sd.personalenter.presenter.LoginPresenter;
import com.pelvolin.fupin_sd.personalenter.util.LanguageConfig;
import com.pelvolin.fupin_sd.personalenter.util.StringUtils;
import com.pelvolin.fupin_sd.personalenter.util.UpdateManager;
import com.pelvolin.fupin_sd.personalenter.view.LoginView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BasePresentActivity<LoginPresenter> implements LoginView {
    private String TAG = LoginActivity.class.getName();

    @InjectView(R.id.login_mobile)
    EditText login_mobile;
    @InjectView(R.id.login_pwd)
    EditText login_pwd;
    @InjectView(R.id.login_editPwd)
    Button login_editPwd;
    /**
     * Both buttons, in the order login_button, login_editPwd.
     */
    @InjectViews({R.id.login_button, R.id.login_editPwd})
    List<Button> login_bts;

    private String mobile = "";
    private String pwd = "";
    /**
     * Sent to toLogin and reset before each attempt.
     */
    private String coord = "";
    /**
     * Preference key for the time of the last app-info request, written by checkState.
     */
    public final static String KEY_DATE = "lastDate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mobile = (String) SPUtil.get(this, "user", "");
        pwd = (String) SPUtil.get(this, "pwd", "");
        // Prefills only when both a saved user and a saved password exist.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pwd)) {
            login_mobile.setText(mobile);
            login_pwd.setText(pwd);
        }

        // Set after ButterKnife.inject, so it replaces the injected debounced listener; clicks on
        // this button open PasswordActivity and never reach onLoginOnClick.
        login_editPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", "忘记密码");
                openActivity(PasswordActivity.class, bundle);
            }
        });
        // Saves the screen width for image sizing elsewhere; any failure is ignored.
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            SPUtil.putAndApply(this, "width", dm.widthPixels);
        } catch (Exception e) {

        }

    }


    public void initApk() {
        String language = (String) SPUtil.get(this, "language", "");
        // A stored language value shorter than three characters opens the language dialog. Either
        // choice sets the language, closes the dialog and continues with checkState.
        if (language.length() < 3) {
            View dialogview = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_select_lang,null);
            final AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
            // The dialog cannot be dismissed by tapping outside it, so a choice is required before
            // continuing.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setView(dialogview);
            dialog.show();
            TextView chinese = (TextView)dialogview.findViewById(R.id.chinese_label);
            chinese.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LanguageConfig.setLanguage(LoginActivity.this, "zh");
                    dialog.dismiss();
                    checkState();
                }
            });
            TextView uyghur = (TextView) dialogview.findViewById(R.id.uyghur_label);
            uyghur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LanguageConfig.setLanguage(LoginActivity.this, "uy");
                    dialog.dismiss();
                    checkState();
                }
            });
        } else {
            checkState();
        }

    }


    @OnClick({R.id.login_button, R.id.login_editPwd})
    void onLoginOnClick(View v) {
        // Only the login button is handled; the other bound id has its listener replaced in
        // initView.
        switch (v.getId()) {
            case R.id.login_button:
                mobile = login_mobile.getText().toString();
                pwd = login_pwd.getText().toString();
                coord = "";
                // Both fields must be non-empty before a request is sent; otherwise only a toast
                // appears.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pwd)) {
                    showLoading();
                    getPresenter().toLogin(mobile, pwd, coord, TAG);
                } else {
                    showToast(getString(R.string.login_isEmpty));
                }
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Hides loading first. Success with a data entity saves the session and moves on. Success
     * without one does nothing more. Failure shows the error and clears the password field.
     */
    @Override
    public void getResult(LoginListResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                LoginListResult.DataEntity info = data.getData();
                if (info != null) {
                    // Saves the values read at click time, so initView can prefill them next
                    // launch.
                    SPUtil.putAndApply(this, "user", mobile);
                    SPUtil.putAndApply(this, "pwd", pwd);
                    SPUtil.putAndApply(this, "uuid", info.getUuid());
                    SPUtil.putAndApply(this, "sign", info.getIs_sign());
                    SPUtil.putAndApply(this, "username", info.getUsername());
                    SPUtil.putAndApply(this, "address", info.getVillage_name());
                    SPUtil.putAndApply(this, "icon", info.getHead_icon());
                    SPUtil.putAndApply(this, "push_tag", info.getPush_tag());
                    SPUtil.putAndApply(this, "user_type", info.getUser_type());
                    SPUtil.putAndApply(this, "help_user_id", info.getHelp_user_id());
                    Bundle bundle = new Bundle();
                    openActivity(MainActivity.class, bundle);
                    finish();
                }
            } else {
                showToast(data.getError());
                login_pwd.setText("");
            }
        }
    }


    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Requests app info, which is answered in getApk, and records the current time under KEY_DATE.
     */
    private void checkState() {
        getPresenter().toAPP(TAG);
        SPUtil.putAndApply(this, KEY_DATE, StringUtils.getCurrentTime());
    }

    /**
     * Both message codes open MainActivity and finish. Separate codes let goMenu and goGuide each
     * cancel only their own pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            if (msg.what == 1) {
                openActivity(MainActivity.class, bundle);
                finish();
            } else if (msg.what == 2) {
                openActivity(MainActivity.class, bundle);
                finish();
            }
        }
    };


    private void goMenu() {
        // Removing any pending message first means repeated calls lead to one navigation, 100 ms
        // after the last call.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 100);
    }

    private void goGuide() {
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 100);
    }


    /**
     * Null data does nothing. Otherwise it runs the update check, then chooses a route by the
     * "oldUser" flag, which defaults to false.
     */
    @Override
    public void getApk(UpdateBean data) {
        if (data != null) {
            UpdateManager mUpdateManager = new UpdateManager(this, data.getData());
            mUpdateManager.checkIsNewUpdate();
            boolean oldUser = (boolean) SPUtil.get(this, "oldUser", false);
            if (!oldUser) {
                goGuide();
            } else {
                goMenu();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

}
