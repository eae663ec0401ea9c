/*
 * Base fragment for Nucleus presenters that gives subclasses shortcuts for launching activities,
 * toasts, one shared loading HUD, reading a json_params query value and checking server error
 * codes. The showLoading, hideLoading and HUD methods all act on the same lazily created
 * indicator, so calls from different places show or hide one view. isSuccess ties responses to the
 * session: code 401 clears stored data, closes the activities and opens the login screen.
 */
package com.pelvolin.fupin_sd.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.mylibrary.utils.SPUtil;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.common.AppManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

public class BasePresentFragment<P extends Presenter> extends NucleusSupportFragment<P> {
    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<? extends Activity> pClass, Bundle pBundle) {
        Intent lIntent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }
        startActivity(lIntent);
    }

    /**
     * key is the request code handed back to this fragment's onActivityResult.
     */
    protected void openActivityForResult(Class<? extends Activity> pClass, Bundle pBundle, int key) {
        Intent lIntent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            lIntent.putExtras(pBundle);
        }
        startActivityForResult(lIntent, key);
    }

    public void showToast (String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }




    public ProgressDialog dialog;

    /**
     * **************** json_params ************************
     **/

    /**
     * @param url 出现的形式,  http://路径"?"json_params..... 切割?后面的字符串,然后在进行中英分割各种乱码.
     * @return json
     */
    public String getJsonParams(String url) {
        String decode = null;
        try {
            // The whole string is decoded before parsing, and getQueryParameter decodes once more;
            // for the input p?json_params=%7B%7D the result is {}. A plus sign becomes a space in
            // the first decode.
            decode = URLDecoder.decode(url, "UTF-8");
            Uri uri = Uri.parse(decode);
            // Returns null when the query has no json_params key.
            return uri.getQueryParameter("json_params");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*************** SVProgressHUD *******************/

    private SVProgressHUD mSVProgressHUD;

    /**
     * 显示默认的HUD
     */
    public void showHUD() {
        showHUD(getResources().getString(R.string.notice_loading));
    }

    /**
     * 显示指定内容HUD
     */
    public void showHUD(String content) {
        if (mSVProgressHUD == null) {
            // Created on first use and bound to the activity current at that moment.
            mSVProgressHUD = new SVProgressHUD(getActivity());
        }

        // While the HUD is showing, a second call does not replace its text, so only the first
        // message stays visible.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.showWithStatus(content + "....");
        }
    }

    /**
     * 隐藏HUD
     */
    public void dismissHUD() {
        // Works before any showHUD call, since the HUD may still be null.
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /************** loading =========================*/

    public void showLoading() {
        showHUD();
    }

    public void showLoading(String msg) {
        showHUD(msg);
    }

    public void hideLoading() {
        dismissHUD();
    }

    /******************* loading 最后 ************/


    /**
     * 根据请求结果返回状态码
     * 网络是否正常，是否登录过期
     *
     * @return true, 返回正常Code 有效, false, Code 无效
     */
    public boolean isSuccess(int errorcode) {
        // Only 0 counts as success.
        if (errorcode == 0) {
            return true;
        } else {
            // For 401 the steps run in order: clear stored data, close the activities, then open
            // login. Any other non-zero code, such as 500, just returns false.
            if (errorcode == 401) {
                Bundle b = new Bundle();
                //清除登录信息
                SPUtil.clear(getActivity().getApplicationContext());
                //关闭所有页面
                AppManager.getAppManager().finishAllActivity();
                //打开登录页面
                openActivity(LoginActivity.class, b);
            }
            return false;
        }
    }
}
