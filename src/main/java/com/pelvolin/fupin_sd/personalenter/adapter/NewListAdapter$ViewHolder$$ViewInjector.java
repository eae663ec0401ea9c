/*
 * Looks up the four child views of a NewListAdapter row and stores them in its ViewHolder fields;
 * reset drops them again.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class NewListAdapter$ViewHolder$$ViewInjector<T extends NewListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView looks each id up in source and fails with the quoted field description when
   * the layout lacks that id. castView then casts the view to the field's declared type: ImageView
   * for item_image and TextView for the other three.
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
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.item_title = null;
    target.item_desc = null;
    target.item_date = null;
    target.item_image = null;
  }
}
