/*
 * Binds the seven view fields of HelpFamilyActivity to views in its layout by id, and clears them
 * again. inject looks up each view through the finder, which must find it, then casts it to the
 * field's declared type (TextView, Button, EditText or XHeader). reset nulls the same seven fields
 * so the target no longer holds the views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class HelpFamilyActivity$$ViewInjector<T extends HelpFamilyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.help_info_pid, "field 'helpInfoPid'");
    target.helpInfoPid = finder.castView(view, R.id.help_info_pid, "field 'helpInfoPid'");
    view = finder.findRequiredView(source, R.id.help_button, "field 'helpButton'");
    target.helpButton = finder.castView(view, R.id.help_button, "field 'helpButton'");
    view = finder.findRequiredView(source, R.id.help_e1, "field 'helpE1'");
    target.helpE1 = finder.castView(view, R.id.help_e1, "field 'helpE1'");
    view = finder.findRequiredView(source, R.id.help_e2, "field 'helpE2'");
    target.helpE2 = finder.castView(view, R.id.help_e2, "field 'helpE2'");
    view = finder.findRequiredView(source, R.id.help_e3, "field 'helpE3'");
    target.helpE3 = finder.castView(view, R.id.help_e3, "field 'helpE3'");
    view = finder.findRequiredView(source, R.id.help_e4, "field 'helpE4'");
    target.helpE4 = finder.castView(view, R.id.help_e4, "field 'helpE4'");
    // The view with id top becomes the header bar that the activity titles and fills with its back
    // and right buttons.
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
  }

  /**
   * Clears exactly the fields that inject assigns, one for one.
   */
  @Override public void reset(T target) {
    target.helpInfoPid = null;
    target.helpButton = null;
    target.helpE1 = null;
    target.helpE2 = null;
    target.helpE3 = null;
    target.helpE4 = null;
    target.mHeader = null;
  }
}
