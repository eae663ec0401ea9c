/*
 * Binds the nine view fields of the edit screen to views looked up by id in the given source, and
 * clears them again. The activity's ButterKnife.inject call drives inject, which fills every field
 * before the screen's setup code reads them. reset reverses this by nulling the same fields.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class HelpLogEditActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.HelpLogEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView and then cast to the field's declared type with
   * castView. The quoted field description goes into the error that ButterKnife raises when an id
   * is not found or has the wrong type. The order of lookups matters only for which failure is
   * reported first.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
   * Nulls exactly the fields that inject set, so the target no longer holds references to those
   * views.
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
