/*
 * Feeds a ListView with notice rows built from MyNotileResult.DataBean items held in one mutable
 * list. The list comes in through the two-argument constructor or setList, grows through
 * appendToList and is emptied by cleanList. Each of these calls notifyDataSetChanged, so the list
 * view asks again for getCount and getView. getView inflates notice_item only when no row view is
 * offered for reuse, caches its four text views in a ViewHolder stored as the view's tag, and
 * rebinds every one of them from the item on each call.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.MyNotileResult;

import java.util.List;

public class MyNotiteAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so appendToList and cleanList change the
     * caller's list too. It stays null after the one-argument constructor until setList is called,
     * and getCount, getItem and getView read it directly.
     */
    private List<MyNotileResult.DataBean> mList;


    public MyNotiteAdapter(Context context){
        this.context = context;
    }
    public MyNotiteAdapter(List<MyNotileResult.DataBean> mList, Context context){
        this.mList = mList;
        this.context = context;
    }
    public void setList(List<MyNotileResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<MyNotileResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<MyNotileResult.DataBean> getList() {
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
        // The id is just the position, so it shifts whenever items are inserted or removed earlier
        // in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyNotileResult.DataBean item = mList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.notice_item, null);
            holder.notice_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.notice_date= (TextView) convertView.findViewById(R.id.item_date);
            holder.notice_desc= (TextView) convertView.findViewById(R.id.item_desc);
            holder.notice_status = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.notice_title.setText( item.getMessage_sender_name() );

        if (item.getMessage_receive_status() != 2) { //通知未读状态
            // setCompoundDrawables draws with the drawable's own bounds, so the 25 by 25 pixel
            // bounds must be set first or the dot has no size.
            Drawable img_on = context.getResources().getDrawable(R.drawable.round_n);
            img_on.setBounds(0, 0, 25, 25);
            holder.notice_title.setCompoundDrawables(img_on, null, null, null);
        } else {
            // A recycled row view may still carry the dot from an earlier item, so status 2 clears
            // it explicitly.
            holder.notice_title.setCompoundDrawables(null, null, null, null);
        }
        holder.notice_desc.setText( item.getMessage_title() );
        holder.notice_date.setText( item.getMessage_addtime() );
        holder.notice_status.setText( item.getMessage_status_name() );
        return convertView;
    }

    static class ViewHolder {
        public TextView notice_title;
        public TextView notice_date;
        public TextView notice_desc;
        public TextView notice_status;
    }
}
