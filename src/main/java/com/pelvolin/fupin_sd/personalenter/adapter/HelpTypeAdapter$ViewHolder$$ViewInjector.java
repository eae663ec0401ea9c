package com.pelvolin.fupin_sd.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

/**
 * Finds and injects {@link android.view.View} fields and methods.
 */
// Enclosing class must not be private and must have access to target classes.
public class HelpTypeAdapter$ViewHolder$$ViewInjector<T extends HelpTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Both lookups are required. A missing view throws instead of leaving the field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.type_name, "field 'type_name'");
    target.type_name = (TextView) finder.castView(view, R.id.type_name, "field 'type_name'");
    view = (View) finder.findRequiredView(source, R.id.type_pid, "field 'type_pid'");
    target.type_pid = (TextView) finder.castView(view, R.id.type_pid, "field 'type_pid'");
  }

  /**
   * Clears both fields so the holder no longer refers to the views.
   */
  @Override public void reset(T target) {
    target.type_name = null;
    target.type_pid = null;
  }
}
