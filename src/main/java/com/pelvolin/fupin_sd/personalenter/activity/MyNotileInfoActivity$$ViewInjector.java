/*
 * Binds the thirteen views of MyNotileInfoActivity from its layout: the header, the reply button
 * and text input, the linayout container, the sender name, the attachment view, the three reply
 * text views, the linResult layout, and the title, date and description views. inject looks up
 * each id with findRequiredView and casts it to the field's type. reset nulls the same thirteen
 * fields.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;

public class MyNotileInfoActivity$$ViewInjector<T extends MyNotileInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must define all thirteen ids. The quoted text names
   * the field in the failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'header'");
    target.header = finder.castView(view, R.id.top, "field 'header'");
    view = finder.findRequiredView(source, R.id.mNotileBt, "field 'mNotileBt'");
    target.mNotileBt = finder.castView(view, R.id.mNotileBt, "field 'mNotileBt'");
    view = finder.findRequiredView(source, R.id.mNotile_edit, "field 'mNotile_edit'");
    target.mNotile_edit = finder.castView(view, R.id.mNotile_edit, "field 'mNotile_edit'");
    view = finder.findRequiredView(source, R.id.linayout, "field 'linayout'");
    target.linayout = finder.castView(view, R.id.linayout, "field 'linayout'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    // The R.id.gridView view is bound to mGridView, whose declared type is MyListView.
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.reply_msg, "field 'reply_msg'");
    target.reply_msg = finder.castView(view, R.id.reply_msg, "field 'reply_msg'");
    view = finder.findRequiredView(source, R.id.reply_user, "field 'reply_user'");
    target.reply_user = finder.castView(view, R.id.reply_user, "field 'reply_user'");
    view = finder.findRequiredView(source, R.id.reply_type, "field 'reply_type'");
    target.reply_type = finder.castView(view, R.id.reply_type, "field 'reply_type'");
    // The activity toggles linayout and linResult against each other depending on whether a reply
    // exists.
    view = finder.findRequiredView(source, R.id.linResult, "field 'linResult'");
    target.linResult = finder.castView(view, R.id.linResult, "field 'linResult'");
    view = finder.findRequiredView(source, R.id.n_title, "field 'nTitle'");
    target.nTitle = finder.castView(view, R.id.n_title, "field 'nTitle'");
    view = finder.findRequiredView(source, R.id.n_date, "field 'nDate'");
    target.nDate = finder.castView(view, R.id.n_date, "field 'nDate'");
    view = finder.findRequiredView(source, R.id.n_desc, "field 'nDesc'");
    target.nDesc = finder.castView(view, R.id.n_desc, "field 'nDesc'");
  }

  /**
   * After reset, no field of the target points to a view.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.mNotileBt = null;
    target.mNotile_edit = null;
    target.linayout = null;
    target.user_name = null;
    target.mGridView = null;
    target.reply_msg = null;
    target.reply_user = null;
    target.reply_type = null;
    target.linResult = null;
    target.nTitle = null;
    target.nDate = null;
    target.nDesc = null;
  }
}
