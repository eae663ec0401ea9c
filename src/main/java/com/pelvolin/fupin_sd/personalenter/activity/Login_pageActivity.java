/*
 * Start page that shows the installed version and asks the LoginPresenter for app info as soon as
 * it is created. The answer arrives in getApk, where UpdateManager checks it. When there is no
 * newer version, or when the data is null or the request fails, mHandler opens LoginActivity after
 * one second and finishes this page. When checkIsNewUpdate returns true, no navigation is
 * scheduled here.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.pelvolin.fupin_sd.bean.UpdateBean;
import com.pelvolin.fupin_sd.personalenter.presenter.LoginPresenter;
import com.pelvolin.fupin_sd.personalenter.util.StringUtils;
import com.pelvolin.fupin_sd.personalenter.util.UpdateManager;
import com.pelvolin.fupin_sd.personalenter.view.LoginView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LoginPresenter.class)
public class Login_pageActivity extends BasePresentActivity<LoginPresenter> implements LoginView {
    private String TAG = Login_pageActivity.class.getName();
    @InjectView(R.id.v_code)
    TextView v_code;
    public final static String KEY_DATE = "lastDate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        ButterKnife.inject(this);
        initApk();
        v_code.setText(getVersion());
    }


    /**
     * Appends versionName to a fixed prefix; if the package lookup throws, only the prefix is
     * returned.
     */
    public String getVersion() {
        String v = "版本号 v" ;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            v = "版本号 v"+version;
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Both message codes open LoginActivity and finish this page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            if (msg.what == 1) {
                openActivity(LoginActivity.class, bundle);
                finish();
            } else if (msg.what == 2) {
                openActivity(LoginActivity.class, bundle);
                finish();
            }
        }
    };


    private void goMenu() {
        mHandler.removeMessages(1);
        // Drops any pending message first, so repeated calls still give one navigation, 1000 ms
        // after the last call.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void goGuide() {
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    public void initApk() {
        checkState();
    }

    /**
     * Sends the app-info request and records the current time under KEY_DATE.
     */
    private void checkState() {
        getPresenter().toAPP(TAG);
        SPUtil.putAndApply(this, KEY_DATE, StringUtils.getCurrentTime());
    }

    /**
     * Moves on when data is null or no newer version is reported; otherwise it stays on this page.
     */
    @Override
    public void getApk(UpdateBean data) {
        if (data != null) {
            UpdateManager mUpdateManager = new UpdateManager(this, data.getData());
            boolean isNew = mUpdateManager.checkIsNewUpdate();
            if (!isNew) {
               goMenu();
            }
        }else{
            goMenu();
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(LoginListResult data) {

    }

    /**
     * A failed request still moves on to the login screen.
     */
    @Override
    public void showError(String error) {
        goMenu();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

}
