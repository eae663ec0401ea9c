/*
 * Binds help type records to rows showing the type name and type id. Row views are found by
 * ButterKnife through the ViewHolder, whose generated injector looks up both views by id and fails
 * if either is missing. The list is kept by reference: setList swaps it, and appendToList and
 * cleanList change it in place, each followed by notifyDataSetChanged.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;

import java.util.List;

public class HelpTypeAdapter extends BaseAdapter {

    private Context context;
    // 存放网络数据集合
    private List<HelpTypeResult.DataBean> mList;

    public HelpTypeAdapter(Context context) {
        this.context = context;
    }

    public HelpTypeAdapter(List<HelpTypeResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setList(List<HelpTypeResult.DataBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the held list in place; a null argument is ignored.
     */
    public void appendToList(List<HelpTypeResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            this.notifyDataSetChanged();
        }
    }

    public List<HelpTypeResult.DataBean> getList() {
        return this.mList;
    }

    public void cleanList(){
        mList.clear();
       this.notifyDataSetChanged();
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
        // The id is the position only.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HelpTypeAdapter.ViewHolder holder;
        HelpTypeResult.DataBean item = mList.get(position);
        // Only a new row is inflated and given a holder; recycled rows take the holder from their
        // tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.help_type, null);
            holder = new HelpTypeAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HelpTypeAdapter.ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so nothing stays from a recycled row's earlier record.
        holder.type_name.setText(item.getType_name());
        holder.type_pid.setText(item.getType_id());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.type_name)
        TextView type_name;
        @InjectView(R.id.type_pid)
        TextView type_pid;

        /**
         * Injection fills type_name and type_pid from this view, and both are required to exist in
         * the layout.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
