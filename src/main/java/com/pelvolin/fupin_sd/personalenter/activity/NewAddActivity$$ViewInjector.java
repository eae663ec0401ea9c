/*
 * Binds the five view fields of NewAddActivity to views in its layout by id, and clears them
 * again. inject looks up each id with findRequiredView and casts the view to the field's type with
 * castView. reset sets the same five fields to null.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class NewAddActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.NewAddActivity> implements ButterKnife.Injector<T>{
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so a missing view stops injection at that field.
    view = finder.findRequiredView(source, R.id.top, "field 'mXHeader'");
    target.mXHeader = finder.castView(view, R.id.top, "field 'mXHeader'");
    view = finder.findRequiredView(source, R.id.new_title, "field 'new_title'");
    target.new_title = finder.castView(view, R.id.new_title, "field 'new_title'");
    view = finder.findRequiredView(source, R.id.new_desc, "field 'new_desc'");
    target.new_desc = finder.castView(view, R.id.new_desc, "field 'new_desc'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.add_Image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_Image, "field 'addImage'");
  }

  /**
   * After reset the activity's view fields are null, so code that reaches them before another
   * inject would fail.
   */
  @Override public void reset(T target) {
    target.mXHeader = null;
    target.new_title = null;
    target.new_desc = null;
    target.mGridView = null;
    target.addImage = null;
  }
}
