/*
 * Popup window that makes itself focusable and dismissible by outside touches, caches the screen
 * size once at construction, and shows itself centred horizontally on the screen just below an
 * anchor view.
 */
package com.pelvolin.fupin_sd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

//订单类型
public class OrderTypePopWindow extends PopupWindow {
    private Context mContext;
    private ListView mListView;

    private String[] mStringArray;

    private int mScreenWidth;
    private int mScreenHeight;

    private final int[] mLocation = new int[2];// 存放控件的坐标
    private Rect mRect = new Rect();// 控件所在矩形
    private int popupGravity = Gravity.NO_GRAVITY;//窗口的类型

    public OrderTypePopWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OrderTypePopWindow(Context context, int width, int height) {
        mContext = context;
        setFocusable(true);// 获得焦点
        // 设置弹窗内可点击
        setTouchable(true);
        // 设置弹窗外可点击
        setOutsideTouchable(true);
        // 获取手机屏幕的尺寸
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Read once, so after a rotation these still hold the size from construction time.
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        // 设置弹窗的宽高
        setWidth(width);
        setHeight(height);

        setBackgroundDrawable(new BitmapDrawable());
        initUI();


    }

    private void initUI() {
    }


    public void show(View view) {
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());
        // x centres the popup from its set width: a 1080 screen and a width of 600 give 240. With
        // WRAP_CONTENT, getWidth() is -2, so x is 541. y is the anchor's bottom edge in screen
        // coordinates.
        showAtLocation(view, popupGravity, mScreenWidth / 2 - getWidth() / 2, mRect.bottom);
    }

    /**
     * Reports a chosen name and its position; setItemOnClickListener only stores it.
     */
    public interface OnItemOnClickListener {
        void onItemClick(String name, int position);
    }

    private OnItemOnClickListener mItemOnClickListener;

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }
}
