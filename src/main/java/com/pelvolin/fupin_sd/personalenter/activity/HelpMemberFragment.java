/*
 * Lists the members of the household whose id is stored under the "help_user_id" preference,
 * fetched through CunWuPresenter and shown in a pull-to-refresh list. onCreateView injects the
 * views, starts the request, then builds the adapter and the refresh listeners. The presenter
 * answers through the CunWuView callbacks, and only getHelpMember and showError do any work here.
 * Tapping a member opens HelpFamilyActivity with that member's fields.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.HelpMemberAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CunWuPresenter.class)
public class HelpMemberFragment extends BasePresentFragment<CunWuPresenter> implements CunWuView {
    @InjectView(R.id.help_member_list)
    PullToRefreshListView help_member_list;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    private final String TAG = HelpMemberFragment.class.getName();
    private HelpMemberAdapter mAdapter;
    private int page = 1;
    /**
     * Starts empty and stays empty if the preference is missing; in that case initPost sends no
     * request, but pull refreshes still call the presenter with the empty id.
     */
    private String help_id = "";
    /**
     * Replaced by the response list in getHelpMember; the adapter is built on the initial empty
     * list and then receives new lists through setList.
     */
    private  List<HelpMenberResult.DataBean> itemList =  new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View member = inflater.inflate(R.layout.help_mamber_list, null);
        ButterKnife.inject(this, member);
        // The request goes out before initAdapter runs, and getHelpMember dereferences mAdapter
        // and help_member_list, so both must be set by the time a response arrives.
        initPost();
        initAdapter();
        initListener();
        return member;
    }

    private void initPost() {
        help_id = (String) SPUtil.get(getActivity(),"help_user_id","");
        if (!TextUtils.isEmpty(help_id)) {
            showLoading();
            getPresenter().getHelpMember(help_id,TAG);
        }
    }



    private void initAdapter() {
        mAdapter = new HelpMemberAdapter(itemList, getActivity());
        help_member_list.setAdapter(mAdapter);
        help_member_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position counts one row ahead of the adapter list, so position 1
                // reads element 0.
                HelpMenberResult.DataBean hmr = mAdapter.getList().get(position-1);
                Bundle b = new Bundle();
                b.putString("PID", hmr.getFamily_id());
                b.putString("NAME", hmr.getFamily_name());
                b.putString("RELATION", hmr.getFamily_relationship());
                b.putString("AGE", hmr.getFamily_age());
                b.putString("HEALTH", hmr.getFamily_health());
                b.putString("type", "select");
                openActivityForResult(HelpFamilyActivity.class, b, 0);

            }
        });
    }
    private void initListener() {
        // BOTH allows pull-up until the first successful response, after which getHelpMember
        // narrows it to pull-down only.
        help_member_list.setMode(PullToRefreshBase.Mode.BOTH);
        help_member_list.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows the loading text until getHelpMember replaces it, even when that
        // response is a failure; showError leaves the text unchanged.
        help_member_list.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");

        help_member_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page resets to 1 on pull-down, but neither refresh passes it, so both directions
                // send the same request for help_id.
                page = 1;
                getPresenter().getHelpMember(help_id,TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPresenter().getHelpMember(help_id,TAG);
            }
        });
    }


    @Override
    public void recognitionListResult(CunWuListResult data) {

    }

    @Override
    public void rListInfoResult(HelpInfoResult data) {

    }

    @Override
    public void getFeedbackList(FeedbackListResult data) {

    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult data) {

    }

    @Override
    public void getHelpInfoEditResult(BeanResult data) {

    }

    @Override
    public void getHelpTab(HelpTypeResult data) {

    }

    @Override
    public void getHelpMember(HelpMenberResult data) {
        // Runs for every response, including failures: the loading and refresh indicators end, and
        // the empty view switches to its no-records text before the data is checked.
        hideLoading();
        empty_value.setText("没有相关记录");
        help_member_list.onRefreshComplete();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                // On success with a null or empty list the adapter keeps whatever it showed
                // before; in both cases the list drops to pull-down only.
                itemList = data.getData();
               if (itemList != null && itemList.size() > 0){
                   mAdapter.setList(itemList);
                   help_member_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
               } else {
                   help_member_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
               }
            }
        } else {
            // Only a null response shows the generic error toast; a non-null response whose
            // errorcode fails isSuccess ends with no message.
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void getHelpList(HelpListResult data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(CunWuResult data) {
    }

    @Override
    public void showError(String error) {
        hideLoading();
        help_member_list.onRefreshComplete();
        showToast(error);
    }
}
