package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * Thumbnail grid of images on the image_info cell, one cell per item and no "add" cell. An item
 * that is not uploaded is a local file; otherwise url is its URL. Taps are left to the grid's own
 * listeners.
 */
public class ImageAddAdapter extends BaseAdapter {
    private Context context;
    private List<MoreImageItem> mList;

    public ImageAddAdapter(List<MoreImageItem> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<MoreImageItem> list) {
        this.mList = list;
        notifyDataSetChanged();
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
        MoreImageItem item = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.image_info, null);
            convertView.setTag(convertView.findViewById(R.id.image_url));
        }
        ImageView image = (ImageView) convertView.getTag();
        image.setVisibility(View.VISIBLE);
        RequestCreator request = item.isUploaded() ? Picasso.with(context).load(item.getUrl())
                : Picasso.with(context).load(new File(item.getUrl()));
        request.resize(200, 200).centerCrop().placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(image);
        return convertView;
    }
}
