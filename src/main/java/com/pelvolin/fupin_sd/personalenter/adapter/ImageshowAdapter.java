/*
 * Binds each MoreImageItem to an image_info view. When the item has stored file dimensions, the
 * image is sized from them and the saved screen width. The URL is then loaded through Picasso, and
 * a click listener opens the image in a DialogImage. setList swaps in the whole list and
 * refreshes, and getItemId is the row position.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-width image list on the image_info row: each image is scaled to the screen width by its
 * file's aspect ratio, and a tap opens it in a DialogImage.
 */
public class ImageshowAdapter extends BaseAdapter {
    private Context context;
    private List<MoreImageItem> mList;
    /**
     * Only the most recently opened dialog is kept here, and its positive button dismisses it.
     */
    DialogImage dialog;

    public ImageshowAdapter(List<MoreImageItem> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<MoreImageItem> list) {
        this.mList = list;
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
        final MoreImageItem item = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.image_info, null);
            // The tag holds the ImageView itself, so a recycled row skips the view lookup.
            convertView.setTag(convertView.findViewById(R.id.image_url));
        }
        ImageView image = (ImageView) convertView.getTag();
        image.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getFile_height()) && !TextUtils.isEmpty(item.getFile_width())) {
            // Screen width from preferences; the height follows the file's aspect ratio.
            int width = (int) SPUtil.get(context, "width", 1);
            image.getLayoutParams().width = width;
            // height = width × file_height / file_width. For example, width 1080 with a file 600
            // high and 800 wide gives 1080 × 600 / 800 = 810. A non-numeric dimension makes
            // Double.valueOf throw NumberFormatException.
            image.getLayoutParams().height = (int) (width * Double.valueOf(item.getFile_height()) / Double.valueOf(item.getFile_width()));
        }
        Picasso.with(context).load(item.getUrl()).placeholder(R.drawable.default_info)
                .error(R.drawable.default_info).into(image);
        // The listener is set again on every bind and captures this row's item, so a recycled view
        // opens the image it shows now, not the one it showed before.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new DialogImage(context, item.getUrl());
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return convertView;
    }
}
