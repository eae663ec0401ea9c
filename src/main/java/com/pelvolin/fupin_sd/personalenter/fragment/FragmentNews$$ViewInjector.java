/*
 * Binds FragmentNews's five view fields to views found by resource id in the given source, and
 * releases them again. inject fills each field with a lookup followed by a cast to the field's
 * type. reset clears the same fields. The quoted strings name the field, so a lookup or cast that
 * fails can say which field it was.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FragmentNews$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentNews> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = (XHeader) finder.castView(view, R.id.top, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.listView_news, "field 'mlistView'");
    target.mlistView = (MyListView) finder.castView(view, R.id.listView_news, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.pScrollView, "field 'pScrollView'");
    target.pScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.pScrollView, "field 'pScrollView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = (TextView) finder.castView(view, R.id.empty_value, "field 'empty_value'");
    view = finder.findRequiredView(source, R.id.cBanner, "field 'cBanner'");
    target.cBanner = (ConvenientBanner) finder.castView(view, R.id.cBanner, "field 'cBanner'");
  }

  /**
   * Nulls exactly the five fields that inject sets, so after teardown the fragment no longer holds
   * its views.
   */
  @Override public void reset(T target) {
    target.mHeader = null;
    target.mlistView = null;
    target.pScrollView = null;
    target.empty_value = null;
    target.cBanner = null;
  }
}
