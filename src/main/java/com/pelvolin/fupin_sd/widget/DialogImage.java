/*
 * Full-screen image preview dialog: the constructor stores the URL and builds the view at once,
 * loading the picture with Picasso under a titled header whose back icon dismisses the dialog.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.fupin_sd.R;
import com.squareup.picasso.Picasso;

public class DialogImage extends Dialog {

    private Context mContext;

    private String url;

    private ImageView imageView;
    private XHeader header;

    public DialogImage(Context context,String url) {
        super(context, R.style.Transparent);
        this.mContext = context;
        this.url = url;
        setCustomDialog();
    }

    public ImageView getImageView(){
        return imageView;
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.zoom_image, null);
        imageView = (ImageView) mView.findViewById(R.id.zoom_image);
        if (url.indexOf("http:") != -1 || url.indexOf("https:") != -1) {
            Picasso.with(mContext).load(url).error(R.drawable.default_image).into(imageView);
        } else {
            Picasso.with(mContext).load("file://" +url).error(R.drawable.default_image).into(imageView);
        }
        header = mView.findViewById(R.id.top);
        header.setTitle("预览图片");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Goes to super because this class's own setContentView overrides do nothing, which keeps
        // callers from replacing the layout.
        super.setContentView(mView);
    }

    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {

    }

    /**
     * Both listener setters attach to the image, so the later call replaces the earlier one.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
