/*
 * Binds the fragment's pull-to-refresh list and its empty-state text view from the inflated member
 * layout by resource id, failing with the field name if either id is missing; reset nulls both
 * fields again.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HelpMemberFragment$$ViewInjector<T extends HelpMemberFragment> implements ButterKnife.Injector<T> {
    /**
     * Called with the root view inflated in onCreateView as the source, so the lookups search that
     * view's tree.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.help_member_list, "field 'help_member_list'");
        target.help_member_list = finder.castView(view, R.id.help_member_list, "field 'help_member_list'");
        view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
        target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    }

    @Override public void reset(T target) {
        target.help_member_list = null;
        target.empty_value = null;
    }
}
