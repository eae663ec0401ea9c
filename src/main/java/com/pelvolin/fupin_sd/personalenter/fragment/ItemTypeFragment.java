/*
 * Shows one project type's projects in a pull-to-refresh list, reading the type id from the "id"
 * argument that Tab_Adapter sets. Requests go through ItemPresenter.getItemList with the id, the
 * page number and this class's name as tag. Results come back in getItemList and failures in
 * showError, and both end the refresh animation. Pull-down reloads page 1 and replaces the rows,
 * pull-up asks for the next page and appends it, and a tapped row opens ItemInfoActivity with its
 * project id.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.activity.ItemInfoActivity;
import com.pelvolin.fupin_sd.personalenter.adapter.ItemListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * A page of FragmentItem's pager: the projects of the type whose id is the "id" argument, paged
 * like ContentFragment. A row opens the project's details.
 */
@RequiresPresenter(ItemPresenter.class)
public class ItemTypeFragment extends BasePresentFragment<ItemPresenter> implements ItemLabelView {
    /**
     * Holds the class name; every request this page sends is labelled with it.
     */
    private String TAG = ItemTypeFragment.class.getName();
    private PullToRefreshListView mlistView;
    private TextView empty_value;
    private ItemListAdapter mAdapter;
    private String id;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // The layout's top view is not used on this page.
        view.findViewById(R.id.top).setVisibility(View.GONE);
        empty_value = (TextView) view.findViewById(R.id.empty_value);
        mlistView = (PullToRefreshListView) view.findViewById(R.id.listView_label);
        mAdapter = new ItemListAdapter(new ArrayList<>(), getActivity());
        mlistView.setAdapter(mAdapter);
        mlistView.setEmptyView(empty_value);
        // BOTH allows pulling from the top to reload and from the bottom for the next page.
        mlistView.setMode(PullToRefreshBase.Mode.BOTH);
        mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the call, so the reply is handled as a first page and replaces the
                // rows.
                page = 1;
                getPresenter().getItemList(id, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter advances before the request, and getItemList reads it when the reply
                // arrives to choose between appending and replacing.
                page++;
                getPresenter().getItemList(id, page, TAG);
            }
        });
        // Row 0 is the pull-to-refresh header.
        mlistView.setOnItemClickListener((parent, v, position, rowId) -> {
            Bundle bundle = new Bundle();
            bundle.putString(ItemInfoActivity.KEY_ID, mAdapter.getList().get(position - 1).getProject_id());
            openActivity(ItemInfoActivity.class, bundle);
        });
        // id must be set before the first request below, which sends it.
        id = getArguments().getString("id");
        page = 1;
        getPresenter().getItemList(id, page, TAG);
        return view;
    }

    @Override
    public void getItemList(ItemListResult data) {
        // Ends the pull animation first, so it stops even when the reply is null or an error.
        mlistView.onRefreshComplete();
        empty_value.setText("没有相关记录");
        if (data == null) {
            return;
        }
        if (!isSuccess(data.getErrorcode())) {
            showToast(data.getError());
            return;
        }
        List<ItemListResult.DataEntity.ProjectEntity> projects = data.getData().getProject();
        // An empty page turns pull-up paging off until the next refresh brings rows.
        mlistView.setMode(projects.isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        // Example: pull-down sets page to 1, so three returned projects replace the list. A later
        // pull-up sets page to 2; an empty reply there keeps the rows and shows only a toast, and
        // a non-empty one is appended.
        if (page == 1) {
            mAdapter.setList(projects);
        } else if (projects.isEmpty()) {
            showToast("没有更多数据");
        } else {
            mAdapter.appendToList(projects);
        }
    }

    @Override
    public void showError(String error) {
        mlistView.onRefreshComplete();
        showToast(error);
    }

    /**
     * The remaining view callbacks are empty, because this page starts only the item-list request.
     */
    @Override
    public void getResult(ItemLabelResult data) {
    }

    @Override
    public void getNoticeList(NoticeResult data) {
    }

    @Override
    public void addItem(BeanResult data) {
    }

    @Override
    public void getItemInfo(ItemInfoResult data) {
    }

    @Override
    public void getCommentList(CommentResult data) {
    }

    @Override
    public void getCommentResult(CommentBean data) {
    }

    @Override
    public void editItemInfoSum(BeanResult data) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }
}
