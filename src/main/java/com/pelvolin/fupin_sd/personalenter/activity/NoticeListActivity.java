/*
 * Shows a paged list of notices that the user refreshes by pulling down and extends by pulling up.
 * onCreate shows the loading indicator and asks the ItemPresenter for page 1, then sets up the
 * header, the list listeners and the adapter. Each pull sets page and sends toNotice again.
 * Replies come back through getNoticeList, which uses page to choose between replacing and
 * appending the adapter's rows and narrows or restores the pull mode. showError undoes a failed
 * page step. The remaining ItemLabelView callbacks are left empty.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.NotiteAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Desc:通知列表
 */
@RequiresPresenter(ItemPresenter.class)
public class NoticeListActivity extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
    public static final String KEY_ID = "pid";

    private final String TAG = NoticeListActivity.class.getName();

    @InjectView(R.id.top)
    XHeader mHeader;

    @InjectView(R.id.listView_log)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;

    /**
     * Holds the rows on screen; getNoticeList fills it through cleanList, setList and
     * appendToList.
     */
    private NotiteAdapter mAdapter;
    /**
     * 1-based page index. Pull-down resets it to 1 and pull-up advances it. getNoticeList reads it
     * to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Starts empty and is handed to the adapter when it is created; getNoticeList later points
     * this field at each reply's data.
     */
    private List<NoticeResult.DataBean> itemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.inject(this);
        // Page 1 is requested here; later pages come only from pull gestures.
        showLoading();
        getPresenter().toNotice(page, TAG);
        initView();
    }

    private void initView() {
        mHeader.setTitle("通知列表");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initListener();
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new NotiteAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);
    }

    private void initListener() {
        // BOTH allows pull-down refresh and pull-up paging. getNoticeList narrows this to
        // PULL_FROM_START once a page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows while the adapter has no rows. Its text reads as loading until the
        // first reply switches it to the no-records message.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().toNotice(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, a pull-up asks for page 3; if that fails,
                // page drops back to 2.
                page += 1;
                getPresenter().toNotice(page, TAG);
            }
        });
    }

    @Override
    public void getItemList(ItemListResult itemListResult) {

    }

    @Override
    public void getItemInfo(ItemInfoResult o) {

    }

    @Override
    public void addItem(BeanResult o) {

    }

    @Override
    public void editItemInfoSum(BeanResult o) {

    }

    @Override
    public void getCommentList(CommentResult o) {

    }

    /**
     * Handles every toNotice reply. The loading and refresh indicators are stopped first in all
     * cases, including a null result. Data is shown only when isSuccess returns true. Otherwise the
     * server's error text is toasted.
     */
    @Override
    public void getNoticeList(NoticeResult o) {
        hideLoading();
        // Any reply, even a failed one, replaces the loading text, because the request has
        // finished.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (o != null) {
            if (isSuccess(o.getErrorcode())) {
                itemList = o.getData();
                List<NoticeResult.DataBean> t_articles = itemList;

                // Empty-page example: at page 3 an empty reply toasts that there is no more and
                // keeps the rows already shown; at page 1 it clears the adapter so the empty view
                // appears. Either way pull-up is switched off, and page keeps its value until a
                // pull-down sets it to 1.
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                    }
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // A non-empty page turns pull-up back on, for example after a pull-down that
                    // follows an empty page.
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the existing rows; any later page is added after them.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                }
            } else {
                // A failed pull-up hands its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page -= 1;
                }
                showToast(o.getError());
            }
        }
    }

    @Override
    public void getCommentResult(CommentBean o) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(ItemLabelResult o) {

    }


    @Override
    public void showError(String error) {
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        // Stops the pull indicator whether the failure came from a pull or from the first load.
        mlistView.onRefreshComplete();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides an indicator still showing if the screen closes before the reply.
        hideLoading();
    }
}
