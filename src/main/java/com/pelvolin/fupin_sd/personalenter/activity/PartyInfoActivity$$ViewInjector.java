/*
 * Binds PartyInfoActivity's header and WebView to the views with ids top and webView, failing with
 * the quoted field name if either is missing. reset nulls both fields so the activity no longer
 * holds the views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class PartyInfoActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.PartyInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.mWebView = null;
  }
}
