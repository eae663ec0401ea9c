/*
 * Binds the login screen's two inputs and two buttons, and routes clicks on the login button and
 * the password button to onLoginOnClick. Both click handlers are DebouncingOnClickListener
 * instances, which drop clicks that arrive in quick succession. login_bts gathers both buttons
 * into a list in the order login_button, login_editPwd.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_mobile, "field 'login_mobile'");
    target.login_mobile = finder.castView(view, R.id.login_mobile, "field 'login_mobile'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
    target.login_pwd = finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
    // This view backs both a field and a click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.login_editPwd, "field 'login_editPwd' and method 'onLoginOnClick'");
    target.login_editPwd = finder.castView(view, R.id.login_editPwd, "field 'login_editPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginOnClick(p0);
        }
      });
    // The login button has no single field, only the click binding and a place in the list.
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginOnClick(p0);
        }
      });
    // Looks up each id a second time to fill the list field.
    target.login_bts = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.login_button, "field 'login_bts'"), 
        finder.<Button>findRequiredView(source, R.id.login_editPwd, "field 'login_bts'"));
  }

  /**
   * Nulls the four fields; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.login_mobile = null;
    target.login_pwd = null;
    target.login_editPwd = null;
    target.login_bts = null;
  }
}
