/*
 * Runs login and app-update requests for a LoginView through ApiService. onCreate registers
 * request 1 (login with mobile, pwd and coord) and request 2 (APK info), each sending success to
 * the view and errors, via getError, to view.showError. toLogin and toAPP store their arguments,
 * then start the matching id.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.pelvolin.fupin_sd.bean.UpdateBean;
import com.pelvolin.fupin_sd.personalenter.view.LoginView;

/**
 * 功能描述:登录
 */

public class LoginPresenter extends BasePresenter<LoginView> {
    private String mobile, pwd, coord;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The lambda reads mobile, pwd, coord and tag when the request runs, so toLogin must set
        // them before start(1).
        restartableFirst(1,
                () -> ApiService.getInstance().getLogin(mobile, pwd, coord, tag),
                (LoginView view, LoginListResult result) -> view.getResult(result),
                (LoginView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        restartableFirst(2,
                () -> ApiService.getInstance().getAPK(tag),
                (LoginView view, UpdateBean result) -> view.getApk(result),
                (LoginView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests under the tag most recently stored by toLogin or toAPP.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void toLogin(final String mobile,final String pwd,final String coord,final String tag) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.coord = coord;
        this.tag = tag;
        start(1);
    }

    /**
     * Only tag is set; request 2 reads no other field.
     */
    public void toAPP(final String tag) {
        this.tag = tag;
        start(2);
    }
}
