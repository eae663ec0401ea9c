/*
 * Binds four views from the layout into the fragment's fields, looking each one up by resource id
 * and casting it to the field's type. The quoted string passed with each lookup names the field.
 * reset nulls the same four fields so the fragment no longer holds the views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HelpRecordFragment_bak$$ViewInjector<T extends HelpRecordFragment_bak> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of the four ids fails here
     * rather than leaving a field null.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.help_record_list, "field 'help_list'");
        target.help_list = finder.castView(view, R.id.help_record_list, "field 'help_list'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
        target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
        view = finder.findRequiredView(source, R.id.item_type_id, "field 'itemTypeId'");
        target.itemTypeId = finder.castView(view, R.id.item_type_id, "field 'itemTypeId'");
        view = finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
        target.itemType = finder.castView(view, R.id.item_type, "field 'itemType'");
    }

    /**
     * Clears exactly the fields that inject set.
     */
    @Override public void reset(T target) {
        target.help_list = null;
        target.empty_value = null;
        target.itemTypeId = null;
        target.itemType = null;
    }
}
