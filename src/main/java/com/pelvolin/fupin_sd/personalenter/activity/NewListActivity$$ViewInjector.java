/*
 * Binds the three view fields of NewListActivity from their layout ids. inject looks up each id as
 * a required view and casts it to the field's type, passing a field label with each lookup and
 * cast. reset sets the same fields back to null.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewListActivity$$ViewInjector<T extends NewListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top, "field 'header'");
        target.header = finder.<XHeader>castView(view, R.id.top, "field 'header'");
        view = finder.findRequiredView(source, R.id.listView_label, "field 'mlistView'");
        target.mlistView = finder.<PullToRefreshListView>castView(view, R.id.listView_label, "field 'mlistView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
        target.empty_value = finder.<TextView>castView(view, R.id.empty_value, "field 'empty_value'");
    }

    /**
     * Undoes inject by clearing every field it assigned, so the target keeps no view references.
     */
    @Override public void reset(T target) {
        target.header = null;
        target.mlistView = null;
        target.empty_value = null;
    }
}
