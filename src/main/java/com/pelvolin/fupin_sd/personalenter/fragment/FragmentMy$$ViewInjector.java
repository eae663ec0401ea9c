/*
 * Binds the ten view fields of FragmentMy to views in a layout and later clears them. inject looks
 * each view up by its resource id in the given source, casts it to the field's type and stores it
 * in the target. reset sets the same ten fields back to null, so the fragment keeps no view
 * references afterwards.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by FragmentMy so the fields can be assigned directly. Those fields are
 * package-private there, which is why this class sits in the same package.
 */
public class FragmentMy$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.fragment.FragmentMy> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first finds a required view and then casts it. The quoted text names the
   * field and is used in the error raised when the id is absent or the view has another type. For
   * FragmentMy, source is the root view inflated from main_my.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = (XHeader) finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.setting_pwd, "field 'setting_pwd'");
    target.setting_pwd = (TextView) finder.castView(view, R.id.setting_pwd, "field 'setting_pwd'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'photoImage'");
    target.photoImage = (CircleImageView) finder.castView(view, R.id.profile_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.my_username, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.my_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.user_Address, "field 'user_Address'");
    target.user_Address = (TextView) finder.castView(view, R.id.user_Address, "field 'user_Address'");
    view = finder.findRequiredView(source, R.id.out_bt, "field 'out_bt'");
    target.out_bt = (Button) finder.castView(view, R.id.out_bt, "field 'out_bt'");
    view = finder.findRequiredView(source, R.id.setting_tuisong, "field 'setting_tuisong'");
    target.setting_tuisong = (CheckBox) finder.castView(view, R.id.setting_tuisong, "field 'setting_tuisong'");
    view = finder.findRequiredView(source, R.id.language, "field 'language'");
    target.language = (TextView) finder.castView(view, R.id.language, "field 'language'");
    view = finder.findRequiredView(source, R.id.setting_notile, "field 'setting_notile'");
    target.setting_notile = (LinearLayout) finder.castView(view, R.id.setting_notile, "field 'setting_notile'");
    view = finder.findRequiredView(source, R.id.mynotile_sum, "field 'mynotile_sum'");
    target.mynotile_sum = (TextView) finder.castView(view, R.id.mynotile_sum, "field 'mynotile_sum'");
  }

  @Override public void reset(T target) {
    target.header = null;
    target.setting_pwd = null;
    target.photoImage = null;
    target.username = null;
    target.user_Address = null;
    target.out_bt = null;
    target.setting_tuisong = null;
    target.language = null;
    target.setting_notile = null;
    target.mynotile_sum = null;
  }
}
