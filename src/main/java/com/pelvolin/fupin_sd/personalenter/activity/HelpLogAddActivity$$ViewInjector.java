/*
 * Binds the views of a HelpLogAddActivity to its fields and clears them again. inject looks up
 * nine views by resource id through the ButterKnife finder and casts each one to its field's type.
 * reset sets the same nine fields back to null. The quoted field name passed with each lookup is
 * the text the finder uses when it reports a missing view.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class HelpLogAddActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.HelpLogAddActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView is the required form of the lookup, so a layout that lacks any of these ids
   * fails here instead of leaving a null field. The content view must therefore already be set
   * when this runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mXHeader'");
    target.mXHeader = finder.castView(view, R.id.top, "field 'mXHeader'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.add_Image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_Image, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.help_type_id, "field 'helpTypeId'");
    target.helpTypeId = finder.castView(view, R.id.help_type_id, "field 'helpTypeId'");
    view = finder.findRequiredView(source, R.id.help_type, "field 'helpType'");
    target.helpType = finder.castView(view, R.id.help_type, "field 'helpType'");
    view = finder.findRequiredView(source, R.id.help_u_id, "field 'helpUId'");
    target.helpUId = finder.castView(view, R.id.help_u_id, "field 'helpUId'");
    view = finder.findRequiredView(source, R.id.help_u_name, "field 'helpUName'");
    target.helpUName = finder.castView(view, R.id.help_u_name, "field 'helpUName'");
    view = finder.findRequiredView(source, R.id.help_desc, "field 'helpDesc'");
    target.helpDesc = finder.castView(view, R.id.help_desc, "field 'helpDesc'");
    view = finder.findRequiredView(source, R.id.help_sum, "field 'help_sum'");
    target.help_sum = finder.castView(view, R.id.help_sum, "field 'help_sum'");
  }

  /**
   * Nulls every field that inject filled, so the activity no longer keeps references to the views
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.mXHeader = null;
    target.mGridView = null;
    target.addImage = null;
    target.helpTypeId = null;
    target.helpType = null;
    target.helpUId = null;
    target.helpUName = null;
    target.helpDesc = null;
    target.help_sum = null;
  }
}
