/*
 * Shows news thumbnails in a list, one image per row, each sized to the stored screen width with
 * the file's aspect ratio when both dimensions are present. Rows without a url show a default
 * picture and ignore taps, while other rows open the full image in a DialogImage. The list is held
 * by reference: setList swaps it, and appendToList and cleanList change it in place, each followed
 * by notifyDataSetChanged.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends BaseAdapter{

    private Context context;
    // 存放网络数据集合
    private List<NewsInfoResult.DataBean.NewsThumbBean> mList;
    /**
     * Holds only the most recently opened dialog; its close listener dismisses whatever this field
     * holds at tap time.
     */
    DialogImage dialog;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public ImageAdapter(List<NewsInfoResult.DataBean.NewsThumbBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setList(List<NewsInfoResult.DataBean.NewsThumbBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the held list in place; a null argument is ignored, but mList must already be set.
     */
    public void appendToList(List<NewsInfoResult.DataBean.NewsThumbBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            this.notifyDataSetChanged();
        }
    }

    public List<NewsInfoResult.DataBean.NewsThumbBean> getList() {
        return this.mList;
    }

    /**
     * Clears in place, which also empties the caller's list.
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
        final ImageAdapter.ViewHolder holder;
        final NewsInfoResult.DataBean.NewsThumbBean item = mList.get(position);
        // A new row is inflated with its views cached in a holder tag; a recycled row reuses them.
        if (convertView == null) {
            holder = new ImageAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.image_info, null);
            holder.image_id = (TextView) convertView.findViewById(R.id.image_id);
            holder.image_url = (ImageView) convertView.findViewById(R.id.image_url);
            convertView.setTag(holder);
        } else {
            holder = (ImageAdapter.ViewHolder) convertView.getTag();
        }
            if(!TextUtils.isEmpty(item.getFile_url())){
                holder.image_url.setVisibility(View.VISIBLE);
                // The width comes from SPUtil under "width", with 1 when it has not been stored.
                int width = (int) SPUtil.get(context, "width", 1);
                // With both file dimensions the view is sized to the picture first; without them
                // the picture is loaded at the view's own size.
                if(!TextUtils.isEmpty(item.getFile_height()) && !TextUtils.isEmpty(item.getFile_width())){
                    // Width 720 with a file 400 high and 1000 wide gives 720 × 0.4 = 288; the cast
                    // drops any fraction, and text that is not a number makes Double.valueOf
                    // throw.
                    double viewheight = (width)*((Double.valueOf(item.getFile_height()))/(Double.valueOf(item.getFile_width())));
                    holder.image_url.getLayoutParams().height=(int) (viewheight);
                    holder.image_url.getLayoutParams().width=width;
                }
                Picasso.with(context).load(item.getFile_url()).placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .into(holder.image_url);
            }else{
                // The default_image placeholder shows while default_info loads.
                Picasso.with(context).load(R.drawable.default_info).placeholder(R.drawable.default_image)
                        .error(R.drawable.default_info)
                        .into(holder.image_url);
            }
        // A new listener on every bind captures this row's record, so a recycled row opens the
        // image it now shows.
        holder.image_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default picture of a row without a url opens nothing.
                if (!TextUtils.isEmpty(item.getFile_url())) {
                    showImage(item.getFile_url().toString());
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a new dialog for the url on each call and keeps it in dialog; the close button
     * dismisses it.
     */
    public void showImage(final String url) {
        dialog = new DialogImage(context, url);
        dialog.getImageView();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Caches a row's views; it is stored as the row's tag.
     */
    static class ViewHolder {
        public TextView image_id;
        public ImageView image_url;
    }
}
