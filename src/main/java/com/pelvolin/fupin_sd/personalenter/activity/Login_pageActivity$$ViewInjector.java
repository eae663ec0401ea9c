/*
 * Binds the start page's version label into Login_pageActivity.v_code, failing if the layout lacks
 * that id, and nulls the field again in reset.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class Login_pageActivity$$ViewInjector<T extends Login_pageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_code, "field 'v_code'");
    target.v_code = finder.castView(view, R.id.v_code, "field 'v_code'");
  }

  @Override public void reset(T target) {
    target.v_code = null;
  }
}
