/*
 * Binds each project entity to a news_item row through a ViewHolder. Each bind sets the status
 * label's colour and text, the title, the description, the type with the add time, and a 110 by 90
 * thumbnail from Picasso. setList replaces the list and refreshes. appendToList and cleanList work
 * on the current list in place, and getList returns it without copying.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Row adapter for projects on the news_item row: name, description, type and time, thumbnail and
 * a status label coloured by the project status.
 */
public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private List<ItemListResult.DataEntity.ProjectEntity> mList;

    public ItemListAdapter(List<ItemListResult.DataEntity.ProjectEntity> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * The list is stored by reference, so later appends and clears act on this same list object.
     */
    public void setList(List<ItemListResult.DataEntity.ProjectEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null argument adds nothing and skips the refresh.
     */
    public void appendToList(List<ItemListResult.DataEntity.ProjectEntity> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<ItemListResult.DataEntity.ProjectEntity> getList() {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemListResult.DataEntity.ProjectEntity item = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.news_item, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
            holder.item_state = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Status "1" (under way) is blue; any other status gets sys_nav.
        holder.item_state.setBackgroundResource(TextUtils.equals(item.getProject_status(), "1") ? R.color.textBlue : R.color.sys_nav);
        // Visibility is set on every bind, so a recycled row's label state does not carry over.
        holder.item_state.setVisibility(View.VISIBLE);
        holder.item_state.setText(item.getProject_status_name());
        holder.item_title.setText(item.getProject_name());
        holder.item_desc.setText(item.getProject_desc());
        // The type name and add time share one line, separated by two spaces.
        holder.item_date.setText(item.getProject_type_name() + "  " + item.getProject_addtime());
        if (!TextUtils.isEmpty(item.getProject_thumb())) {
            Picasso.with(context).load(item.getProject_thumb()).resize(110, 90)
                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.item_image);
        } else {
            // An empty thumb still goes through Picasso with the default drawable. This replaces
            // any thumbnail left in a recycled row and cancels a pending load into that view.
            Picasso.with(context).load(R.drawable.default_image).resize(110, 90).into(holder.item_image);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView item_title, item_desc, item_date, item_state;
        public ImageView item_image;
    }
}
