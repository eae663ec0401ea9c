/*
 * Binds the five views that CunWuListActivity declares with InjectView, and clears them in reset.
 * Each lookup goes through the finder as a required view, so a missing id fails at inject time
 * with the quoted field name in the error. The found view is cast to the field's type before it is
 * assigned, and reset nulls the same five fields.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class CunWuListActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.CunWuListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.listView_cunwu, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listView_cunwu, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    view = finder.findRequiredView(source, R.id.cunwu_sousuo, "field 'cunwu_sousuo'");
    target.cunwu_sousuo = finder.castView(view, R.id.cunwu_sousuo, "field 'cunwu_sousuo'");
    view = finder.findRequiredView(source, R.id.cunwu_listBt, "field 'cunwu_listBt'");
    target.cunwu_listBt = finder.castView(view, R.id.cunwu_listBt, "field 'cunwu_listBt'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mlistView = null;
    target.empty_value = null;
    target.cunwu_sousuo = null;
    target.cunwu_listBt = null;
  }
}
