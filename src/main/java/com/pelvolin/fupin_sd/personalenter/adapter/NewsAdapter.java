/*
 * Shows NewsResult items as news_item rows in a ListView. Unlike the list-bean adapters, each item
 * carries a single optional picture url. The held list is the caller's own: setList swaps it,
 * appendToList and cleanList mutate it, and each calls notifyDataSetChanged. getView reuses
 * offered row views via the ViewHolder kept in their tag. It then rebinds the texts and either
 * loads the picture or hides the image view.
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
import com.pelvolin.fupin_sd.bean.NewsResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller rather than copied, and null until one is supplied; getCount reads it
     * directly.
     */
    private List<NewsResult> mList;


    public NewsAdapter(Context context){
        this.context = context;
    }
    public NewsAdapter(List<NewsResult> mList, Context context){
        this.mList = mList;
        this.context = context;
    }
    public void setList(List<NewsResult> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<NewsResult> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<NewsResult> getList() {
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
        NewsResult item = mList.get(position);

        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.news_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title comes from getTop; the date and text come from getDate and getDesc.
        holder.item_title.setText(item.getTop());
        holder.item_date.setText(item.getDate());
        holder.item_desc.setText(item.getDesc());
        if(!TextUtils.isEmpty(item.getUrl())){
            // Must be restored here because a reused row may come from an item without a url,
            // whose image view the else branch set to GONE.
            holder.item_image.setVisibility(View.VISIBLE);
            // Scaled to 96 by 96 pixels, with default_image both while loading and when loading
            // fails.
            Picasso.with(context).load(item.getUrl()).resize(96, 96)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).into(holder.item_image);
        } else {
            // A recycled row drops the earlier item's picture and any load still on its way.
            Picasso.with(context).cancelRequest(holder.item_image);
            // GONE also removes the image's space from the row, so the texts take the full width.
            holder.item_image.setVisibility(View.GONE);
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
