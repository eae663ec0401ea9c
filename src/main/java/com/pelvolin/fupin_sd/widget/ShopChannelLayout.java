/*
 * Custom ViewGroup that lays out up to four children in the proportions of a 638 by 310 design: a
 * tall tile on the left and, to its right, one tile above two tiles. onMeasure sizes every child
 * from the screen width rather than from the parent's spec, and onLayout positions children by
 * index using widths and heights carried over from earlier children.
 */
package com.pelvolin.fupin_sd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.mylibrary.utils.ScreenUtils;

/**
 * Descripftion : 商品频道
 *          ——————————————————————————
 *          ｜        ｜                       ｜
 *          ｜       ｜                       ｜
 *          ———————
 *          ｜                                  ｜
 *         ———————————
 *          ｜                 ｜                  ｜
 *          ———————————————
 *
 */

public class ShopChannelLayout extends ViewGroup {

    // 间距
    private static final int DEFAULT_MAR = 2;


    private OnChannelItemClickListener onChannelItemClickListener;

    /**
     * 4个频道的监听接口
     */
    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        onChannelItemClickListener = listener;
    }

    public ShopChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension at the end overwrites the size this super call records.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 屏幕宽度
        int width = ScreenUtils.getScreenWidth(getContext());
        // For a 1080 pixel screen, height is 1080 * 310 / 638 = 524 after integer division.
        int height = width * 310 / 638;
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            View view = getChildAt(i);
            int viewW = 0;
            int viewH = 0;
            // With width 1080 and height 524, child 0 is 426 by 524, children 1 and 2 are 653 by
            // 262, and child 3 is 328 by 311; any further child gets 0 by 0.
            switch (i) {
                case 0:
                    viewW = width * 252 / 638;
                    viewH = height ;
                    break;
                case 1:
                    viewW = width * 386 / 638;
                    viewH = height * 155 / 310;
                    break;
                case 2:
                    viewW = width * 386 / 638;
                    viewH = height * 155 / 310;
                    break;
                case 3:
                    viewW = width * 194 / 638;
                    viewH = height * 184 / 310;
                    break;
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(viewW,MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(viewH,MeasureSpec.EXACTLY);
            measureChild(view, childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // left and top persist across iterations: child 0 uses their initial zeros, and any child
        // past index 3 reuses child 3's corner with a zero size.
        int left = 0;
        int top = 0;
        int rowOneWidth = 0;
        int rowTwoHeight = 0;
        int rowThreeWidth = 0;
        for (int i=0; i<count; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // Continuing the 1080 example, the bounds are (0,0,426,524), (428,0,1081,262),
            // (428,264,1081,526) and (1083,264,1411,575), with child 3 starting DEFAULT_MAR*2 past
            // the combined width of child 0 and child 2.
            switch (i) {

                case 0:
                    rowOneWidth = width;
                    break;
                case 1:
                    rowTwoHeight = height;
                    left = rowOneWidth + DEFAULT_MAR;
                    top = 0;
                    break;
                case 2:
                    rowThreeWidth = width;
                    left = rowOneWidth + DEFAULT_MAR;
                    top = rowTwoHeight + DEFAULT_MAR;
                    break;
                case 3:
                    left = rowOneWidth + DEFAULT_MAR*2 + rowThreeWidth;
                    top = rowTwoHeight + DEFAULT_MAR;
                    break;
            }
            view.layout(left, top, left+width, top+height);
        }
    }


    public interface OnChannelItemClickListener {
        public abstract void onChannelClick(View v,int sequenceId,String url);
    }


}
