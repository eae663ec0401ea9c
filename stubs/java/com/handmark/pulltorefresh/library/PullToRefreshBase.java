// Stand-in for the unavailable pull-to-refresh library, written from the app's calls: a vertical
// LinearLayout around a scrolling view. Dragging down while that view is at its top calls
// onPullDownToRefresh; dragging up while it is at its bottom (mode BOTH) calls onPullUpToRefresh;
// onRefreshComplete hides the indicators.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean scrollingWhileRefreshing;
    private boolean refreshing;
    private OnRefreshListener2<T> listener;
    private float downY;
    /** The indicator of the pull in progress (header or footer), or null. */
    private TextView pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library compares the pull with its loading layout's size, after halving finger
        // travel by friction, and drags the content along; here a fixed 60 dp of travel decides
        // and only an indicator text shows.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer);
        addHeader(header);
    }

    protected abstract T createRefreshableView(Context context);

    /** Puts the pull-down indicator above the refreshable view. */
    protected void addHeader(View header) {
        addView(header, 0);
    }

    protected T getRefreshableView() {
        return refreshableView;
    }

    private TextView indicator(Context context) {
        TextView v = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setGravity(Gravity.CENTER);
        v.setVisibility(GONE);
        return v;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * The library returns an ILoadingLayout whose labels can be changed; this returns the view
     * itself, so the texts stay fixed.
     */
    public Object getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Follows a gesture; a move past the touch slop towards an end the view cannot scroll to starts a pull. */
    private boolean startPull(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = null;
        } else if (pulling == null && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            // The library also needs the vertical move to exceed the horizontal one; only the
            // vertical distance counts here, so a diagonal swipe can start a pull.
            if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                pulling = header;
            } else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
                pulling = footer;
            }
            if (pulling != null) {
                pulling.setText(pullText());
                pulling.setVisibility(VISIBLE);
            }
        }
        return pulling != null;
    }

    private String pullText() {
        return pulling == header ? "下拉刷新" : "上拉加载更多";
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return refreshing ? !scrollingWhileRefreshing : startPull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing || !startPull(e)) {
            return true;
        }
        float distance = (e.getY() - downY) * (pulling == header ? 1 : -1);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulling.setText(distance >= threshold ? "松开刷新" : pullText());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                TextView done = pulling;
                pulling = null;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold) {
                    refreshing = true;
                    done.setText("正在加载...");
                    if (listener != null) {
                        if (done == header) {
                            listener.onPullDownToRefresh(this);
                        } else {
                            listener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    done.setVisibility(GONE);
                }
                break;
        }
        return true;
    }
}
