/*
 * Binds FragmentItem's header, tab strip, more-tabs button and pager to the views with the
 * matching ids under the given root. Each view is required and cast to its field's type, and reset
 * nulls the four fields again.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class FragmentItem$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentItem> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.top, "field 'mheader'");
		target.mheader = finder.castView(view, R.id.top, "field 'mheader'");
		// The id tab_title fills the field named tab_Layout, and the description string uses the
		// field name.
		view = finder.findRequiredView(source, R.id.tab_title, "field 'tab_Layout'");
		target.tab_Layout = finder.castView(view, R.id.tab_title, "field 'tab_Layout'");
		view = finder.findRequiredView(source, R.id.loadermore, "field 'loadermore'");
		target.loadermore = finder.castView(view, R.id.loadermore, "field 'loadermore'");
		view = finder.findRequiredView(source, R.id.vp_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.vp_pager, "field 'mViewPager'");
	}

	@Override public void reset(T target) {
		target.mheader = null;
		target.tab_Layout = null;
		target.loadermore = null;
		target.mViewPager = null;
	}
}
