/*
 * Binds the feedback-detail screen's views into FeedBackInfoActivity's package-private fields and
 * clears them again, as the ButterKnife injector that ButterKnife.inject(this) in that activity
 * resolves and runs.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class FeedBackInfoActivity$$ViewInjector<T extends FeedBackInfoActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each view id is looked up with findRequiredView, which fails with the given field
	 * description if the layout lacks that id, and castView then casts it to the field's declared
	 * type, failing with the same description on a type mismatch, so a layout change surfaces here
	 * at inject time rather than as a later null.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
		target.mHeader = (XHeader) finder.castView(view, R.id.top, "field 'mHeader'");
		view = finder.findRequiredView(source, R.id.i_title, "field 'i_title'");
		target.i_title = (TextView) finder.castView(view, R.id.i_title, "field 'i_title'");
		view = finder.findRequiredView(source, R.id.i_date, "field 'i_date'");
		target.i_date = (TextView) finder.castView(view, R.id.i_date, "field 'i_date'");
		view = finder.findRequiredView(source, R.id.i_user, "field 'i_user'");
		target.i_user = (TextView) finder.castView(view, R.id.i_user, "field 'i_user'");
		view = finder.findRequiredView(source, R.id.i_mobile, "field 'i_mobile'");
		target.i_mobile = (TextView) finder.castView(view, R.id.i_mobile, "field 'i_mobile'");
		view = finder.findRequiredView(source, R.id.i_desc, "field 'i_desc'");
		target.i_desc = (TextView) finder.castView(view, R.id.i_desc, "field 'i_desc'");
		view = finder.findRequiredView(source, R.id.i_bm, "field 'i_bm'");
		target.i_bm = (EditText) finder.castView(view, R.id.i_bm, "field 'i_bm'");
		view = finder.findRequiredView(source, R.id.i_desc1, "field 'i_desc1'");
		target.i_desc1 = (EditText) finder.castView(view, R.id.i_desc1, "field 'i_desc1'");
		// The description names the field moblie_bt, not the id i_mobile_bt, so a failure message
		// here reports the field spelling.
		view = finder.findRequiredView(source, R.id.i_mobile_bt, "field 'moblie_bt'");
		target.moblie_bt = (TextView) finder.castView(view, R.id.i_mobile_bt, "field 'moblie_bt'");
		view = finder.findRequiredView(source, R.id.i_image, "field 'i_image'");
		target.i_image = (ImageView) finder.castView(view, R.id.i_image, "field 'i_image'");
		view = finder.findRequiredView(source, R.id.i_voice, "field 'i_voice'");
		target.i_voice = (Button) finder.castView(view, R.id.i_voice, "field 'i_voice'");
		view = finder.findRequiredView(source, R.id.f_info_1, "field 'f_info_1'");
		target.f_info_1 = (Button) finder.castView(view, R.id.f_info_1, "field 'f_info_1'");
		view = finder.findRequiredView(source, R.id.f_info_2, "field 'f_info_2'");
		target.f_info_2 = (Button) finder.castView(view, R.id.f_info_2, "field 'f_info_2'");
	}

	/**
	 * Nulls the same thirteen fields that inject sets, so a field added to inject must also be
	 * cleared here.
	 */
	@Override public void reset(T target) {
		target.mHeader = null;
		target.i_title = null;
		target.i_date = null;
		target.i_user = null;
		target.i_mobile = null;
		target.i_desc = null;
		target.i_bm = null;
		target.i_desc1 = null;
		target.moblie_bt = null;
		target.i_image = null;
		target.i_voice = null;
		target.f_info_1 = null;
		target.f_info_2 = null;
	}
}
