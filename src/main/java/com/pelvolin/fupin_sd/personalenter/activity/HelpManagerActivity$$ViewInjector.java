/*
 * Copies six views from an inflated layout into fields of a HelpManagerActivity, looking each one
 * up by resource id and casting it to the field's declared type. inject runs when onCreate calls
 * ButterKnife.inject(this), and reset clears the same six fields.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class HelpManagerActivity$$ViewInjector<T extends HelpManagerActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here, with
     * the quoted field name in the message, instead of leaving a null field behind.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'header'");
        target.header = finder.castView(view, R.id.top, "field 'header'");
        view = finder.findRequiredView(source, R.id.help_tab1, "field 'helpTab1'");
        target.helpTab1 = finder.castView(view, R.id.help_tab1, "field 'helpTab1'");
        view = finder.findRequiredView(source, R.id.help_tab2, "field 'helpTab2'");
        target.helpTab2 = finder.castView(view, R.id.help_tab2, "field 'helpTab2'");
        view = finder.findRequiredView(source, R.id.help_tab3, "field 'helpTab3'");
        target.helpTab3 = finder.castView(view, R.id.help_tab3, "field 'helpTab3'");
        view = finder.findRequiredView(source, R.id.help_box, "field 'helpBox'");
        target.helpBox = finder.castView(view, R.id.help_box, "field 'helpBox'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    /**
     * Nulls exactly the fields that inject sets, so the activity no longer holds the views.
     */
    @Override public void reset(T target) {
        target.header = null;
        target.helpTab1 = null;
        target.helpTab2 = null;
        target.helpTab3 = null;
        target.helpBox = null;
        target.content = null;
    }
}
