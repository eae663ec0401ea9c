/*
 * Binds FragmentHome's annotated fields and its click handler to views found under a root object
 * through ButterKnife's Finder. inject looks up each required id and casts the view into the
 * matching field. It then gives the three tab containers a click listener that forwards to
 * onBtClick, and collects those same containers into the home_tab list. reset nulls every view
 * field so the fragment stops holding its views, but the listeners stay on the views. inject must
 * run before the fragment touches any bound field.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class FragmentHome$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentHome> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent under source. The quoted text names the
		// field or method in that failure, so a missing header view reports "field 'mHeader'".
		view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
		target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
		view = finder.findRequiredView(source, R.id.home_sum1, "field 'home_sum1'");
		target.home_sum1 = finder.castView(view, R.id.home_sum1, "field 'home_sum1'");
		view = finder.findRequiredView(source, R.id.home_sum2, "field 'home_sum2'");
		target.home_sum2 = finder.castView(view, R.id.home_sum2, "field 'home_sum2'");
		view = finder.findRequiredView(source, R.id.home_sum3, "field 'home_sum3'");
		target.home_sum3 = finder.castView(view, R.id.home_sum3, "field 'home_sum3'");
		view = finder.findRequiredView(source, R.id.home_sum4, "field 'home_sum4'");
		target.home_sum4 = finder.castView(view, R.id.home_sum4, "field 'home_sum4'");
		view = finder.findRequiredView(source, R.id.tab_height, "field 'tab_height'");
		target.tab_height = finder.castView(view, R.id.tab_height, "field 'tab_height'");
		view = finder.findRequiredView(source, R.id.tab2_height, "field 'tab2_height'");
		target.tab2_height = finder.castView(view, R.id.tab2_height, "field 'tab2_height'");
		view = finder.findRequiredView(source, R.id.main_help, "method 'onBtClick'");
		// Each of the three click ids gets its own listener instance, but all of them call the
		// single onBtClick, which tells them apart by the view's id.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onBtClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.main_item, "method 'onBtClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onBtClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.main_loga, "method 'onBtClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onBtClick(p0);
				}
			});
		// The three ids bound for clicks above are looked up again here in the order help, item,
		// log, which is also the order of the resulting list.
		target.home_tab = finder.listOf(
			finder.<android.widget.LinearLayout>findRequiredView(source, R.id.main_help, "field 'home_tab'"), 
			finder.<android.widget.LinearLayout>findRequiredView(source, R.id.main_item, "field 'home_tab'"), 
			finder.<android.widget.LinearLayout>findRequiredView(source, R.id.main_loga, "field 'home_tab'")		);
	}

	/**
	 * Only the fields are cleared here; the click listeners attached in inject remain set on their
	 * views.
	 */
	@Override public void reset(T target) {
		target.mHeader = null;
		target.home_sum1 = null;
		target.home_sum2 = null;
		target.home_sum3 = null;
		target.home_sum4 = null;
		target.tab_height = null;
		target.tab2_height = null;
		target.home_tab = null;
	}
}
