/*
 * Looks up the three text views of a PartyListAdapter row and stores them in its ViewHolder
 * fields; reset drops them again.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class PartyListAdapter$ViewHolder$$ViewInjector<T extends PartyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each required id is found in source, failing with the quoted field description if missing, and
   * cast to TextView for its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
  }

  /**
   * Nulls the three fields so the holder no longer references the row.
   */
  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
  }
}
