/*
 * Shows a paged, pull-to-refresh list of news loaded through NewsPresenter, whose
 * getMyNewList(page, TAG) is answered through getNewListResult or showError. The field page is
 * shared state between the request sites and the handlers. Pull-down, a resume after an item
 * click, and a result code of 1 each reset it to 1, while pull-up increments it. The result
 * handler replaces the adapter's rows for page 1 and appends them for later pages. It narrows the
 * pull mode when a page comes back empty.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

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
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.personalenter.adapter.NewmListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class NewListActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    private String TAG = NewListActivity.class.getName();
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.listView_label)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    private NewmListAdapter mAdapter;
    private List<NewsListResult.DataBean> itemList = new ArrayList<>();
    /**
     * Page of the most recent getMyNewList request, starting at 1. The result and error handlers
     * read it to choose between replacing rows, appending rows, or stepping back.
     */
    private int page = 1;
    /**
     * Stays false until an item is clicked, so onResume does not reload on the first resume after
     * onCreate. Nothing here clears it once set, so every later resume reloads page 1.
     */
    private boolean isResume = false;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        ButterKnife.inject(this);
        header.setTitle("本村新闻");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header action opens NewAddActivity with request code 1, and its answer arrives
        // in onActivityResult.
        header.setRight(0, getString(R.string.log_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                openActivityForResult(NewAddActivity.class, bundle, 1);
            }
        });
        // The loading indicator shown here is hidden by getNewListResult or showError.
        showLoading();
        getPresenter().getMyNewList(page, TAG);
        initView();
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Only a result code of 1 reloads page 1 and
        // rebuilds the adapter and listeners.
        switch (resultCode) {

            case 1:
                page = 1;
                getPresenter().getMyNewList(page, TAG);
                initView();
                initListener();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            page = 1;
            getPresenter().getMyNewList(page, TAG);
            initView();
            initListener();
        }
    }

    private void initListener() {
        // BOTH allows pull-down and pull-up. getNewListResult narrows it to PULL_FROM_START when a
        // page comes back empty, and each call here restores BOTH.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getMyNewList(page, TAG);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. For example, with page 2 loaded a
                // pull-up asks for page 3, and if that fails showError puts page back to 2.
                page++;
                getPresenter().getMyNewList(page, TAG);
            }


        });
    }

    private void initView() {

        // A new adapter wraps the current itemList each time this runs, so a rebuilt list starts
        // from whatever the last result stored there.
        mAdapter = new NewmListAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recording the click makes the next onResume reload page 1.
                isResume = true;
                Bundle bundle = new Bundle();
                // the pull-to-refresh header occupies position 0
                bundle.putString("new_id", mAdapter.getList().get(position - 1).getNews_id());
                bundle.putString("type_id", "2x");
                bundle.putString("state_id", mAdapter.getList().get(position - 1).getNews_status());
                openActivity(NewsInfoActivity.class, bundle);
            }
        });
    }

    /**
     * Left empty, because this screen drives its indicator with showLoading and hideLoading.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(NewsListResult data) {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        mlistView.onRefreshComplete();
        showToast(error);
    }

    @Override
    public void getNewListResult(NewsListResult data) {
        // This is set before the data is checked, so the empty view leaves its loading text even
        // when the response is null or an error.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        hideLoading();
        if (data != null) {
            // The list is used only when isSuccess returns true for the code. Otherwise the server's
            // message is shown.
            if (isSuccess(data.getErrorcode())) {
                // itemList is reassigned to the response list, which the branches below hand to
                // the adapter.
                itemList = data.getData();
                List<NewsListResult.DataBean> t_articles = itemList;
                if (t_articles == null || t_articles.size() == 0) {
                    // An empty first page clears the rows for the empty view. An empty later page
                    // only gets a toast.
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                    }
                    // With nothing more to load, pull-up stays off until a non-empty page or
                    // initListener restores BOTH.
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the rows, as after a pull-down. Later pages append, so a
                    // pull-up to page 3 adds its rows below those of pages 1 and 2.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                }

            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * The remaining NewsView callbacks are left empty on this screen.
     */
    @Override
    public void getNewInfoResult(NewsInfoResult data) {

    }

    @Override
    public void getNewMent(NewsMentResult data) {

    }

    @Override
    public void getPartyList(PartyResult data) {

    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides an indicator that may still be showing if the activity closes before a response
        // arrives.
        hideLoading();
    }
}
