/*
 * Binds the four view fields of HelpRecordFragment to views found by id in a source object, and
 * clears them again. inject looks up each view by id through the finder and casts it to the
 * field's type, while reset sets the same four fields back to null.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HelpRecordFragment$$ViewInjector<T extends HelpRecordFragment> implements ButterKnife.Injector<T> {
  @SuppressWarnings("unchecked")
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here instead of leaving a null field; the
    // quoted field name labels that failure.
    view = (View) finder.findRequiredView(source, R.id.help_record_list, "field 'help_list'");
    target.help_list = (PullToRefreshListView) finder.castView(view, R.id.help_record_list, "field 'help_list'");
    view = (View) finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = (TextView) finder.castView(view, R.id.empty_value, "field 'empty_value'");
    view = (View) finder.findRequiredView(source, R.id.item_type_id, "field 'itemTypeId'");
    target.itemTypeId = (TextView) finder.castView(view, R.id.item_type_id, "field 'itemTypeId'");
    view = (View) finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
    target.itemType = (TextView) finder.castView(view, R.id.item_type, "field 'itemType'");
  }

  /**
   * Clears exactly the fields inject sets, so both methods must change together when a binding is
   * added or removed.
   */
  @Override public void reset(T target) {
    target.help_list = null;
    target.empty_value = null;
    target.itemTypeId = null;
    target.itemType = null;
  }
}
