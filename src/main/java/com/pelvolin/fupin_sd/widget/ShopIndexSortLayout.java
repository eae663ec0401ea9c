/*
 * Vertical LinearLayout that, at construction, caches an inflater and the screen width and fills
 * four fixed category labels; the imgs slots stay zero and the click listener is only stored.
 */
package com.pelvolin.fupin_sd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.mylibrary.utils.ScreenUtils;

/**
 * Descrifption : 商城首页分类
 */

public class ShopIndexSortLayout extends LinearLayout{


    private int[] imgs = new int[4];
    /**
     * Four label slots, indices 0 to 3, all filled in the constructor.
     */
    private String texts[] = new String[4];
    private LayoutInflater inflater;
    private int width;
    private View mView;

    private OnSortItemClickListener onSortItemClickListener;
    public void setOnSortItemClickListener(OnSortItemClickListener listener) {
        onSortItemClickListener = listener;
    }

    public ShopIndexSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        width = ScreenUtils.getScreenWidth(context);
        setOrientation(VERTICAL);

        texts[0]="便利超市";
        texts[1]="生鲜果蔬";
        texts[2]="休闲食品";
        texts[3]="生活服务";

    }

     /**
      * Callers receive the clicked view and an integer position.
      */
     public interface OnSortItemClickListener {
        public void onSortItemClick(View v, int position);
    }



}
