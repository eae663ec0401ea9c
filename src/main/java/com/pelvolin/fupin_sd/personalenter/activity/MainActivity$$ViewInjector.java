/*
 * Binds MainActivity's tab RadioGroup and its five RadioButtons from the inflated layout into the
 * activity's fields, and clears them again. inject looks up each view by id through the Finder and
 * casts it to the field's type. The quoted description names the field in the failure report if a
 * required view is absent.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a layout lacking any of these ids stops injection at that lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_box, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.main_box, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.main_home, "field 'main_home'");
    target.main_home = finder.castView(view, R.id.main_home, "field 'main_home'");
    view = finder.findRequiredView(source, R.id.main_item, "field 'main_item'");
    target.main_item = finder.castView(view, R.id.main_item, "field 'main_item'");
    view = finder.findRequiredView(source, R.id.main_cunWu, "field 'main_cunWu'");
    target.main_cunWu = finder.castView(view, R.id.main_cunWu, "field 'main_cunWu'");
    view = finder.findRequiredView(source, R.id.main_myCentre, "field 'main_myCentre'");
    target.main_myCentre = finder.castView(view, R.id.main_myCentre, "field 'main_myCentre'");
    view = finder.findRequiredView(source, R.id.main_party, "field 'main_party'");
    target.main_party = finder.castView(view, R.id.main_party, "field 'main_party'");
  }

  /**
   * Nulls every field set by inject, so the activity keeps no views after reset.
   */
  @Override public void reset(T target) {
    target.mRadioGroup = null;
    target.main_home = null;
    target.main_item = null;
    target.main_cunWu = null;
    target.main_myCentre = null;
    target.main_party = null;
  }
}
