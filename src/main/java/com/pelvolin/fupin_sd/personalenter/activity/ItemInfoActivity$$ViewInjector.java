/*
 * Binds the views of an ItemInfoActivity layout to that activity's fields, wires three buttons to
 * its click handler, and clears the fields again on reset. inject looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it. The three button ids are
 * looked up twice: once to attach a click listener and once to build the bts list. reset should
 * follow inject, and it undoes only the field assignments.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Generic over T, so the same binder serves ItemInfoActivity and any subclass, since every field
 * and handler it touches is reached through target.
 */
public class ItemInfoActivity$$ViewInjector<T extends ItemInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can capture it; source is the object
   * the Finder searches for each id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure. castView then fails if the view is not of the field's declared type,
    // so changing a widget's type in the layout breaks here at bind time.
    view = finder.findRequiredView(source, R.id.description_view, "field 'dView'");
    target.dView = finder.castView(view, R.id.description_view, "field 'dView'");
    view = finder.findRequiredView(source, R.id.expand_view, "field 'eView'");
    target.eView = finder.castView(view, R.id.expand_view, "field 'eView'");
    view = finder.findRequiredView(source, R.id.item_edit, "field 'item_edit'");
    target.item_edit = finder.castView(view, R.id.item_edit, "field 'item_edit'");
    view = finder.findRequiredView(source, R.id.item_info_help, "field 'itemInfoHelp'");
    target.itemInfoHelp = finder.castView(view, R.id.item_info_help, "field 'itemInfoHelp'");
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    view = finder.findRequiredView(source, R.id.listView_info, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listView_info, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.item_infoTV1, "field 'item_infoTV1'");
    target.item_infoTV1 = finder.castView(view, R.id.item_infoTV1, "field 'item_infoTV1'");
    view = finder.findRequiredView(source, R.id.item_infoTV2, "field 'item_infoTV2'");
    target.item_infoTV2 = finder.castView(view, R.id.item_infoTV2, "field 'item_infoTV2'");
    view = finder.findRequiredView(source, R.id.item_infoTV4, "field 'item_infoTV4'");
    target.item_infoTV4 = finder.castView(view, R.id.item_infoTV4, "field 'item_infoTV4'");
    view = finder.findRequiredView(source, R.id.item_infoTV6, "field 'item_infoTV6'");
    target.item_infoTV6 = finder.castView(view, R.id.item_infoTV6, "field 'item_infoTV6'");
    view = finder.findRequiredView(source, R.id.item_infoTV7, "field 'item_infoTV7'");
    target.item_infoTV7 = finder.castView(view, R.id.item_infoTV7, "field 'item_infoTV7'");
    view = finder.findRequiredView(source, R.id.item_infoTV8, "field 'item_infoTV8'");
    target.item_infoTV8 = finder.castView(view, R.id.item_infoTV8, "field 'item_infoTV8'");
    view = finder.findRequiredView(source, R.id.botton_layout, "field 'botton_layout'");
    target.botton_layout = finder.castView(view, R.id.botton_layout, "field 'botton_layout'");
    view = finder.findRequiredView(source, R.id.item_infobt1, "field 'item_infobt1'");
    target.item_infobt1 = finder.castView(view, R.id.item_infobt1, "field 'item_infobt1'");
    view = finder.findRequiredView(source, R.id.item_info_More, "field 'item_info_More'");
    target.item_info_More = finder.castView(view, R.id.item_info_More, "field 'item_info_More'");
    view = finder.findRequiredView(source, R.id.pScrollView, "field 'pScrollView'");
    target.pScrollView = finder.castView(view, R.id.pScrollView, "field 'pScrollView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    // Each of the three buttons gets its own DebouncingOnClickListener, which drops a click that
    // follows another too closely. All three call the same toOnclickBt, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.item_info_bt1, "method 'toOnclickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toOnclickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_info_bt2, "method 'toOnclickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toOnclickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_info_bt3, "method 'toOnclickBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toOnclickBt(p0);
        }
      });
    // The same three ids are found again and collected in the order bt1, bt2, bt3, so bts.get(0)
    // is the first button. These are the same view objects that received the click listeners
    // above.
    target.bts = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.item_info_bt1, "field 'bts'"), 
        finder.<Button>findRequiredView(source, R.id.item_info_bt2, "field 'bts'"), 
        finder.<Button>findRequiredView(source, R.id.item_info_bt3, "field 'bts'")
    );
  }

  /**
   * Nulls the same nineteen fields inject assigns, bts included, so the target stops holding its
   * views. The click listeners set in inject stay on the views and still refer to target.
   */
  @Override public void reset(T target) {
    target.dView = null;
    target.eView = null;
    target.item_edit = null;
    target.itemInfoHelp = null;
    target.mHeader = null;
    target.empty_value = null;
    target.mlistView = null;
    target.item_infoTV1 = null;
    target.item_infoTV2 = null;
    target.item_infoTV4 = null;
    target.item_infoTV6 = null;
    target.item_infoTV7 = null;
    target.item_infoTV8 = null;
    target.botton_layout = null;
    target.item_infobt1 = null;
    target.item_info_More = null;
    target.pScrollView = null;
    target.mGridView = null;
    target.bts = null;
  }
}
