/*
 * Binds the seven view fields of NewsInfoActivity to the views with matching ids and later clears
 * them. inject looks up each id in source through finder, which insists the view exists, and then
 * casts it to the field's declared type. The quoted field name goes with each call so that a
 * failure can name the field. reset nulls every field that inject set, so both methods must change
 * together whenever a field is added or removed.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;

public class NewsInfoActivity$$ViewInjector<T extends NewsInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.info_image, "field 'info_image'");
    target.info_image = finder.castView(view, R.id.info_image, "field 'info_image'");
    view = finder.findRequiredView(source, R.id.new_title, "field 'new_title'");
    target.new_title = finder.castView(view, R.id.new_title, "field 'new_title'");
    view = finder.findRequiredView(source, R.id.new_date, "field 'new_date'");
    target.new_date = finder.castView(view, R.id.new_date, "field 'new_date'");
    // The id is spelled gridview while the field is gridView. The cast target is MyListView, so
    // the view with this id in the layout must be that widget or the cast fails.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.new_user, "field 'new_user'");
    target.new_user = finder.castView(view, R.id.new_user, "field 'new_user'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mWebView = null;
    target.info_image = null;
    target.new_title = null;
    target.new_date = null;
    target.gridView = null;
    target.new_user = null;
  }
}
