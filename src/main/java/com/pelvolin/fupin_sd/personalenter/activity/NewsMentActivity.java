/*
 * Shows the comments of one news item as a pageable list. onCreate reads the item id from the
 * "pid" extra and asks NewsPresenter for page 1. Pulling down reloads page 1 and pulling up
 * requests the next page, and getNewMent either replaces or appends the adapter's rows depending
 * on page. The refresh listener and both result callbacks share the page counter, so each response
 * is read against the page that was last requested. Tapping a row opens the reply bar addressed to
 * that comment's author.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.pelvolin.fupin_sd.personalenter.adapter.CommentAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class NewsMentActivity extends BasePresentActivity<NewsPresenter> implements NewsView {

    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.listView_log)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    public static final String KEY_ID = "pid";
    @InjectView(R.id.linayout)
    LinearLayout linayout;
    @InjectView(R.id.m_edit)
    EditText m_edit;
    @InjectView(R.id.m_button)
    Button m_button;


    private final String TAG = NewsMentActivity.class.getName();
    /**
     * One-based number of the most recently requested page. The pull handlers change it before
     * asking, and showError rolls back a failed pull-up.
     */
    private int page = 1;
    private CommentAdapter mAdapter;
    private List<NewsMentResult.DataBean> itemList = new ArrayList<>();
    private String id = "";
    /**
     * Id of the comment tapped last. It is set together with uname as the reply target.
     */
    private String pid = "";
    private String uname = "";
    private final String comment_type = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.inject(this);

        // Without the id no request is sent and initView never runs, so the list has no adapter or
        // listeners.
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            showLoading();
            getPresenter().toNewMent(id, page, TAG);
            initView();
        } else {
            showToast(getString(R.string.show_error));
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    private void initView() {
        mHeader.setTitle("新闻评论");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        initListener();
        initAdapter();

    }

    private void initAdapter() {
        mAdapter = new CommentAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Opens the reply bar and clears any earlier draft before the new reply target is
                // set.
                linayout.setVisibility(View.VISIBLE);
                m_edit.setText(null);
                // 列表带有刷新头部，位置需减一
                uname = mAdapter.getList().get(position-1).getComment_user_name();
                m_edit.setHint("回复"+uname+":");
                pid = mAdapter.getList().get(position-1).getComment_id();
            }
        });
        m_button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String comment = m_edit.getText().toString();
                showToast(comment_type+"="+id+"="+pid+"="+comment);
                m_edit.setText(null);
            }
        });


    }

    private void initListener() {
        // Both pull directions start enabled. getNewMent falls back to pull-down only when a page
        // comes back empty, and turns both back on with the next non-empty page.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        mlistView.setEmptyView(empty_value);
        // This loading text shows until the first response arrives, and getNewMent then changes it
        // to the no-records text.
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, which getNewMent treats as a full replace.
                page = 1;
                getPresenter().toNewMent(id, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page before asking. For example, going from 2 to 3 means
                // getNewMent sees page 3 and appends the rows.
                page++;
                getPresenter().toNewMent(id, page, TAG);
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
        // Every response ends loading and the pull animation first, whatever its outcome.
        hideLoading();
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData();
                List<NewsMentResult.DataBean> t_articles = itemList;
                if (t_articles != null && t_articles.size() != 0) {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 clears the adapter and sets the new rows, and later pages are
                    // appended after the existing ones.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                } else {
                    // An empty page after the first only shows the "no more data" toast. The
                    // counter keeps that empty page's number, but pull-up is switched off, so the
                    // next fetch is a pull-down back to page 1.
                    if (page > 1) {
                        showToast("没有更多数据");
                    }

                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                showToast(data.getError());
            }
        }


    }

    @Override
    public void getPartyList(PartyResult data) {

    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

    }
}
