/*
 * Shows a paged, pull-to-refresh list of projects in an activity and lets the user open, add or
 * delete one. Every load goes through the presenter's getItemList with the current id, page and
 * tag. The presenter answers through the ItemLabelView callbacks, chiefly getItemList, which fills
 * or extends the adapter, and showError, which undoes a failed page step. The refresh listener
 * moves the page counter, and the callbacks read it to choose between replacing and appending
 * rows. A result code 1 from the add screen, or a resume after a row was touched, resets to page 1
 * and rebuilds the adapter and listeners.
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
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.ItemInfoActivity;
import com.pelvolin.fupin_sd.personalenter.adapter.ItemListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ItemPresenter.class)
public class ContentFragment extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
    private String TAG = ContentFragment.class.getName();
    private static final String ARG_PARAM1 = "id";
    /**
     * Set back to the string "-1" on every reload; nothing else in this class assigns it.
     */
    private String id = "-1";
    @InjectView(R.id.listView_label)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    @InjectView(R.id.top)
    XHeader header;
    private ItemListAdapter mAdapter;
    /**
     * Backing list handed to each new adapter; getItemList replaces this reference with the latest
     * response list.
     */
    private List<ItemListResult.DataEntity.ProjectEntity> itemList = new ArrayList<>();
    /**
     * One-based page of the last request: pull-down sets it to 1, pull-up adds one, and a failed
     * pull-up takes that one back.
     */
    private int page = 1;
    /**
     * Set by a row tap or long press so that onResume refetches page 1; nothing here clears it, so
     * after the first touch every resume reloads.
     */
    private boolean reloadOnResume = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content);
        // Injection has to come after setContentView and before any use of header, mlistView or
        // empty_value, which stay null until then.
        ButterKnife.inject(this);
        // Starts the first-page fetch; the loading indicator shown at the end of onCreate is
        // hidden again in getItemList or showError.
        getPresenter().getItemList(id, page, TAG);
        header.setTitle("项目");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentFragment.this.finish();
            }
        });
        // The right button opens the add screen with request code 1, and its answer comes back
        // through onActivityResult.
        header.setRight(0, getString(R.string.log_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                openActivityForResult(ItemAddActivity.class, bundle, 1);
            }
        });
        initView();
        initListener();
        showLoading();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the opened screen set, not on the request code; only code 1
        // reloads, and any other result leaves the list as it is.
        switch (resultCode) {
            case 1:
                page = 1;
                id = "-1";
                getPresenter().getItemList(id, page, TAG);
                // initView builds a fresh adapter around the current itemList and reattaches the
                // item listeners, so the reloaded page lands in a new adapter.
                initView();
                initListener();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so the initial fetch is not sent twice.
        if (reloadOnResume) {
            page = 1;
            id = "-1";
            getPresenter().getItemList(id, page, TAG);
            initView();
            initListener();
        }
    }

    /**
     * 设置刷新
     */
    private void initListener() {
        // BOTH allows pull-down (reload page 1) and pull-up (next page); getItemList narrows this
        // to PULL_FROM_START once a page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows the loading text until the first response replaces it with the
        // no-records message.
        mlistView.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;
                getPresenter().getItemList(id, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Incremented before the request, so a pull-up from page 2 asks for page 3; if
                // that fails, getItemList or showError steps the counter back to 2.
                page++;
                getPresenter().getItemList(id, page, TAG);
            }
        });
    }

    /**
     * 设置适配器和数据
     */
    private void initView() {
        mAdapter = new ItemListAdapter(itemList, ContentFragment.this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reloadOnResume = true;
                Bundle bundle = new Bundle();
                // Row positions run one ahead of the adapter list, so position 1 reads index 0;
                // the project id travels under the key PID.
                bundle.putString("PID", mAdapter.getList().get(position - 1).getProject_id());
                openActivity(ItemInfoActivity.class, bundle);
            }
        });

        mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                reloadOnResume = true;
                final MaterialDialog deleteDialog = new MaterialDialog(ContentFragment.this)
                        .setTitle("删除项目").setMessage("确定要删除项目吗?删除后不可恢复!");
                deleteDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        // Reads the project when Yes is pressed, using the position captured as
                        // final when the dialog opened and the same one-row offset as a tap.
                        ItemListResult.DataEntity.ProjectEntity project = mAdapter.getList().get(i - 1);
                        getPresenter().toDeleteItem(project.getProject_id(), "0", TAG);
                        deleteDialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog.show();
                // Returning true consumes the long press, so no ordinary item click fires after
                // it.
                return true;
            }
        });
    }


    @Override
    public void getResult(ItemLabelResult data) {

    }

    @Override
    public void getItemList(ItemListResult data) {
        // Ends loading, swaps the empty view's loading text and stops the refresh animation before
        // the data is checked, so these steps also run for a null or failed result.
        hideLoading();
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (data != null) {
            // The true branch of isSuccess is the success path here.
            if (isSuccess(data.getErrorcode())) {
                // itemList now points at the response list, which is the one the next initView
                // would wrap.
                itemList = data.getData().getProject();
                List<ItemListResult.DataEntity.ProjectEntity> t_articles = itemList;
                if (null == t_articles || t_articles.size() == 0) {
                    // An empty page beyond the first only reports the end: the rows already shown
                    // stay, and page keeps its value. For example, an empty page 3 leaves page at
                    // 3 until a pull-down resets it to 1.
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                        mAdapter.setList(itemList);
                    }
                    // With no more data, pull-up is switched off; a later non-empty response
                    // restores BOTH in the branch below.
                    mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces the rows and any later page appends, e.g. pages 1 and 2 of
                    // ten rows each leave twenty rows.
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
                    page--;
                }
                showToast(data.getError());
            }
        }
    }

    @Override
    public void getItemInfo(ItemInfoResult data) {
    }

    @Override
    public void addItem(BeanResult data) {
        // On success the server's message is shown and page 1 is reloaded with the current id; on
        // failure only the message is shown. A null result does nothing.
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                page = 1;
                getPresenter().getItemList(id, page, TAG);
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void editItemInfoSum(BeanResult data) {
    }

    @Override
    public void getCommentList(CommentResult data) {
    }

    @Override
    public void getNoticeList(NoticeResult data) {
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
    public void showError(String error) {
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page--;
        }
        // Completing the refresh only after the check keeps isRefreshing true while it is read.
        mlistView.onRefreshComplete();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading indicator so that it does not stay up once the activity is destroyed.
        hideLoading();
    }
}
