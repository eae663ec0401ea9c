/*
 * Binds the views of a LogAddActivity to its fields and sends the clicks of five of those views to
 * its onClickBt method. inject has to run after the activity's layout is set, because every lookup
 * by id is required and raises an error when the view is absent. reset nulls the same twelve
 * fields that inject filled.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;

public class LogAddActivity$$ViewInjector<T extends LogAddActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, whose text names the field (and the method, where
   * a click is bound) for the error raised when the id is missing. castView then assigns the view
   * to the field's declared type. When injected through ButterKnife.inject(activity), source is
   * the activity itself.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mXHeader'");
    target.mXHeader = finder.castView(view, R.id.top, "field 'mXHeader'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
    target.item_desc = finder.castView(view, R.id.item_desc, "field 'item_desc'");
    view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
    target.item_image = finder.castView(view, R.id.item_image, "field 'item_image'");
    view = finder.findRequiredView(source, R.id.item_voice_size, "field 'item_voice_size'");
    target.item_voice_size = finder.castView(view, R.id.item_voice_size, "field 'item_voice_size'");
    view = finder.findRequiredView(source, R.id.item_add_voice, "field 'item_add_voice' and method 'onClickBt'");
    target.item_add_voice = finder.castView(view, R.id.item_add_voice, "field 'item_add_voice'");
    // A debouncing listener drops clicks that arrive before the previous click's re-enable post
    // has run on the main thread, so a fast double tap calls onClickBt once. All five clickable
    // views share this one target method, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_add_iamge, "field 'item_add_iamge' and method 'onClickBt'");
    target.item_add_iamge = finder.castView(view, R.id.item_add_iamge, "field 'item_add_iamge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_add_photo, "field 'item_add_photo' and method 'onClickBt'");
    target.item_add_photo = finder.castView(view, R.id.item_add_photo, "field 'item_add_photo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_linear, "field 'voice_linear'");
    target.voice_linear = finder.castView(view, R.id.voice_linear, "field 'voice_linear'");
    view = finder.findRequiredView(source, R.id.log_delete_image, "field 'log_delete_image' and method 'onClickBt'");
    target.log_delete_image = finder.castView(view, R.id.log_delete_image, "field 'log_delete_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.log_delete_voice, "field 'log_delete_voice' and method 'onClickBt'");
    target.log_delete_voice = finder.castView(view, R.id.log_delete_voice, "field 'log_delete_voice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_image, "field 'show_image'");
    target.show_image = finder.castView(view, R.id.show_image, "field 'show_image'");
  }

  /**
   * Clears exactly the twelve fields that inject set. Any later use of them in the activity meets
   * null.
   */
  @Override public void reset(T target) {
    target.mXHeader = null;
    target.item_title = null;
    target.item_desc = null;
    target.item_image = null;
    target.item_voice_size = null;
    target.item_add_voice = null;
    target.item_add_iamge = null;
    target.item_add_photo = null;
    target.voice_linear = null;
    target.log_delete_image = null;
    target.log_delete_voice = null;
    target.show_image = null;
  }
}
