/*
 * Shows a paged notice list with pull-to-refresh and opens a detail screen for a tapped entry.
 * onCreate requests page 1 through the presenter and wires the header, list modes, empty view and
 * adapter, and onResume requests page 1 again. Pull-down resets page to 1 and pull-up advances it;
 * the presenter answers through MyNotileList or showError, both of which end the refresh spinner.
 * page is the shared state: MyNotileList replaces the adapter contents for page 1 and appends
 * otherwise, and showError hands back a failed later page.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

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
import com.pelvolin.fupin_sd.bean.MyNotileInfoResult;
import com.pelvolin.fupin_sd.bean.MyNotileResult;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.adapter.MyNotiteAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.MyPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MyBeanResult;
import com.pelvolin.fupin_sd.personalenter.view.MyView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyPresenter.class)
public class MyNotileActivity extends BasePresentActivity<MyPresenter> implements MyView {


    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.listView_log)
    PullToRefreshListView mlistView;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    private MyNotiteAdapter mAdapter;

    /**
     * Class name passed as a tag with each presenter request.
     */
    private final String TAG = MyNotileActivity.class.getName();
    /**
     * Page most recently requested, starting at 1. The response handlers read it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private List<MyNotileResult.DataBean> itemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.inject(this);
        getPresenter().toMyNotice(page, TAG);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so read states are
        // current and no page is appended twice. On first start this follows the request made in
        // onCreate.
        page = 1;
        getPresenter().toMyNotice(page, TAG);
    }

    private void initView() {
        mHeader.setTitle("上传下达");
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
        mAdapter = new MyNotiteAdapter(itemList, this);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position is offset by one from the adapter list, so position 1 opens
                // the first entry. Its message id goes to the detail screen under KEY_PID.
                bundle.putString(MyNotileInfoActivity.KEY_PID, mAdapter.getList().get(position - 1).getMessage_id());
                openActivity(MyNotileInfoActivity.class, bundle);
            }
        });
    }

    private void initListener() {
        // BOTH enables pull-down and pull-up. MyNotileList later narrows it to pull-down only when
        // a page comes back empty.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setScrollingWhileRefreshingEnabled(true);
        mlistView.setEmptyView(empty_value);
        // Shown while the list is empty before the first response; MyNotileList replaces it with
        // the no-records text.
        empty_value.setText("正在加载中...");
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                           @Override
                                           public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               page = 1;
                                               getPresenter().toMyNotice(page, TAG);
                                           }

                                           @Override
                                           public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               page += 1;
                                               getPresenter().toMyNotice(page, TAG);
                                           }
                                       }

        );
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(MyBeanResult beanResult) {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (mlistView.isRefreshing() && page > 1) {
            page -= 1;
        }
        // Ends the spinner for either pull direction so the list accepts a new pull.
        mlistView.onRefreshComplete();
        showToast(error);

    }

    @Override
    public void logout(BeanResult data) {

    }

    @Override
    public void loadingImage(UploadingResult data) {

    }

    @Override
    public void editPwd(BeanResult data) {

    }

    @Override
    public void editUser(BeanResult data) {

    }

    @Override
    public void MyNotileList(MyNotileResult data) {
        hideLoading();
        // From the first response on, an empty list shows the no-records text instead of the
        // loading text.
        empty_value.setText("没有相关记录");
        mlistView.onRefreshComplete();
        if (data != null) {
            // A true result from isSuccess is the success path here. Otherwise the server's error
            // text is shown.
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData();
                List<MyNotileResult.DataBean> t_articles = itemList;
                if (t_articles != null && t_articles.size() != 0) {
                    mlistView.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 clears the adapter before setting the new rows, so a pull-down or
                    // resume does not stack duplicates. Later pages are added after the existing
                    // rows.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                } else {
                    // Example: page 3 comes back empty, so the user gets a toast and pull-up is
                    // switched off. A pull-down then resets page to 1, and a non-empty reply
                    // restores BOTH. An empty page 1 shows no toast.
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
    public void MyNotileInfo(MyNotileInfoResult data) {

    }

    @Override
    public void MyNotileSum(MyNotileSumResult data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still shown when the screen is destroyed.
        hideLoading();
    }
}
