/*
 * Shows a pull-to-refresh list of villager feedback entries, filtered by a status string and
 * loaded one page at a time through CunWuPresenter.getFeedback. onCreate injects the views, then
 * builds the adapter and the pull listeners, then init, whose selectTab call starts the first
 * request. The presenter replies through getFeedbackList or showError. Those callbacks fill or
 * extend the adapter and move the shared page counter. filter and page are shared state: the
 * header filter popup, the pull gestures and onResume all read or reset them before asking for
 * data.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.FeedbackAdapter;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentCunWu;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 村民反馈列表
 */

@RequiresPresenter(CunWuPresenter.class)
public class FeedbackActivity extends BasePresentActivity<CunWuPresenter> implements
        CunWuView {

    /**
     * Holds FragmentCunWu's class name, not this activity's, and is passed as the last argument of
     * every getFeedback call.
     */
    private final String TAG = FragmentCunWu.class.getName();

    @InjectView(R.id.top)
    XHeader header;

    @InjectView(R.id.listView)
    PullToRefreshListView mlistView;

    /**
     * A new popup is built on each tap of the right header button, and the field is nulled once it
     * is dismissed, so every dismiss path checks for null first.
     */
    private PopupWindow popupWindow;

    //筛选：全部：-1，未处理：1，已处理：2
    private String all = "-1";
    private String left = "1";
    private String right = "2";
    /**
     * Starts as all, so the first selectTab from init asks for every status.
     */
    private String filter = all;


    /**
     * A 1-based page index. selectTab and pull-down reset it to 1, pull-up increments it, and a
     * failed pull-up decrements it again.
     */
    private int page = 1;
    /**
     * Given to the adapter at construction; getFeedbackList later reassigns it to each successful
     * response's data.
     */
    private List<FeedbackListResult.DataBean> itemList = new ArrayList<>();
    /**
     * Set once an item is opened. From then on, every onResume reloads page 1 of the current
     * filter, while the first onResume leaves loading to init.
     */
    private boolean isResume = false;
    private FeedbackAdapter mAdapter;

    @InjectView(R.id.empty_value)
    TextView empty_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        // Must run before initAdapter, initListener and init, because they all use the injected
        // header, list and empty view.
        ButterKnife.inject(this);

        // initAdapter comes before init because init's selectTab calls mAdapter.cleanList.
        initAdapter();
        initListener();
        init();
    }

    private void init() {
        header.setTitle("村民反馈");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //右侧筛选按钮
        header.setRight(R.drawable.w_notice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupWindow_view = getLayoutInflater().inflate(R.layout.activity_popupwindow_right, null, false);
                // The popup is 250 pixels wide and as tall as its content, and it is focusable.
                popupWindow = new PopupWindow(popupWindow_view, 250, LinearLayout.LayoutParams.WRAP_CONTENT, true);

                popupWindow.showAsDropDown(v);
                // Touching the popup's root view dismisses it. The listener returns false, so it
                // does not consume the event.
                popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                /**
                 * 赋予功能
                 */
                Button bt0 = (Button) popupWindow_view.findViewById(R.id.p_all);
                // Each of the three buttons dismisses the popup and then reloads through selectTab
                // with its own status value.
                bt0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        selectTab(all);
                    }
                });

                Button bt1 = (Button) popupWindow_view.findViewById(R.id.p_no);
                bt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        selectTab(left);
                    }
                });
                Button bt2 = (Button) popupWindow_view.findViewById(R.id.p_yes);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        selectTab(right);
                    }
                });
            }

        });

        selectTab(filter);
    }

    /**
     * Example: selectTab("1") stores filter "1", resets page to 1, clears the adapter and requests
     * page 1 of status "1". The cases match literals equal to the all, left and right fields. Any
     * other tag is still stored in filter, but it only hides the loading indicator.
     */
    private void selectTab(String tag) {
        filter = tag;
        page = 1;
        // The loading indicator is hidden again in getFeedbackList, in showError, or in the
        // default branch.
        showLoading();
        mAdapter.cleanList();
        switch (tag) {
            case "-1"://全部
                getPresenter().getFeedback(all, page, TAG);
                break;
            case "1"://未处理
                getPresenter().getFeedback(left, page, TAG);
                break;
            case "2"://已处理
                getPresenter().getFeedback(right, page, TAG);
                break;
            default:
                hideLoading();
                break;
        }
    }


    private void initAdapter() {
        mAdapter = new FeedbackAdapter(itemList, FeedbackActivity.this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isResume = true;
                Bundle bundle = new Bundle();
                bundle.putString("LID",
                        mAdapter.getList().get(position - 1).getAppeal_id());
                openActivity(FeedBackInfoActivity.class, bundle);
            }
        });
    }

    private void initListener() {
        //下拉刷新
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        //空数据处理
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getFeedback(filter, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with page 2 shown, a pull-up asks for page 3. The result is appended,
                // or page drops back to 2 on failure.
                page++;
                getPresenter().getFeedback(filter, page, TAG);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(CunWuResult result) {

    }

    @Override
    public void recognitionListResult(CunWuListResult result) {

    }

    @Override
    public void rListInfoResult(HelpInfoResult result) {

    }

    //加载村民反馈列表信息
    @Override
    public void getFeedbackList(FeedbackListResult result) {
        // Runs before the result is checked, so a null result also stops the loading indicator and
        // the pull refresh.
        hideLoading();
        mlistView.onRefreshComplete();
        empty_value.setText("没有相关记录");
        if (result != null) {
            // The data branch runs when isSuccess returns true. Any other code shows the server's
            // error text instead.
            if (isSuccess(result.getErrorcode())) {
                itemList = result.getData();
                List<FeedbackListResult.DataBean> t_articles = itemList;
                if (t_articles != null && t_articles.size() != 0) {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the whole list, which covers selectTab, pull-down and
                    // onResume. Any later page is appended.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                } else {
                    // An empty page after the first only shows a toast and keeps the rows. An
                    // empty first page clears the list.
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                    }
                    // Pulling up is disabled until a later non-empty response sets the mode back
                    // to BOTH.
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // A failed pull-up hands its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
                showToast(result.getError());
            }
        }
    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult result) {

    }

    @Override
    public void getHelpInfoEditResult(BeanResult result) {

    }

    @Override
    public void getHelpTab(HelpTypeResult result) {

    }

    @Override
    public void getHelpMember(HelpMenberResult result) {

    }

    @Override
    public void getHelpList(HelpListResult result) {

    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // isRefreshing has to be read before onRefreshComplete ends the refresh. Only a failed
        // pull-up, where page is above 1, gives its page back, for example 3 becomes 2.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        mlistView.onRefreshComplete();
        showToast(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after returning from a detail screen opened from the list.
        if (isResume) {
            selectTab(filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator still showing from a request that has not finished.
        hideLoading();
    }
}
