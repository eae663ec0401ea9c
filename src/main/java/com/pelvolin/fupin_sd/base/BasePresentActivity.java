/*
 * Base screen for Nucleus presenter activities, which keeps each instance registered with
 * AppManager from onCreate to onDestroy. Subclasses get helpers to start screens with optional
 * extras, to show toasts, and to drive one progress HUD through showLoading and hideLoading.
 * isSuccess turns a reply's errorcode into a yes or no and reacts to the expired-login code.
 */
package com.pelvolin.fupin_sd.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.mylibrary.utils.SPUtil;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.common.AppManager;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusFragmentActivity;

/**
 * Base activity, the sibling of BasePresentFragment: navigation, toast, HUD loading and
 * error-code handling. Every screen is kept in AppManager while it lives.
 */
public class BasePresentActivity<P extends Presenter> extends NucleusFragmentActivity<P> {

    /**
     * Built on the first showLoading call and then reused; until then hideLoading has nothing to
     * dismiss.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so that AppManager's list holds every live screen, which
        // isSuccess relies on to close them all.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that AppManager no longer holds a screen that is being
        // destroyed.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void openActivity(Class<? extends Activity> pClass, Bundle pBundle) {
        Intent lIntent = new Intent(this, pClass);
        // A null bundle starts the screen with no extras at all.
        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }
        startActivity(lIntent);
    }

    protected void openActivityForResult(Class<? extends Activity> pClass, Bundle pBundle, int requestCode) {
        Intent lIntent = new Intent(this, pClass);
        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }
        startActivityForResult(lIntent, requestCode);
    }

    protected boolean hasExtra(String key) {
        // Returns false when the activity has no intent, as well as when the key is absent.
        return getIntent() != null && getIntent().hasExtra(key);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading(getString(R.string.notice_loading));
    }

    /**
     * A HUD already on screen keeps its text; four dots are appended to the message.
     */
    public void showLoading(String msg) {
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
        // Skips a second showWithStatus while a HUD is already up, so repeated calls do not stack.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.showWithStatus(msg + "....");
        }
    }

    public void hideLoading() {
        // Does nothing when no HUD was ever built or when it is already hidden.
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * @return true, 返回正常Code 有效, false, Code 无效; 401 (登录过期) 清除登录信息, 关闭所有页面并打开登录页面
     */
    public boolean isSuccess(int errorcode) {
        if (errorcode == 0) {
            return true;
        }
        // Example: 401 clears the stored preferences, closes every registered screen, opens
        // LoginActivity and returns false; 500 only returns false.
        if (errorcode == 401) {
            SPUtil.clear(getApplicationContext());
            AppManager.getAppManager().finishAllActivity();
            // Started after finishAllActivity, so the login screen is not among the screens being
            // closed.
            openActivity(LoginActivity.class, new Bundle());
        }
        return false;
    }
}
