/*
 * Feeds NoticeResult.DataBean entries to a list view, one notice_item row per entry with topic,
 * content, add time and the poster's user name. Like LogAdapter, it keeps the caller's list by
 * reference: setList swaps it, and appendToList and cleanList edit it in place, each followed by
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.NoticeResult;

import java.util.List;

/**
 * Row adapter for notices: title, content, time and author, on the notice_item row.
 */
public class NotiteAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeResult.DataBean> mList;

    public NotiteAdapter(List<NoticeResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<NoticeResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Null is skipped with no redraw; otherwise the batch goes after the current last row.
     */
    public void appendToList(List<NoticeResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeResult.DataBean item = mList.get(position);
        ViewHolder holder;
        // A new row is inflated without a parent, and its four TextViews are looked up once;
        // recycled rows go straight to the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.notice_item, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.item_state = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title.setText(item.getNot_topic());
        holder.item_desc.setText(item.getNot_content());
        holder.item_date.setText(item.getNot_addtime());
        // The item_state view shows the notice's user name, not a state value.
        holder.item_state.setText(item.getNot_user_name());
        return convertView;
    }

    static class ViewHolder {
        public TextView item_title, item_date, item_desc, item_state;
    }
}
