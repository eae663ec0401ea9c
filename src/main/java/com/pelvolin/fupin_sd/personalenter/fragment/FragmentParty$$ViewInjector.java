/*
 * Wires FragmentParty to its layout by binding the header, one click handler per tile, and a list
 * of the four tiles. inject looks up each of the four tile ids twice: once to attach a listener
 * that forwards to target.onClickBt, and once more to build lins. reset clears only the two
 * fields.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class FragmentParty$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentParty> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.p_clinear1, "method 'onClickBt'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a quick
    // double tap does not start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked tile, and onClickBt tells the four tiles apart by its id.
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.p_clinear2, "method 'onClickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.p_clinear3, "method 'onClickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.p_clinear4, "method 'onClickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBt(p0);
        }
      });
    // Lins holds the tiles in id order from clinear1 to clinear4, the same order as the
    // @InjectViews annotation on the field.
    target.lins = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.p_clinear1, "field 'lins'"),
        finder.<LinearLayout>findRequiredView(source, R.id.p_clinear2, "field 'lins'"),
        finder.<LinearLayout>findRequiredView(source, R.id.p_clinear3, "field 'lins'"),
        finder.<LinearLayout>findRequiredView(source, R.id.p_clinear4, "field 'lins'"));
  }

  /**
   * Only the two fields are cleared, and the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.lins = null;
  }
}
