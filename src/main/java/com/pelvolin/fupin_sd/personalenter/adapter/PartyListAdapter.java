/*
 * Shows PartyResult.DataBean articles as party_item rows in a ListView with topic, content and
 * time texts only. The list is the caller's own reference: setList replaces it, appendToList and
 * cleanList change it in place, and each calls notifyDataSetChanged. getView reuses offered row
 * views through the ViewHolder held in their tag and resets all three texts on every call.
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
import com.pelvolin.fupin_sd.bean.PartyResult;

import java.util.List;

public class PartyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied from the caller and null until supplied; getCount, getItem and getView use it
     * directly.
     */
    private List<PartyResult.DataBean> mList;


    public PartyListAdapter(Context context){
        this.context = context;
    }
    public PartyListAdapter(List<PartyResult.DataBean> mList,Context context){
        this.mList = mList;
        this.context = context;
    }
    public void setList(List<PartyResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<PartyResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<PartyResult.DataBean> getList() {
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
        // The position serves as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartyResult.DataBean item = mList.get(position);

        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.party_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every call because a reused row still shows the previous
        // article otherwise.
        holder.item_title.setText(item.getArticle_topic());
        holder.item_desc.setText(item.getArticle_content());
        holder.item_date.setText(item.getArticle_addtime());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_desc)
        TextView item_desc;
        @InjectView(R.id.item_date)
        TextView item_date;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
