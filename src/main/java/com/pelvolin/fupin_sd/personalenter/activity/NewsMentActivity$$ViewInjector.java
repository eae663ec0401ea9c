/*
 * Connects the six view fields of NewsMentActivity to the views with matching ids: the comment
 * list, its empty-state text, and the reply bar with its text box and button. inject fetches each
 * required view from source through finder and casts it to the field's type, labelling any failure
 * with the field name. reset sets the same six fields back to null.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewsMentActivity$$ViewInjector<T extends NewsMentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.top, "field 'mHeader'");
    // The field is typed PullToRefreshListView, so the view with id listView_log must be that
    // widget or the cast fails.
    view = finder.findRequiredView(source, R.id.listView_log, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listView_log, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.empty_value, "field 'empty_value'");
    target.empty_value = finder.castView(view, R.id.empty_value, "field 'empty_value'");
    view = finder.findRequiredView(source, R.id.linayout, "field 'linayout'");
    target.linayout = finder.castView(view, R.id.linayout, "field 'linayout'");
    view = finder.findRequiredView(source, R.id.m_edit, "field 'm_edit'");
    target.m_edit = finder.castView(view, R.id.m_edit, "field 'm_edit'");
    view = finder.findRequiredView(source, R.id.m_button, "field 'm_button'");
    target.m_button = finder.castView(view, R.id.m_button, "field 'm_button'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mlistView = null;
    target.empty_value = null;
    target.linayout = null;
    target.m_edit = null;
    target.m_button = null;
  }
}
