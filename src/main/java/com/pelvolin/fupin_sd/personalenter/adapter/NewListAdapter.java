/*
 * Shows news rows from NewsListResult.DataBean items in a ListView, each with a title, text, date
 * and thumbnail. setList replaces the held list reference, while appendToList and cleanList change
 * that same list. Each of the three calls notifyDataSetChanged. getView inflates news_item only
 * when no view is offered for reuse and lets the ViewHolder kept in the view's tag find the child
 * views by annotation. It then sets every field again, so nothing from the item that last used a
 * recycled row remains.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewListAdapter  extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, shared rather than copied; it is null until one is supplied, and getCount
     * reads it directly.
     */
    private List<NewsListResult.DataBean> mList;


    public NewListAdapter(Context context){
        this.context = context;
    }
    public NewListAdapter(List<NewsListResult.DataBean> mList, Context context){
        this.mList = mList;
        this.context = context;
    }
    public void setList(List<NewsListResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<NewsListResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<NewsListResult.DataBean> getList() {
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
        // The id is only the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListResult.DataBean item = mList.get(position);

        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.news_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Forced visible on every bind, so a reused row whose description was hidden elsewhere
        // shows text again.
        holder.item_desc.setVisibility(View.VISIBLE);
        holder.item_title.setText(item.getNews_name());
        holder.item_desc.setText(item.getNews_content());
        holder.item_date.setText(item.getNews_addtime());
        List<NewsListResult.DataBean.NewsThumbBean> news = item.getNews_thumb();
       // With at least one thumbnail and a non-empty first url, that url is loaded; an empty
       // thumbnail list or a null or empty first url loads default_image instead. Every branch
       // scales to 110 by 90 pixels and shows default_info if loading fails. Picasso's into() also
       // replaces any earlier request for the same ImageView, so a recycled row does not later
       // receive the previous item's picture.
       if (news.size() > 0) {
            String url = news.get(0).getFile_url();
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(context).load(url).resize(110, 90)
                        .error(R.drawable.default_info).into(holder.item_image);
            } else {
                Picasso.with(context).load(R.drawable.default_image).resize(110, 90)
                        .error(R.drawable.default_info).into(holder.item_image);
            }
        } else {
            Picasso.with(context).load(R.drawable.default_image).resize(110, 90)
                    .error(R.drawable.default_info).into(holder.item_image);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_desc)
        TextView item_desc;
        @InjectView(R.id.item_date)
        TextView item_date;
        @InjectView(R.id.item_image)
        ImageView item_image;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
