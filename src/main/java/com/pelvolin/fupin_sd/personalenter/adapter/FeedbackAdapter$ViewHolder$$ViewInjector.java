/*
 * Binds the four TextViews of FeedbackAdapter.ViewHolder from a row view by id, and reset clears
 * those references again.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class FeedbackAdapter$ViewHolder$$ViewInjector<T extends FeedbackAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source view, and the error message
    // names the field.
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_state, "field 'item_state'");
    target.item_state = finder.castView(view, R.id.item_state, "field 'item_state'");
  }

  /**
   * Dropping the references lets the holder stop pointing at a discarded row.
   */
  @Override public void reset(T target) {
    target.item_desc = null;
    target.item_title = null;
    target.item_date = null;
    target.item_state = null;
  }
}
