/*
 * Binds the item plan screen's views to the activity's fields and wires five of them to a single
 * click method. inject looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. The two add buttons and the camera button, plus the
 * two delete icons, also get a listener that forwards to onClickBt, which tells them apart by view
 * id. reset nulls every bound field.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

/**
 * Typed to the activity or any subclass, because it writes the activity's package-visible fields
 * directly.
 */
public class ItemInfoPalnActivity$$ViewInjector<T extends ItemInfoPalnActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'mXHeader'");
        target.mXHeader = (XHeader) finder.castView(view, R.id.top, "field 'mXHeader'");
        view = finder.findRequiredView(source, R.id.item_desc, "field 'item_desc'");
        target.item_desc = (EditText) finder.castView(view, R.id.item_desc, "field 'item_desc'");
        view = finder.findRequiredView(source, R.id.item_image, "field 'item_image'");
        target.item_image = (ImageView) finder.castView(view, R.id.item_image, "field 'item_image'");
        view = finder.findRequiredView(source, R.id.item_voice_size, "field 'item_voice_size'");
        target.item_voice_size = (TextView) finder.castView(view, R.id.item_voice_size, "field 'item_voice_size'");
        view = finder.findRequiredView(source, R.id.item_add_voice, "field 'item_add_voice' and method 'onClickBt'");
        target.item_add_voice = (Button) finder.castView(view, R.id.item_add_voice, "field 'item_add_voice'");
        // ButterKnife's debouncing listener ignores clicks that follow each other too quickly,
        // then passes the accepted click to onClickBt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_add_iamge, "field 'item_add_iamge' and method 'onClickBt'");
        target.item_add_iamge = (Button) finder.castView(view, R.id.item_add_iamge, "field 'item_add_iamge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = finder.findRequiredView(source, R.id.item_add_photo, "field 'item_add_photo' and method 'onClickBt'");
        target.item_add_photo = (Button) finder.castView(view, R.id.item_add_photo, "field 'item_add_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = finder.findRequiredView(source, R.id.log_delete_image, "field 'log_delete_image' and method 'onClickBt'");
        target.log_delete_image = (ImageView) finder.castView(view, R.id.log_delete_image, "field 'log_delete_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        view = finder.findRequiredView(source, R.id.log_delete_voice, "field 'log_delete_voice' and method 'onClickBt'");
        target.log_delete_voice = (ImageView) finder.castView(view, R.id.log_delete_voice, "field 'log_delete_voice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBt(v);
            }
        });
        // These last two views get no listener here; voice_linear gets its click handler in the
        // activity's initData.
        view = finder.findRequiredView(source, R.id.show_image, "field 'show_image'");
        target.show_image = (ImageView) finder.castView(view, R.id.show_image, "field 'show_image'");
        view = finder.findRequiredView(source, R.id.voice_linear, "field 'voice_linear'");
        target.voice_linear = (LinearLayout) finder.castView(view, R.id.voice_linear, "field 'voice_linear'");
    }
    @Override
    public void reset(T target) {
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
    }
}
