/*
 * Binds NoticeActivity's four view fields to views looked up by id in the given source, and clears
 * them again. ButterKnife.inject, called after setContentView, runs inject: findRequiredView fails
 * with an error naming the quoted field if an id is missing from the layout, and castView converts
 * each view to its field's type. reset sets every bound field back to null, so the activity no
 * longer holds the views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class NoticeActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.NoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.notice_desc, "field 'notice_desc'");
    target.notice_desc = finder.castView(view, R.id.notice_desc, "field 'notice_desc'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'notice_title'");
    target.notice_title = finder.castView(view, R.id.notice_title, "field 'notice_title'");
    view = finder.findRequiredView(source, R.id.notice_ok, "field 'notice_ok'");
    target.notice_ok = finder.castView(view, R.id.notice_ok, "field 'notice_ok'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.notice_desc = null;
    target.notice_title = null;
    target.notice_ok = null;
  }
}
