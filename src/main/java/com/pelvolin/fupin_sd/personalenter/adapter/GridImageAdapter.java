/*
 * A grid adapter that shows news thumbnails and loads each one from its URL with Picasso. An item
 * with an empty URL has its image hidden. showImage opens a DialogImage for the url field, and a
 * click on its positive button dismisses it.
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
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridImageAdapter extends BaseAdapter {
    private List<NewsInfoResult.DataBean.NewsThumbBean> mList;
    private Context context;
    /**
     * The dialog is kept in a field so the click listener can dismiss it, and each showImage call
     * replaces it.
     */
    DialogImage dialog;
    private String url;


    /**
     * This constructor leaves mList null, so setList must be called before the grid asks for a
     * count.
     */
    public GridImageAdapter(Context context) {
        this.context = context;
    }


    public GridImageAdapter(List<NewsInfoResult.DataBean.NewsThumbBean> mList, Context context) {

        this.mList = mList;
        this.context = context;
    }

    /**
     * 设置一个新的数据源
     *
     * @param mList
     */
    public void setList(List<NewsInfoResult.DataBean.NewsThumbBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<NewsInfoResult.DataBean.NewsThumbBean> lists) {
        if (lists != null) {
            // The items are added to the same list object the caller supplied.
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<NewsInfoResult.DataBean.NewsThumbBean> getList() {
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

    //自定义内部类，用于封装控件
    static class ViewHolder {
        public TextView image_id;
        public ImageView image_url;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final NewsInfoResult.DataBean.NewsThumbBean item = mList.get(position);
        // Views are looked up only once per inflated cell, and the holder is kept in the tag after
        // that.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.image_info, null);
            holder.image_id = (TextView) convertView.findViewById(R.id.image_id);
            holder.image_url = (ImageView) convertView.findViewById(R.id.image_url);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(item.getFile_url())) {
            // The image is made visible again because a recycled cell may have been hidden by an
            // earlier item with no URL.
            holder.image_url.setVisibility(View.VISIBLE);
            // If the load fails, default_image is shown instead. Loading into the view also
            // replaces any earlier Picasso request for that view.
            Picasso.with(context).load(item.getFile_url()).error(R.drawable.default_image).into(holder.image_url);
        } else {
            // A recycled row drops the earlier item's picture and any load still on its way.
            Picasso.with(context).cancelRequest(holder.image_url);
            holder.image_url.setVisibility(View.GONE);
        }
        return convertView;
    }


    public void showImage() {
        dialog = new DialogImage(context, url);
        dialog.getImageView();
        // Any click on the positive button just closes the dialog.
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
