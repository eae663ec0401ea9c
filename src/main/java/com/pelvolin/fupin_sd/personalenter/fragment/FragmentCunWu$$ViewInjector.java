/*
 * Wires FragmentCunWu's layout into its fields and its click handler. inject looks up each
 * required view by id and casts it into the matching field. It also puts a debouncing click
 * listener on each of the three clinear views, each forwarding to onLinearClick. Finally it
 * gathers those same three views, in id order, into the clinears list. reset nulls every field
 * that inject filled.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class FragmentCunWu$$ViewInjector<T extends FragmentCunWu> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.cunwu_sum1, "field 'cunwu_sum1'");
    target.cunwu_sum1 = finder.castView(view, R.id.cunwu_sum1, "field 'cunwu_sum1'");
    view = finder.findRequiredView(source, R.id.cunwu_sum2, "field 'cunwu_sum2'");
    target.cunwu_sum2 = finder.castView(view, R.id.cunwu_sum2, "field 'cunwu_sum2'");
    view = finder.findRequiredView(source, R.id.cunwu_sum3, "field 'cunwu_sum3'");
    target.cunwu_sum3 = finder.castView(view, R.id.cunwu_sum3, "field 'cunwu_sum3'");
    view = finder.findRequiredView(source, R.id.cunwu_sum4, "field 'cunwu_sum4'");
    target.cunwu_sum4 = finder.castView(view, R.id.cunwu_sum4, "field 'cunwu_sum4'");
    view = finder.findRequiredView(source, R.id.cunwu_sum5, "field 'cunwu_sum5'");
    target.cunwu_sum5 = finder.castView(view, R.id.cunwu_sum5, "field 'cunwu_sum5'");
    view = finder.findRequiredView(source, R.id.cunwu_sum6, "field 'cunwu_sum6'");
    target.cunwu_sum6 = finder.castView(view, R.id.cunwu_sum6, "field 'cunwu_sum6'");
    // tab_height and tab2_height are the two rows whose height FragmentCunWu later sizes from the
    // screen width.
    view = finder.findRequiredView(source, R.id.tab_height, "field 'tab_height'");
    target.tab_height = finder.castView(view, R.id.tab_height, "field 'tab_height'");
    view = finder.findRequiredView(source, R.id.tab2_height, "field 'tab2_height'");
    target.tab2_height = finder.castView(view, R.id.tab2_height, "field 'tab2_height'");
    view = finder.findRequiredView(source, R.id.index_5, "field 'index_5'");
    target.index_5 = finder.castView(view, R.id.index_5, "field 'index_5'");
    view = finder.findRequiredView(source, R.id.index_6, "field 'index_6'");
    target.index_6 = finder.castView(view, R.id.index_6, "field 'index_6'");
    // Each of the three listeners calls the same onLinearClick with the clicked view, which tells
    // the tiles apart by id. Debouncing drops a second click that arrives too soon after the
    // first.
    view = finder.findRequiredView(source, R.id.clinear1, "method 'onLinearClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLinearClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.clinear2, "method 'onLinearClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLinearClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.clinear3, "method 'onLinearClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLinearClick(p0
          );
        }
      });
    // The same three views are looked up again for the list, so clinears holds clinear1, clinear2
    // and clinear3 at indexes 0, 1 and 2.
    target.clinears = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.clinear1, "field 'clinears'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.clinear2, "field 'clinears'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.clinear3, "field 'clinears'"));
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mHeader = null;
    target.content = null;
    target.cunwu_sum1 = null;
    target.cunwu_sum2 = null;
    target.cunwu_sum3 = null;
    target.cunwu_sum4 = null;
    target.cunwu_sum5 = null;
    target.cunwu_sum6 = null;
    target.tab_height = null;
    target.tab2_height = null;
    target.index_5 = null;
    target.index_6 = null;
    target.clinears = null;
  }
}
