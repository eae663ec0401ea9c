/*
 * Binds family member records to list rows of four text columns: name, relationship, age and
 * health. The list is held by reference: setList swaps it, and appendToList and cleanList change
 * it in place, each followed by notifyDataSetChanged. With the one-argument constructor the list
 * stays null until setList is called.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;

import java.util.List;

public class HelpMemberAdapter extends BaseAdapter {

    private Context context;
    // 存放网络数据集合
    private List<HelpMenberResult.DataBean> mList;

    public HelpMemberAdapter(Context context) {
        this.context = context;
    }

    public HelpMemberAdapter(List<HelpMenberResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setList(List<HelpMenberResult.DataBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Grows the held list in place, and with it the caller's list; a null argument is ignored.
     */
    public void appendToList(List<HelpMenberResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            this.notifyDataSetChanged();
        }
    }

    public List<HelpMenberResult.DataBean> getList() {
        return this.mList;
    }

    /**
     * Clears the held list in place, which also empties the caller's list.
     */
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
        final HelpMemberAdapter.ViewHolder holder;
        HelpMenberResult.DataBean item = mList.get(position);
        // New rows are inflated and their four views cached in a holder tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new HelpMemberAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.help_mamber_item, null);
            holder.item_tab1 = (TextView) convertView.findViewById(R.id.item_tab1);
            holder.item_tab2 = (TextView) convertView.findViewById(R.id.item_tab2);
            holder.item_tab3 = (TextView) convertView.findViewById(R.id.item_tab3);
            holder.item_tab4 = (TextView) convertView.findViewById(R.id.item_tab4);
            convertView.setTag(holder);
        } else {
            holder = (HelpMemberAdapter.ViewHolder) convertView.getTag();
        }

            // All four texts are set on every bind, so a recycled row shows only the current
            // member.
            holder.item_tab1.setText(item.getFamily_name());
            holder.item_tab2.setText(item.getFamily_relationship());
            holder.item_tab3.setText(item.getFamily_age());
            holder.item_tab4.setText(item.getFamily_health());
        return convertView;
    }

    /**
     * Holds the four column views of one row.
     */
    static class ViewHolder {
        public TextView item_tab1,item_tab2,item_tab3,item_tab4;
  }
}
