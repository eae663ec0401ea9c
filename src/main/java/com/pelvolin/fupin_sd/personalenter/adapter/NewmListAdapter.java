/*
 * Shows news rows from NewsListResult.DataBean items like a plain news list, but adds a coloured
 * status label per row. The list reference is shared with the caller: setList replaces it,
 * appendToList and cleanList mutate it, and each of them calls notifyDataSetChanged. getView
 * reuses offered row views through the ViewHolder stored in their tag. It sets the status colour
 * and text, the title, date and text, and then picks the thumbnail source.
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
import com.pelvolin.fupin_sd.api.ApiConfig;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewmListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Caller's list, not copied; null until given through the two-argument constructor or setList.
     */
    private List<NewsListResult.DataBean> mList;


    public NewmListAdapter(Context context){
        this.context = context;
    }
    public NewmListAdapter(List<NewsListResult.DataBean> mList, Context context){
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
        // Position doubles as the id, so ids follow the current order rather than the items.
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
         // TextUtils.equals treats null as different from "1", so only a status of exactly "1"
         // gets textBlue; for example "2" or null both get sys_nav.
         if ( !TextUtils.equals( item.getNews_status(), "1")) {
            holder.item_state.setBackgroundResource(R.color.sys_nav);
         } else {
             holder.item_state.setBackgroundResource(R.color.textBlue);

         }
        // Made visible on each bind so the label shows even if the layout or an earlier use of the
        // view hid it.
        holder.item_state.setVisibility(View.VISIBLE);
        holder.item_title.setText(item.getNews_name());
        holder.item_state.setText(item.getNews_status_name());
        holder.item_date.setText(item.getNews_addtime());
        holder.item_desc.setText(item.getNews_content());
        if(item.getNews_thumb().size() > 0){
            holder.item_image.setVisibility(View.VISIBLE);
            // Concatenating with "" hands Picasso a non-null String even when the url is null. The
            // placeholder covers the view while loading, default_image replaces it on failure, and
            // the transformation is the one ApiConfig.setPicasso builds for this ImageView.
            Picasso.with(context)
                    .load(""+item.getNews_thumb().get(0).getFile_url())
                    .placeholder(R.drawable.default_image)
                    .transform(ApiConfig.setPicasso(holder.item_image))
                    .error(R.drawable.default_image)
                    .into(holder.item_image);
        }else{
            // Without thumbnails the default image is loaded at 110 by 90. Going through Picasso
            // here also replaces any load still pending on this reused ImageView.
            Picasso.with(context).load(R.drawable.default_image).resize(110, 90)
                    .error(R.drawable.default_image).into(holder.item_image);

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
        @InjectView(R.id.item_state)
        TextView item_state;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
