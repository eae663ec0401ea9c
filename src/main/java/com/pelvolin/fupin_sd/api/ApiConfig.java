package com.pelvolin.fupin_sd.api;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.MyApplication;
import com.squareup.picasso.Transformation;

public class ApiConfig {

    /**
     * 接口地址: system property fupin.api, by default the server address of the app.
     */
    public static String getApiUrl() {
        return System.getProperty("fupin.api", "https://backend.example/rest.php");
    }

    /**
     * 设备唯一标识: the session uuid that login stores; "" before login.
     */
    public static String getUUID() {
        return (String) SPUtil.get(MyApplication.get(), Parameter.KEY_UUID, "");
    }

    /**
     * 设备UA标识
     */
    public static String getUserAgent() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    /**
     * Shrinks a bitmap to the width of the view and keeps its aspect ratio; narrower bitmaps, and
     * any bitmap while the view has no width yet, are returned unchanged.
     */
    public static Transformation setPicasso(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = view.getWidth();
                if (source.getWidth() == 0 || source.getWidth() < targetWidth) {
                    return source;
                }
                int targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
                if (targetHeight == 0 || targetWidth == 0) {
                    return source;
                }
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation desiredWidth";
            }
        };
    }
}
