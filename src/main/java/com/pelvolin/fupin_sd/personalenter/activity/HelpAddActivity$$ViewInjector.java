/*
 * Binds the view fields of HelpAddActivity to views found in the given source, and routes clicks
 * on five of those views to the activity's onClickBt. inject looks up each id, casts the view to
 * the field's declared type and stores it, attaching a click listener where one is needed. reset
 * sets the same seventeen fields back to null. The activity triggers the binding by calling
 * ButterKnife.inject(this) right after setContentView, so every id bound here must exist in that
 * layout.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class HelpAddActivity$$ViewInjector<T extends HelpAddActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding takes two steps. findRequiredView fails with the quoted description if the id is
   * absent from source, and castView converts the found view to the field's type. Adding a field
   * therefore means adding both calls, plus a listener block if the view is clickable.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mXHeader'");
    target.mXHeader = finder.castView(view, R.id.top, "field 'mXHeader'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
    view = finder.findRequiredView(source, R.id.item_voice_size, "field 'item_voice_size'");
    target.item_voice_size = finder.castView(view, R.id.item_voice_size, "field 'item_voice_size'");
    // The description names both the field and onClickBt, so a missing view also reports that the
    // click binding could not be made.
    view = finder.findRequiredView(source, R.id.item_add_voice, "field 'item_add_voice' and method 'onClickBt'");
    target.item_add_voice = finder.castView(view, R.id.item_add_voice, "field 'item_add_voice'");
    // The listener forwards the clicked view itself to onClickBt, which tells the buttons apart by
    // calling getId on it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_add_iamge, "field 'item_add_iamge' and method 'onClickBt'");
    target.item_add_iamge = finder.castView(view, R.id.item_add_iamge, "field 'item_add_iamge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_add_photo, "field 'item_add_photo' and method 'onClickBt'");
    target.item_add_photo = finder.castView(view, R.id.item_add_photo, "field 'item_add_photo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.log_delete_image, "field 'log_delete_image' and method 'onClickBt'");
    target.log_delete_image = finder.castView(view, R.id.log_delete_image, "field 'log_delete_image'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.log_delete_voice, "field 'log_delete_voice' and method 'onClickBt'");
    target.log_delete_voice = finder.castView(view, R.id.log_delete_voice, "field 'log_delete_voice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBt(p0);
        }
      });
    // From here on the bindings are plain lookups with no listener attached.
    view = finder.findRequiredView(source, R.id.show_image, "field 'show_image'");
    target.show_image = finder.castView(view, R.id.show_image, "field 'show_image'");
    view = finder.findRequiredView(source, R.id.voice_linear, "field 'voice_linear'");
    target.voice_linear = finder.castView(view, R.id.voice_linear, "field 'voice_linear'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.layout_help, "field 'layout_help'");
    target.layout_help = finder.castView(view, R.id.layout_help, "field 'layout_help'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'item_type'");
    target.item_type = finder.castView(view, R.id.item_type, "field 'item_type'");
    view = finder.findRequiredView(source, R.id.item_date, "field 'item_date'");
    target.item_date = finder.castView(view, R.id.item_date, "field 'item_date'");
    view = finder.findRequiredView(source, R.id.item_type_id, "field 'item_type_id'");
    target.item_type_id = finder.castView(view, R.id.item_type_id, "field 'item_type_id'");
    view = finder.findRequiredView(source, R.id.item_date_id, "field 'item_date_id'");
    target.item_date_id = finder.castView(view, R.id.item_date_id, "field 'item_date_id'");
  }

  /**
   * Nulls exactly the seventeen fields that inject assigned. The click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override public void reset(T target) {
    target.mXHeader = null;
    target.item_desc = null;
    target.item_image = null;
    target.item_voice_size = null;
    target.item_add_voice = null;
    target.item_add_iamge = null;
    target.item_add_photo = null;
    target.log_delete_image = null;
    target.log_delete_voice = null;
    target.show_image = null;
    target.voice_linear = null;
    target.item_title = null;
    target.layout_help = null;
    target.item_type = null;
    target.item_date = null;
    target.item_type_id = null;
    target.item_date_id = null;
  }
}
