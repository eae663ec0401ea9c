/*
 * Shows a paged, pull-to-refresh list of help records for the user id stored in shared
 * preferences, filtered by the record-type code held as text in itemTypeId. onCreateView injects
 * the views, binds the adapter, sends the first list request and wires the refresh listeners. The
 * presenter answers through getHelpList, getHelpTab, getHelpInfoEditResult and showError. Every
 * request reads the shared state page, help_id and itemTypeId's text: pull-down and a type choice
 * reset page to 1, pull-up increments it, and a failed pull-up rolls it back. Row clicks from the
 * adapter open the edit screen or confirm a delete.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import com.pelvolin.fupin_sd.personalenter.adapter.HelpListAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * 【扶贫帮扶相关】
 * | 头部 - 初始化 - 点击事件 - 加载对象集合 - 选择综合记录类型 - 错误信息回调 - 数据回调
 */
@RequiresPresenter(CunWuPresenter.class)
public class HelpRecordFragment_bak extends BasePresentFragment<CunWuPresenter> implements CunWuView, HelpListAdapter.Callback {

    /**
     * Passed unchanged as the last argument of every presenter request.
     */
    private final String TAG = HelpRecordFragment_bak.class.getName();

    @InjectView(R.id.help_record_list)//【帮扶列表】
    PullToRefreshListView help_list;
    @InjectView(R.id.empty_value)//【空布局】
    TextView empty_value;
    @InjectView(R.id.item_type_id)//【综合标示】
    TextView itemTypeId;
    @InjectView(R.id.item_type)//【综合记录】
    TextView itemType;
    private HelpListAdapter mAdapter;
    /**
     * One-based number of the last requested page; getHelpList replaces the rows when it is 1 and
     * appends otherwise.
     */
    private int page = 1;
    /**
     * Stays empty when no id is stored, and then initPost and a type choice send no list request;
     * the refresh listeners do not check it.
     */
    private String help_id = "";
    private String type_id = "-1";
    /**
     * Reassigned to each successful response's list; rows reach the adapter only through
     * cleanList, setList and appendToList.
     */
    private List<HelpListResult.DataBean.HelpListBean> itemList = new ArrayList<HelpListResult.DataBean.HelpListBean>();
    /**
     * types 综合记录类型集合
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the last type list from getHelpTab; while it is empty, getHelpList fills the type
     * label from the list response itself.
     */
    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<HelpTypeResult.DataBean>();

    /*【头部】*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_record_list, null);
        // Must run before the init calls, because all three use the injected views.
        ButterKnife.inject(this, view);
        initAdapter();
        initPost();
        initListener();
        return view;
    }

    /*【初始化】*/
    private void initPost() {
        // The cast assumes the stored value is a String; the default "" means no user id is
        // stored.
        help_id = (String) SPUtil.get(getActivity(), "help_user_id", "");//【帮扶编码】
        if (!TextUtils.isEmpty(help_id)) {
            showLoading();//【指示圈】
            //【加载对象集合】
            getPresenter().getHelpList(help_id, itemTypeId.getText().toString(), page, TAG);
        }
        // The presenter answers through getHelpTab, which builds types and then opens the dialog.
        itemType.setOnClickListener(new View.OnClickListener() {//【选择综合记录类型】
            @Override
            public void onClick(View view) {
                showLoading();
                getPresenter().getHelpType(help_id, TAG);
            }
        });
    }

    /*【综合记录类型】*/
    public void getSpinner(List types) {
        if (types.size() > 0) {
            SimpleAdapter typeAdapter = new SimpleAdapter(getActivity(), this.types,
                    R.layout.item_type, new String[]{"name", "code", "sum"}, new int[]{R.id.type_name, R.id.type_pid, R.id.type_sum});
            ListView contentView = new ListView(getActivity());
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            float scale = getResources().getDisplayMetrics().density;
            // Converts 8dp to pixels, rounding to nearest: at density 2.0, 8 * 2.0 + 0.5 = 16.5,
            // truncated to 16 px.
            int dpAsPixels = (int) (8 * scale + 0.5f);
            contentView.setPadding(0, dpAsPixels, 0, dpAsPixels);
            contentView.setDividerHeight(0);
            contentView.setAdapter(typeAdapter);
            final MaterialDialog alert = new MaterialDialog(getActivity())
                    .setTitle(getString(R.string.item_isType))
                    .setContentView(contentView);
            alert.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
            contentView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    alert.dismiss();
                    // Position i indexes this.types directly because the adapter was built from
                    // that same list.
                    HashMap<String, String> chosen = HelpRecordFragment_bak.this.types.get(i);
                    // Shows the name followed by the parenthesised count in red, for example a
                    // name with "(3)".
                    itemType.setText(Html.fromHtml(chosen.get("name") + "<font color=\"#ff0000\">" + chosen.get("sum") + "</font>"));
                    itemTypeId.setText(chosen.get("code"));
                    if (!TextUtils.isEmpty(help_id)) {
                        showLoading();
                        // Resetting to page 1 makes the response replace the rows instead of
                        // appending to them.
                        page = 1;
                        getPresenter().getHelpList(help_id, itemTypeId.getText().toString(), page, TAG);
                    }
                }
            });
        }
    }

    private void initAdapter() {
        mAdapter = new HelpListAdapter(itemList, getActivity(), this);
        help_list.setAdapter(mAdapter);
    }

    private void initListener() {
        // BOTH allows pull-down and pull-up; getHelpList narrows this to PULL_FROM_START when a
        // page comes back empty or fails.
        help_list.setMode(PullToRefreshBase.Mode.BOTH);
        help_list.setScrollingWhileRefreshingEnabled(true);
        // Until the first response arrives, the empty view shows the loading text; getHelpList
        // then swaps it.
        help_list.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        help_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getPresenter().getHelpList(help_id, itemTypeId.getText().toString(), page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request; showError steps it back if this pull-up
                // fails.
                page++;
                getPresenter().getHelpList(help_id, itemTypeId.getText().toString(), page, TAG);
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

    /**
     * The server's message is toasted whether or not the operation succeeded.
     */
    @Override
    public void getHelpInfoEditResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            showToast(data.getError());
            if (isSuccess(data.getErrorcode())) {
                // When isSuccess holds, initPost reloads the first page with the current filter and
                // sets the type click listener again.
                page = 1;
                initPost();
            }
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult data) {
        // Null data gives an error toast; a non-success code only hides the loading indicator.
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                sourceList.clear();
                types.clear();
                // After the clear, sourceList refers to the response's own list, so later checks
                // of its size reflect this response.
                sourceList = data.getData();
                for (HelpTypeResult.DataBean cb : sourceList) {
                    HashMap<String, String> type = new HashMap<String, String>();
                    type.put("code", cb.getType_id() + "");
                    type.put("name", cb.getType_name());
                    // Stores the count already wrapped, so a count of 5 becomes "(5)" for the
                    // label and the dialog row.
                    type.put("sum", "(" + cb.getType_count() + ")");
                    types.add(type);
                }
                getSpinner(types);
            }
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void getHelpMember(HelpMenberResult data) {

    }

    @Override
    public void getHelpList(HelpListResult data) {//【加载对象信息】
        hideLoading();
        // Replaces the loading text set in initListener now that an answer has come.
        empty_value.setText("没有相关记录");
        // Ends the pull indicator for every response, including those from initPost or a type
        // choice.
        help_list.onRefreshComplete();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                itemList = data.getData().getHelp_list();
                try {
                    // Runs only while types were never fetched; any exception, such as an empty
                    // help_type list, is swallowed and the label stays as it was.
                    if (sourceList.size() == 0) {
                        HelpListResult.DataBean.HelpTypeBean htb = data.getData().getHelp_type().get(0);
                        itemType.setText(Html.fromHtml(htb.getType_name() + "<font color=\"#ff0000\">(" + htb.getType_count() + ")</font>"));
                        itemTypeId.setText(htb.getType_id() + "");
                    }
                } catch (Exception e) {
                }

                List<HelpListResult.DataBean.HelpListBean> t_articles = itemList;
                // On an empty page beyond the first, the existing rows stay and a toast appears;
                // on page 1 the list is cleared. Either way pull-up is disabled until the next
                // response with rows.
                if (t_articles == null || t_articles.size() == 0) {//【数据为空】
                    if (page > 1) {
                        showToast("没有更多数据");
                    } else {
                        mAdapter.cleanList();
                    }
                    help_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {//【数据不为空】
                    help_list.setMode(PullToRefreshBase.Mode.BOTH);
                    // The first page replaces the adapter contents; later pages append.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                }
            } else {
                // A non-success code disables pull-up but leaves the rows as they are.
                help_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // With null data the refresh mode is left unchanged.
            showToast(getString(R.string.show_error));//【对象信息】
        }
    }

    /*指示圈*/
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(CunWuResult data) {

    }

    /*错误信息回调*/
    @Override
    public void showError(String error) {//【错误信息回调】
        hideLoading();
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (help_list.isRefreshing() && page > 1) {
            page--;
        }
        // Called after the page check because, once the refresh ends, isRefreshing no longer
        // reports that a pull was in progress.
        help_list.onRefreshComplete();
        showToast(error);
    }

    /*【帮扶列表 - 布局】*/
    @Override
    public void click(int v, final String recordId) {//【帮扶列表 - 布局】
        // 1 edits and 2 deletes the record with recordId; any other value does nothing.
        switch (v) {
            case 1://【修改帮扶记录】
                Bundle bundle = new Bundle();
                bundle.putString(HelpLogEditActivity.KEY_SPINNER, recordId);
                // Passes the record id under HelpLogEditActivity.KEY_SPINNER and starts it with
                // request code 1.
                openActivityForResult(HelpLogEditActivity.class, bundle, 1);
                break;
            case 2://【删除帮扶记录】
                final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity()).setMessage("确定要删除此文件吗");
                mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        // The delete request is sent before the dialog closes, and the loading
                        // indicator stays up until a presenter callback hides it.
                        getPresenter().toDelInfo(recordId, TAG);
                        mMaterialDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                });
                mMaterialDialog.show();
                break;
        }
    }
}
