/*
 * Custom ViewGroup that tiles up to five children into a fixed grid: a tall tile on the left
 * spanning two thirds of the height, two stacked tiles beside it, and a bottom row of two,
 * separated by DEFAULT_MAR pixel gaps. onMeasure sizes each child by its index, and onLayout
 * places each one using widths and heights remembered from earlier children, so both passes rely
 * on index order.
 */
package com.pelvolin.fupin_sd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DescripFtion : 商品模块
 *         ————————————————————————
 *          ｜           ｜             ｜
 *          ｜           ｜             ｜
 *          — ——————
 *          ｜           ｜             ｜
 *         ———————————
 *
 */
public class HomeGoodsLayout extends ViewGroup{


    private Context context;
    LayoutInflater inflater;
    private OnSortChildListener listener;

    // 间距
    private static final int DEFAULT_MAR = 2;

    public HomeGoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按5个方块平分屏幕
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the spec sizes are used and the modes are ignored, so the parent must supply
        // bounded sizes.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();

        for(int i=0; i<childCount; i++) {
            View child = getChildAt(i);
            int childWidth = 0;
            int childHeight = 0;
            // Worked case for width 1002 and height 602: child 0 is 500 by 400, children 1 to 3
            // are 500 by 200, and child 4 is 501 by 200 because it skips the margin; any child
            // past index 4 is measured 0 by 0.
            switch (i) {
                case 0:
                    childWidth = (width - DEFAULT_MAR) / 2;
                    childHeight = ((height - DEFAULT_MAR)/3)*2;
                    break;
                case 1:
                    childWidth =  (width - DEFAULT_MAR) / 2;
                    childHeight=(height - DEFAULT_MAR)/3;
                    break;
                case 2:
                     childWidth =  (width - DEFAULT_MAR) / 2;
                    childHeight=(height - DEFAULT_MAR)/3;
                    break;
                case 3:
                    childWidth =  (width - DEFAULT_MAR) / 2;
                    childHeight=(height - DEFAULT_MAR)/3;
                    break;
                case 4:
                    childWidth =  width/2 ;
                    childHeight=(height - DEFAULT_MAR)/3;
                    break;
            }

            int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            measureChild(child, childWidthSpec, childHeightSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int rowOneWidth = 0;
        // Sizes saved from child 0, child 1 and child 3 feed the positions of later children, so
        // they only hold real values once those children have been visited in order.
        int rowOneHeight = 0;
        int rowTwoHeight = 0;
        int rowThreeWidth = 0;

        for(int i=0; i<count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            // With the 1002 by 602 sizes, the children land at (0,0,500,400), (502,0,1000,200),
            // (502,202,1000,400), (2,402,500,600) and (502,402,1001,600); right edges are computed
            // from rowOneWidth, so children 1 and 2 end up DEFAULT_MAR narrower than measured.
            switch (i) {

                case 0:
                    rowOneWidth = childWidth;
                    rowOneHeight = childHeight;
                    //第一个图标左上右下
                    left = 0;
                    top = 0;
                    right = childWidth;
                    bottom = childHeight;
                    break;
                case 1:
                    rowTwoHeight = childHeight;
                    //第二个图标，右、下边各让出间距
                    left = rowOneWidth + DEFAULT_MAR;
                    top = 0;
                    right = rowOneWidth + childWidth;
                    bottom = childHeight;
                    break;
                case 2:
                    left = DEFAULT_MAR+rowOneWidth;
                    top = DEFAULT_MAR + rowTwoHeight;
                    right = rowOneWidth + childWidth;
                    bottom = rowTwoHeight + childHeight;
                    break;
                case 3:
                    rowThreeWidth = childWidth;
                    left = DEFAULT_MAR;
                    top = DEFAULT_MAR+rowOneHeight;
                    right = childWidth;
                    bottom = rowOneHeight + childHeight;
                    break;
                case 4:
                    left = DEFAULT_MAR + rowThreeWidth;
                    top = DEFAULT_MAR+rowOneHeight;
                    right = rowThreeWidth + childWidth;
                    bottom = rowOneHeight + childHeight;
                    break;
            }

            // Coordinates are relative to this layout and ignore l, t, r and b; children past
            // index 4 keep all-zero bounds.
            child.layout(left, top, right, bottom);
        }

    }


    /**
     * 扩展接口
     */
    public void setListener(OnSortChildListener listener) {
        this.listener = listener;
    }

    public interface OnSortChildListener {
        public void getSortId(String itemId,String itemName, String url,String type);
        public void getItemId(String itemId,String itemName);
    }
}
