/*
 * Binds the header, refreshable list and empty-state text fields of PartyListActivity to views
 * looked up by id in the given source. Each view is found with findRequiredView and then cast with
 * castView, and the field name is passed as the description used if a lookup fails.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;

public class PartyListActivity$$ViewInjector<T extends com.pelvolin.fupin_sd.personalenter.activity.PartyListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'header'");
        target.header = finder.castView(view, R.id.top, "field 'header'");
        view = finder.findRequiredView(source, R.id.listView_label, "field 'mlistView'");
        target.mlistView = finder.castView(view, R.id.listView_label, "field 'mlistView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
        target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    }

    /**
     * Sets the same three fields back to null, so the activity keeps no view references after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.header = null;
        target.mlistView = null;
        target.empty_value = null;
    }
}
