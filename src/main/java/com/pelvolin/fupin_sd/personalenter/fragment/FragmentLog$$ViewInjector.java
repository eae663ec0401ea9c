/*
 * Binds three views of FragmentLog by id: inject looks up each required view in the source and
 * casts it into the matching field, and reset sets the same three fields back to null.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentLog$$ViewInjector<T extends FragmentLog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // inflated layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.listView_log, "field 'mlistView'");
        target.mlistView = finder.castView(view, R.id.listView_log, "field 'mlistView'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
        target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    }

    /**
     * Clears every field that inject set, so the target keeps no view references after being
     * reset.
     */
    @Override public void reset(T target) {
        target.mHeader = null;
        target.mlistView = null;
        target.empty_value = null;
    }
}
