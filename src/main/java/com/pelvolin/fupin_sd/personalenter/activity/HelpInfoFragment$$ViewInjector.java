/*
 * Binds sixteen TextView fields of HelpInfoFragment to views looked up by id, and clears them
 * again. inject asks the ButterKnife Finder for each id in the given source, casts the view and
 * stores it on the target. reset sets the same fields back to null. inject has to run before the
 * fragment reads any of these fields, and reset undoes exactly what inject assigned.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class HelpInfoFragment$$ViewInjector<T extends HelpInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever the Finder searches; the fragment passes its freshly inflated layout.
   * Each quoted description names the field, so a failed lookup or cast can report which field it
   * was.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout missing any of them fails right here
    // instead of leaving a null field. The local view only carries one lookup at a time into the
    // cast that follows.
    view = finder.findRequiredView(source, R.id.help_info1, "field 'help_tv1'");
    target.help_tv1 = finder.castView(view, R.id.help_info1, "field 'help_tv1'");
    view = finder.findRequiredView(source, R.id.help_info2, "field 'help_tv2'");
    target.help_tv2 = finder.castView(view, R.id.help_info2, "field 'help_tv2'");
    view = finder.findRequiredView(source, R.id.help_info3, "field 'help_tv3'");
    target.help_tv3 = finder.castView(view, R.id.help_info3, "field 'help_tv3'");
    view = finder.findRequiredView(source, R.id.help_info4, "field 'help_tv4'");
    target.help_tv4 = finder.castView(view, R.id.help_info4, "field 'help_tv4'");
    view = finder.findRequiredView(source, R.id.help_info5, "field 'help_tv5'");
    target.help_tv5 = finder.castView(view, R.id.help_info5, "field 'help_tv5'");
    view = finder.findRequiredView(source, R.id.help_info6, "field 'help_tv6'");
    target.help_tv6 = finder.castView(view, R.id.help_info6, "field 'help_tv6'");
    view = finder.findRequiredView(source, R.id.help_info7, "field 'help_tv7'");
    target.help_tv7 = finder.castView(view, R.id.help_info7, "field 'help_tv7'");
    view = finder.findRequiredView(source, R.id.help_info8, "field 'help_tv8'");
    target.help_tv8 = finder.castView(view, R.id.help_info8, "field 'help_tv8'");
    view = finder.findRequiredView(source, R.id.help_info9, "field 'help_tv9'");
    target.help_tv9 = finder.castView(view, R.id.help_info9, "field 'help_tv9'");
    view = finder.findRequiredView(source, R.id.help_info10, "field 'help_tv10'");
    target.help_tv10 = finder.castView(view, R.id.help_info10, "field 'help_tv10'");
    view = finder.findRequiredView(source, R.id.help_info11, "field 'help_tv11'");
    target.help_tv11 = finder.castView(view, R.id.help_info11, "field 'help_tv11'");
    view = finder.findRequiredView(source, R.id.help_info12, "field 'help_tv12'");
    target.help_tv12 = finder.castView(view, R.id.help_info12, "field 'help_tv12'");
    view = finder.findRequiredView(source, R.id.help_info13, "field 'help_tv13'");
    target.help_tv13 = finder.castView(view, R.id.help_info13, "field 'help_tv13'");
    view = finder.findRequiredView(source, R.id.help_info14, "field 'help_tv14'");
    target.help_tv14 = finder.castView(view, R.id.help_info14, "field 'help_tv14'");
    view = finder.findRequiredView(source, R.id.help_info15, "field 'help_tv15'");
    target.help_tv15 = finder.castView(view, R.id.help_info15, "field 'help_tv15'");
    // The call button is bound as a plain TextView in the same way as the fifteen text fields; the
    // fragment only sets its listener and visibility.
    view = finder.findRequiredView(source, R.id.help_infobt1, "field 'help_infobt1'");
    target.help_infobt1 = finder.castView(view, R.id.help_infobt1, "field 'help_infobt1'");
  }

  /**
   * Nulls every field that inject assigned, so the target stops holding references to the views.
   * The fragment must not read these fields again until inject has run once more.
   */
  @Override public void reset(T target) {
    target.help_tv1 = null;
    target.help_tv2 = null;
    target.help_tv3 = null;
    target.help_tv4 = null;
    target.help_tv5 = null;
    target.help_tv6 = null;
    target.help_tv7 = null;
    target.help_tv8 = null;
    target.help_tv9 = null;
    target.help_tv10 = null;
    target.help_tv11 = null;
    target.help_tv12 = null;
    target.help_tv13 = null;
    target.help_tv14 = null;
    target.help_tv15 = null;
    target.help_infobt1 = null;
  }
}
