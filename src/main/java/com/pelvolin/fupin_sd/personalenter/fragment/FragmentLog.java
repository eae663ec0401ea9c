/*
 * Shows a paged list of log entries with pull-to-refresh, and lets the user add, open and delete
 * entries. Requests go to the presenter with the page number as a string, and replies come back
 * through getResult, getDelLog and showError. The page field is shared by all of them: full
 * reloads reset it to 1, pull-up raises it, and failed pull-ups lower it again. Each reply decides
 * whether rows replace or extend the list, and whether pull-up stays enabled.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.bean.LogResult;
import com.pelvolin.fupin_sd.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.LogInfoActivity;
import com.pelvolin.fupin_sd.personalenter.adapter.LogAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.LogPresenter;
import com.pelvolin.fupin_sd.personalenter.view.LogView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Names the presenter class for the nucleus factory; getPresenter() returns that LogPresenter
 * instance.
 */
@RequiresPresenter(LogPresenter.class)
public class FragmentLog extends BasePresentActivity<LogPresenter> implements LogView {

    private final String TAG = FragmentLog.class.getName();
    @InjectView(R.id.top) XHeader mHeader;
    @InjectView(R.id.listView_log) PullToRefreshListView mlistView;
    private LogAdapter mAdapter;

    /**
     * One-based page number of the most recent list request.
     */
    private int page = 1;
    /**
     * Starts as the empty list given to the adapter; getResult replaces the reference with each
     * response's data.
     */
    private List<LogResult.DataBean> itemList = new ArrayList<>();

    @InjectView(R.id.empty_value)
    TextView empty_value;

    private boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_log);
        // Must run after setContentView so the injector can find the three ids in the inflated
        // layout.
        ButterKnife.inject(this);
        showLoading();
        getPresenter().getLogList("" + page, TAG);
        initView();
        initAdapter();
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code; a result code of 4 reloads from page
        // 1 and reapplies the header.
        switch (resultCode) {
            case 4:
                page = 1;
                getPresenter().getLogList("" + page, TAG);
                initView();
                break;
        }
    }


    private void initView() {
        mHeader.setTitle(getString(R.string.log_title));
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentLog.this.finish();
            }
        });
        // Opens the add screen with request code 4; onActivityResult reloads the list when that
        // screen returns result code 4.
        mHeader.setRight(0, getString(R.string.log_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResume = true;
                Bundle bundle = new Bundle();
                openActivityForResult(LogAddActivity.class, bundle, 4);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new LogAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one to skip the header row the pull-to-refresh list adds at position
                // 0, so tapping position 3 opens list index 2.
                bundle.putString("LID",mAdapter.getList().get(position - 1).getLog_id());
                openActivity(LogInfoActivity.class, bundle);
            }
        });
    }

    private void initListener() {
        // BOTH enables pull-down and pull-up; getResult narrows this to PULL_FROM_START once a
        // page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        // The empty view appears while the adapter has no rows; its text starts as a loading
        // message and getResult switches it to a no-records message.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getLogList("" + page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request is sent, and failure paths lower it again.
                page++;
                getPresenter().getLogList("" + page, TAG);
            }
        });

        mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Kept final so both button listeners can dismiss the same dialog.
                final MaterialDialog deleteDialog = new MaterialDialog(FragmentLog.this).setTitle("删除日志").setMessage("确定要删除日志吗?删除后不可恢复!");
                deleteDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        // Uses the same one-row offset as item clicks; getDelLog hides the loading
                        // indicator shown here.
                        getPresenter().toDelLog(mAdapter.getList().get(position - 1).getLog_id(), TAG);
                        deleteDialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                // Returning true consumes the long press, so the item click that opens the entry
                // is not fired as well.
                return true;
            }
        });
    }

    @Override
    public void getResult(LogResult data) {
        hideLoading();
        // Set before any check, so an empty list from now on shows the no-records text instead of
        // the loading text.
        empty_value.setText("没有相关记录");
        // Ends the refresh indicator for success, failure and null data alike.
        mlistView.onRefreshComplete();
        if (data != null) {
            // A true isSuccess result is the branch that accepts the data; otherwise the server's
            // message is shown.
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData();
                List<LogResult.DataBean> t_articles = itemList;
            /*
            没有更多数据时,隐藏上拉加载
             */
                if (null == t_articles || 0 == t_articles.size()) {
                    // For example, a pull-up to page 3 that returns nothing only shows a toast and
                    // keeps pages 1 and 2 on screen, while an empty page 1 clears the list.
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                        mAdapter.setList(itemList);
                    }
                    // Disables pull-up until a later non-empty response switches the mode back to
                    // BOTH.
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            /*
            有数据时,刷新数据列表
             */
                if (page == 1) {
                    mAdapter.cleanList();
                    mAdapter.setList(t_articles);
                } else {
                    mAdapter.appendToList(t_articles);
                }
            } else {
                // A failed pull-up hands its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            // Pull-down resets page to 1, so a page above 1 during a refresh points to a pull-up.
            page--;
        }
        mlistView.onRefreshComplete();
        showToast(error);
    }

    @Override
    public void getLogInfo(LogInfoResult data) {

    }

    @Override
    public void getDelLog(BeanResult data) {
        // Hides the indicator shown for the delete; a successful delete's reload shows none.
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                // After a successful delete, the list is reloaded from page 1 so it matches the
                // server; the success message is read from getError.
                page=1;
                getPresenter().getLogList("" + page, TAG);
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also hides the indicator when the screen is destroyed while a request shown with
        // showLoading is still pending.
        hideLoading();
    }
}
