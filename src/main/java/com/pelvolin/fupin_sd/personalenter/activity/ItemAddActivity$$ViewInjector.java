/*
 * Copies the eleven views that ItemAddActivity needs from its inflated layout into the activity's
 * package-private fields, and clears those fields again on reset. ButterKnife.inject(this) in the
 * activity's onCreate runs inject. The fields must not be used before that call or after reset.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.MyGridView;
import com.pelvolin.fupin_sd.widget.XHeader;

public class ItemAddActivity$$ViewInjector<T extends ItemAddActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id with findRequiredView and then cast to the field's type by
   * castView. The quoted field name only labels the error message when a view is missing or has
   * the wrong type. The item_pid field is bound from R.id.item_addId, not from an id of the same
   * name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_Image, "field 'addImage'");
    target.addImage = (Button) finder.castView(view, R.id.add_Image, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = (XHeader) finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.item_addET1, "field 'item_addET1'");
    target.item_addET1 = (EditText) finder.castView(view, R.id.item_addET1, "field 'item_addET1'");
    view = finder.findRequiredView(source, R.id.item_addET2, "field 'item_addET2'");
    target.item_addET2 = (EditText) finder.castView(view, R.id.item_addET2, "field 'item_addET2'");
    view = finder.findRequiredView(source, R.id.item_addET3, "field 'item_addET3'");
    target.item_addET3 = (TextView) finder.castView(view, R.id.item_addET3, "field 'item_addET3'");
    view = finder.findRequiredView(source, R.id.item_addId, "field 'item_pid'");
    target.item_pid = (TextView) finder.castView(view, R.id.item_addId, "field 'item_pid'");
    view = finder.findRequiredView(source, R.id.item_addET4, "field 'item_addET4'");
    target.item_addET4 = (EditText) finder.castView(view, R.id.item_addET4, "field 'item_addET4'");
    view = finder.findRequiredView(source, R.id.item_addET5, "field 'item_addET5'");
    target.item_addET5 = (EditText) finder.castView(view, R.id.item_addET5, "field 'item_addET5'");
    view = finder.findRequiredView(source, R.id.item_addET6, "field 'item_addET6'");
    target.item_addET6 = (EditText) finder.castView(view, R.id.item_addET6, "field 'item_addET6'");
    view = finder.findRequiredView(source, R.id.item_dian, "field 'item_dian'");
    target.item_dian = (TextView) finder.castView(view, R.id.item_dian, "field 'item_dian'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (MyGridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
  }

  /**
   * Sets all eleven bound fields back to null, so the target no longer holds references to views
   * that inject assigned.
   */
  @Override public void reset(T target) {
    target.addImage = null;
    target.mHeader = null;
    target.item_addET1 = null;
    target.item_addET2 = null;
    target.item_addET3 = null;
    target.item_pid = null;
    target.item_addET4 = null;
    target.item_addET5 = null;
    target.item_addET6 = null;
    target.item_dian = null;
    target.mGridView = null;
  }
}
