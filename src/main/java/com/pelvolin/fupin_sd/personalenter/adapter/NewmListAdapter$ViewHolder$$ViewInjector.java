/*
 * Looks up the five child views of a NewmListAdapter row, including the status label item_state,
 * and stores them in its ViewHolder fields; reset drops them again.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class NewmListAdapter$ViewHolder$$ViewInjector<T extends NewmListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView looks each id up in source and fails with the quoted field description if the
   * layout lacks it. castView casts the found view to the field's type: ImageView for item_image
   * and TextView for the title, description, date and state.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
    view = finder.findRequiredView(source, R.id.item_state, "field 'item_state'");
    target.item_state = finder.castView(view, R.id.item_state, "field 'item_state'");
  }

  /**
   * Nulls all five bound fields so the holder no longer keeps the row's views reachable.
   */
  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
    target.item_image = null;
    target.item_state = null;
  }
}
