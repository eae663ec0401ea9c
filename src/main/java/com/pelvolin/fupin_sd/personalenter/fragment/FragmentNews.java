package com.pelvolin.fupin_sd.personalenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.personalenter.activity.NewsInfoActivity;
import com.pelvolin.fupin_sd.personalenter.adapter.HomeBannerAdapter;
import com.pelvolin.fupin_sd.personalenter.adapter.NewListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a NewsPresenter for this fragment, and getPresenter() returns that instance.
 */
@RequiresPresenter(NewsPresenter.class)
public class FragmentNews extends BasePresentFragment<NewsPresenter> implements NewsView, AdapterView.OnItemClickListener {

    private final String TAG = FragmentNews.class.getName();

    @InjectView(R.id.top)
    XHeader mHeader;

    @InjectView(R.id.empty_value)
    TextView empty_value;

    @InjectView(R.id.listView_news)
    MyListView mlistView;

    @InjectView(R.id.pScrollView)
    PullToRefreshScrollView pScrollView;

    @InjectView(R.id.cBanner)
    ConvenientBanner cBanner;
    //新闻列表适配器
    private NewListAdapter mAdapter;
    /**
     * Pages are 1-based. Pulling down resets this to 1, and pulling up increments it before the
     * request.
     */
    private int page = 1;
    private List<NewsListResult.DataBean> itemList = new ArrayList<>();
    /**
     * Holds at most the first three items of the latest page 1. It is a subList view of
     * that page's itemList, not a copy.
     */
    private List<NewsListResult.DataBean> bannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View news = inflater.inflate(R.layout.main_news, null);
        ButterKnife.inject(this, news);

        mHeader.setTitle("首页");

        getPresenter().getNewList(page, TAG);

        initAdapter();

        initListener();

        return news;
    }

    private void initBanner() {
        cBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        cBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new HomeBannerAdapter();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

        // A single banner page does not auto-turn. Two or more pages turn every 5000 ms.
        if (bannerList.size() == 1) {
            cBanner.stopTurning();
        } else {
            cBanner.startTurning(5000);
        }
    }

    private void initAdapter() {

        mAdapter = new NewListAdapter(itemList, getActivity());

        mlistView.setAdapter(mAdapter);

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // position indexes the adapter's own list, which never contains the items shown in
                // the banner.
                bundle.putString("new_id", mAdapter.getList().get(position).getNews_id());
                bundle.putString("type_id", "1x");
                bundle.putString("state_id", "2");
                openActivity(NewsInfoActivity.class, bundle);
            }
        });

    }

    private void initListener() {

        // BOTH allows pull-down refresh and pull-up paging. getResult narrows it to
        // PULL_FROM_START once a page yields no list items.
        pScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pScrollView.setScrollingWhileRefreshingEnabled(true);

        pScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                getPresenter().getNewList(page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                getPresenter().getNewList(page, TAG);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void getResult(NewsListResult data) {
        hideLoading();
        // This runs before any check, so the refresh indicator stops even when data is null or
        // reports an error.
        pScrollView.onRefreshComplete();
        if (data != null) {

            // The true branch processes the data. Otherwise the server's error text is toasted and
            // the list is left unchanged.
            if (isSuccess(data.getErrorcode())) {

                // itemList is replaced by this response's data, not accumulated across pages.
                itemList = data.getData();

                // the first three items of page 1 feed the banner
                if (page == 1 && itemList != null && itemList.size() > 0) {
                    // For example, 2 items give a 2-page banner, and 7 items give a banner of
                    // items 0 to 2.
                    if (itemList.size() < 3) {
                        bannerList = itemList.subList(0, itemList.size());
                    } else {
                        bannerList = itemList.subList(0, 3);
                    }
                    initBanner();
                }

                // An empty response leaves the banner and list as they were and disables pull-up.
                // The toast appears only on later pages.
                if (itemList == null || itemList.size() == 0) {
                    if (page > 1)
                        showToast("没有更多数据");
                    pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
                }

                // The first three items of page 1 go to the banner, not the list; later pages go
                // whole to the list. For example, a page 1 of 10 items puts indices 3 to 9 in the list.
                List<NewsListResult.DataBean> t_articles = itemList.subList(page == 1 ? Math.min(3, itemList.size()) : 0, itemList.size());
                // Reached when page 1 has 3 or fewer items, so everything went to the banner
                // and pull-up is disabled.
                if (t_articles == null || t_articles.size() == 0) {
                    pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
                }

                pScrollView.setMode(PullToRefreshBase.Mode.BOTH);

                // Page 1 replaces the list contents, and later pages append to them. The list gets a
                // copy: appending to a subList of page 1 would break the banner's subList.
                if (page == 1) {
                    mAdapter.cleanList();
                    mAdapter.setList(new ArrayList<>(t_articles));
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

    /**
     * These NewsView callbacks do nothing here. This screen takes its data only through getResult.
     */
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

    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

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
        if (pScrollView.isRefreshing() && page > 1) {
            page--;
        }
        pScrollView.onRefreshComplete();
        showToast(error);
    }

    /**
     * Row clicks are handled by the listener set in initAdapter, not here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
