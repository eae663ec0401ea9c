/*
 * Supplies banner pages for a ConvenientBanner of news items. createView inflates a page and keeps
 * its image, title and id views in fields, and UpdateUI then fills those views from one news item.
 * The image is the item's first thumbnail loaded through Picasso, sized to the stored screen width
 * when the file's dimensions are known. Tapping the image opens NewsInfoActivity with the news id
 * and two fixed extras.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mylibrary.utils.SPUtil;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.personalenter.activity.NewsInfoActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeBannerAdapter implements CBPageAdapter.Holder<NewsListResult.DataBean> {
    /**
     * These fields hold the views from the latest createView on this holder, so createView must
     * run before UpdateUI.
     */
    private ImageView imageView;
    private TextView title,pid;
    private View view;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        title=(TextView)view.findViewById(R.id.iv_title);
        pid=(TextView)view.findViewById(R.id.iv_id);
        imageView = (ImageView) view.findViewById(R.id.iv_banner);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final NewsListResult.DataBean data) {
        // With no thumbnails nothing is loaded, and the ImageView keeps whatever it showed before.
        List<NewsListResult.DataBean.NewsThumbBean> list = data.getNews_thumb();
        if (list.size() > 0) {
            if(!TextUtils.isEmpty(list.get(0).getFile_url())){
                // The width is read from SPUtil under "width", with 1 if the key has not been
                // stored.
                int width = (int) SPUtil.get(context, "width", 1);
                if(!TextUtils.isEmpty(list.get(0).getFile_height()) && !TextUtils.isEmpty(list.get(0).getFile_width())){
                    // The height keeps the file's aspect ratio at that width: width 1080 with a
                    // file 600 high and 800 wide gives 1080 × 0.75 = 810, and the cast drops any
                    // fraction. Text that is not a number makes Double.valueOf throw.
                    double viewheight = (width)*((Double.valueOf(list.get(0).getFile_height()))/(Double.valueOf(list.get(0).getFile_width())));
                    imageView.getLayoutParams().height=(int) (viewheight);
                    imageView.getLayoutParams().width=width;
                }
                // The download is resized to 480x320 whatever the view size is, with or without
                // the file's sizes.
                Picasso.with(context).load(list.get(0).getFile_url()).resize(480,320)
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .into(imageView);
            }else{
                // An empty url loads the default drawable instead.
                Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info)
                        .into(imageView);
            }
        }
        title.setText(data.getNews_name());
        pid.setText(data.getNews_id());
        // The listener is set on each update, so a tap opens the news item currently shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUrl(context,data.getNews_id());
            }
        });
    }

    /**
     * Extras are added only when a bundle is given.
     */
    private void goActivity(Context context,Class<? extends Activity> mClass, Bundle bundle) {
        Intent intent = new Intent(context, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /**
     * An empty id does nothing; otherwise the activity gets the id under "new_id" plus the fixed
     * values "1x" and "2".
     */
    private void checkUrl(Context context,String pid){
        if (!TextUtils.isEmpty(pid)) {
            Bundle b = new Bundle();
            b.putString("new_id", pid);
            b.putString("type_id","1x");
            b.putString("state_id","2");
            goActivity(context, NewsInfoActivity.class, b);
        }
    }
}
