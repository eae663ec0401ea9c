/*
 * Binds three views of the activity's layout into its fields by resource id: each lookup goes
 * through the finder and then a cast to the field's type. reset nulls those same fields again.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listView, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
  }

  /**
   * Sets to null exactly the three fields that inject assigned, so the target holds no references
   * to the views afterwards.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.mlistView = null;
    target.empty_value = null;
  }
}
