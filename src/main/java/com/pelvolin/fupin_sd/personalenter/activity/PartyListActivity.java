/*
 * Shows a paged, pull-to-refresh list of party items for a type passed in the launching intent,
 * fetched through NewsPresenter and opened in PartyInfoActivity on tap. onCreate reads the type,
 * requests page 1, and sets up the header, adapter and refresh listeners. Pulling down resets the
 * shared page counter to 1, and pulling up increments it before asking again. Results arrive in
 * getPartyList, which replaces the adapter contents on page 1, appends on later pages, and turns
 * off pull-up when a page comes back empty. On failures the page counter is rolled back, so the
 * next pull-up retries the same page.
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
import com.pelvolin.fupin_sd.personalenter.adapter.PartyListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class PartyListActivity extends BasePresentActivity<NewsPresenter> implements NewsView {

    /**
     * Intent extra holding the type string; without it onCreate only shows an error toast and sets
     * up no adapter, header or listeners.
     */
    public static final String KEY_TYPE = "type_id";

    @InjectView(R.id.top)
    XHeader header;

    private String TAG = PartyListActivity.class.getName();

    private String id;


    @InjectView(R.id.listView_label)
    PullToRefreshListView mlistView;

    @InjectView(R.id.empty_value)
    TextView empty_value;

    private List<PartyResult.DataBean> itemList = new ArrayList<>();
    private PartyListAdapter mAdapter;

    /**
     * Page of the most recent request: it starts at 1, the refresh listeners change it, and the
     * error paths roll it back.
     */
    private int page = 1;

    /**
     * Type sent with every getPartyList request; it stays empty unless read from the intent.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        ButterKnife.inject(this);
        if (hasExtra(KEY_TYPE)) {
            type = getIntent().getStringExtra(KEY_TYPE);
            getPresenter().getPartyList(type, page, TAG);

            header.setTitle("列表");
            header.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initView();
            initListener();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Only result code 1 causes a reload: it calls getMyNewList with the current page and builds a
     * new adapter and listeners. Every other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                getPresenter().getMyNewList(page, TAG);
                initView();
                initListener();
                break;
            default:
                break;
        }
    }


    private void initListener() {
        // BOTH allows pull-down and pull-up; getPartyList narrows this to PULL_FROM_START when a
        // page is empty and sets BOTH again when items arrive.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);// 设置在刷新时可滚动

        // The empty view shows the loading text until the first result arrives, when getPartyList
        // replaces it with the no-records text.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from the first page, so the next result replaces the
                // list instead of appending.
                page = 1;
                getPresenter().getPartyList(type, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Increments before the request goes out, so a pull-up after page 2 asks for page
                // 3; showError and a failed result decrement to undo this.
                page++;
                getPresenter().getPartyList(type, page, TAG);
            }
        });
    }

    private void initView() {
        mAdapter = new PartyListAdapter(itemList, PartyListActivity.this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one from the clicked position to index the adapter list, so position 1
                // reads item 0. That item's article id is passed as t_id to PartyInfoActivity.
                bundle.putString("t_id", mAdapter.getList().get(position - 1).getArticle_id());
                openActivity(PartyInfoActivity.class, bundle);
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

    }

    @Override
    public void getNewInfoResult(NewsInfoResult data) {

    }

    @Override
    public void getNewMent(NewsMentResult data) {

    }

    @Override
    public void getPartyList(PartyResult data) {
        // Every call, even one with null data, stops the refresh animation, hides loading and
        // swaps in the no-records text.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        hideLoading();
        if (data != null){
            if (isSuccess(data.getErrorcode())){
                // The field now refers to the list from this response, and the adapter is updated
                // through cleanList, setList or appendToList below.
                itemList = data.getData();
                List<PartyResult.DataBean> t_articles = itemList;
                // Example: if page 3 returns no items, a toast appears and the loaded rows stay;
                // if page 1 returns none, the adapter is cleared. In both cases pull-up is
                // disabled until a non-empty page sets BOTH again.
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1)
                        showToast("没有更多数据");
                    else
                        mAdapter.cleanList();
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the whole adapter list, and any later page adds to the end
                    // of it.
                    if (page == 1) {//清空list
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }

                }
            }else{
                // A server-side error also gives back the incremented page, so if page 3 fails the
                // counter drops to 2 and the next pull-up asks for 3 again.
                if (page > 1) {
                    page--;
                }
                showToast(data.getError());
            }
        }
    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still showing when the activity is destroyed.
        hideLoading();
    }
}
