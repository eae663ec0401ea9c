// Stand-in for the unavailable banner library, written from the app's calls: a ViewPager of pages
// with indicator dots, turning to the next page on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT(Gravity.LEFT), ALIGN_PARENT_RIGHT(Gravity.RIGHT), CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler();
    private int[] indicatorRes;
    private long turnMillis;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (count() > 1) {
                // From the last page this jumps back to page 0, scrolling across every page, where
                // the library's looping pager keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count());
                // The library pauses turning while the banner is touched and restarts it on
                // release; this timer runs on through touches and manual swipes.
                handler.postDelayed(this, turnMillis);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dots = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        pager.setAdapter(new CBPageAdapter<>(holderCreator, data));
        showDots();
        return this;
    }

    public void setPageIndicator(int[] res) {
        indicatorRes = res;
        showDots();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        dots.requestLayout();
    }

    private int count() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private void showDots() {
        dots.removeAllViews();
        if (indicatorRes == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dot.setImageResource(indicatorRes[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }

    public void startTurning(long millis) {
        turnMillis = millis;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, millis);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }
}
