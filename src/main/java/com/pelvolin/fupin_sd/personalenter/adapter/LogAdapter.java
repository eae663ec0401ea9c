/*
 * Feeds LogResult.DataBean entries to a list view, one party_item row per entry showing topic,
 * content and add time. The adapter holds the caller's list by reference: setList swaps it, while
 * appendToList and cleanList change that same list in place and then notify the view to redraw.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.LogResult;

import java.util.List;

/**
 * Row adapter for work logs: topic, content and time, on the party_item row.
 */
public class LogAdapter extends BaseAdapter {
    private Context context;
    private List<LogResult.DataBean> mList;

    public LogAdapter(List<LogResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later appends and clears act on the caller's
     * list.
     */
    public void setList(List<LogResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<LogResult.DataBean> lists) {
        // A null batch is ignored and triggers no redraw.
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<LogResult.DataBean> getList() {
        return mList;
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
        // Row ids are just positions, so an id moves with its row when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogResult.DataBean item = mList.get(position);
        ViewHolder holder;
        // Only a freshly inflated row runs the three findViewById lookups; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.party_item, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_title.setText(item.getLog_topic());
        holder.item_desc.setText(item.getLog_content());
        holder.item_date.setText(item.getLog_addtime());
        return convertView;
    }

    static class ViewHolder {
        public TextView item_title, item_desc, item_date;
    }
}
