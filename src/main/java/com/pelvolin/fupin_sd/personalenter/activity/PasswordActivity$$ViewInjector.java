/*
 * Binds the header, the mobile, check-code and password inputs, and the code-request and submit
 * buttons of PasswordActivity to views looked up by id, and clears them again in reset. Each field
 * is found with findRequiredView and then cast with castView. The field name is passed as the
 * description for a failed lookup, so a layout without one of these ids fails at injection instead
 * of leaving a null field.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class PasswordActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.PasswordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'header'");
        target.header = finder.castView(view, R.id.top, "field 'header'");
        view = finder.findRequiredView(source, R.id.login_mobile, "field 'login_mobile'");
        target.login_mobile = finder.castView(view, R.id.login_mobile, "field 'login_mobile'");
        view = finder.findRequiredView(source, R.id.login_code, "field 'login_code'");
        target.login_code = finder.castView(view, R.id.login_code, "field 'login_code'");
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
        target.login_pwd = finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
        view = finder.findRequiredView(source, R.id.login_code_bt, "field 'login_code_bt'");
        target.login_code_bt = finder.castView(view, R.id.login_code_bt, "field 'login_code_bt'");
        view = finder.findRequiredView(source, R.id.login_button, "field 'login_button'");
        target.login_button = finder.castView(view, R.id.login_button, "field 'login_button'");
    }

    /**
     * Sets all six fields that inject assigned back to null, so none of them keeps a view after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.header = null;
        target.login_mobile = null;
        target.login_code = null;
        target.login_pwd = null;
        target.login_code_bt = null;
        target.login_button = null;
    }
}
