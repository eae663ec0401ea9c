/*
 * Binds the four views of the log detail screen into LogInfoActivity's fields and clears them
 * again. inject looks up each view by id with findRequiredView, which fails if the layout lacks
 * that id, then casts it to the field's type. reset nulls the same four fields so the activity no
 * longer holds the views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class LogInfoActivity$$ViewInjector<T extends LogInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.info_image, "field 'info_image'");
    target.info_image = finder.castView(view, R.id.info_image, "field 'info_image'");
    view = finder.findRequiredView(source, R.id.info_voice, "field 'info_voice'");
    target.info_voice = finder.castView(view, R.id.info_voice, "field 'info_voice'");
  }

  /**
   * Called when the binding is torn down; it only nulls fields and leaves any listeners set on the
   * views in place.
   */
  @Override public void reset(T target) {
    target.mHeader = null;
    target.mWebView = null;
    target.info_image = null;
    target.info_voice = null;
  }
}
