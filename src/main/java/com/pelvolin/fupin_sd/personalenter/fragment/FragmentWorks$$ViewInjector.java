/*
 * Binds the work fragment's views and click handling: it looks up the header, the sign-in label,
 * the location result label and eight linear layouts in the inflated view, stores them in the
 * fragment's fields, and routes taps on each of the eight layouts to the fragment's
 * onLinearOnClick. inject must run before the fragment touches any of these fields, and reset
 * clears them again.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class FragmentWorks$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentWorks> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails when the layout has no view with that
   * id; the quoted text names the field or method in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    // castView converts the found view to the field's declared type, here XHeader.
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.sign_id, "field 'sign_id'");
    target.sign_id = finder.castView(view, R.id.sign_id, "field 'sign_id'");
    view = finder.findRequiredView(source, R.id.result_id, "field 'mLocationResult'");
    target.mLocationResult = finder.castView(view, R.id.result_id, "field 'mLocationResult'");
    // All eight layouts get their own DebouncingOnClickListener, which filters rapid repeated
    // taps, but every one calls the same onLinearOnClick, which then branches on the view id.
    view = finder.findRequiredView(source, R.id.linear1, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear2, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear3, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear4, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear5, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear6, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear7, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear8, "method 'onLinearOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLinearOnClick(p0);
        }
      });
    // The layouts are looked up a second time to fill the list, in order linear1 to linear8, so
    // index 0 is linear1 and index 7 is linear8.
    target.layouts = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.linear1, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear2, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear3, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear4, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear5, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear6, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear7, "field 'layouts'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.linear8, "field 'layouts'"));
  }

  /**
   * Only the four fields are nulled; the click listeners stay on the views, which are released
   * together with the view hierarchy.
   */
  @Override public void reset(T target) {
    target.mHeader = null;
    target.sign_id = null;
    target.mLocationResult = null;
    target.layouts = null;
  }
}
