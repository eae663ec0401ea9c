/*
 * Shows a paged, pull-to-refresh list of help records for the help user id kept in preferences,
 * filtered by a record type the user picks from a dialog. onCreateView binds the views, attaches
 * the adapter, sends the first request and wires the refresh listeners. Each request passes the
 * presenter the type id held in itemTypeId and the page counter. Replies come back through
 * getHelpList, which relabels the type and either replaces or appends rows depending on the page.
 * Editing a record opens another screen, while deleting asks for confirmation before calling the
 * presenter.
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

@RequiresPresenter(CunWuPresenter.class)
public class HelpRecordFragment extends BasePresentFragment<CunWuPresenter> implements CunWuView,HelpListAdapter.Callback{
    @InjectView(R.id.help_record_list)
    PullToRefreshListView help_list;
    @InjectView(R.id.empty_value)
    TextView empty_value;
    @InjectView(R.id.item_type_id)
    TextView itemTypeId;
    @InjectView(R.id.item_type)
    TextView itemType;
    private HelpListAdapter mAdapter;
    private final String TAG = HelpRecordFragment.class.getName();
    /**
     * Page to request; 1 replaces the shown rows and higher values append. Pull-up raises it
     * before sending, and showError steps it back when that request fails.
     */
    private int page=1;
    /**
     * Read from preferences in initPost; while it is empty, neither initPost nor the type dialog
     * sends a request.
     */
    private String help_id="";
    private String type_id="-1";
    private List<HelpListResult.DataBean.HelpListBean> itemList=new ArrayList<>();
    /**
     * Rows for the type dialog, rebuilt from sourceList on each tap of itemType; dialog positions
     * index into this list.
     */
    private ArrayList<HashMap<String,String>> types=new ArrayList<>();
    /**
     * Type entries from the last successful getHelpList reply; the dialog stays closed while this
     * is empty.
     */
    private List<HelpListResult.DataBean.HelpTypeBean> sourceList=new ArrayList<>();
    private boolean flay=false;
    /**
     * Position of the chosen type; getHelpList looks up the same index in each new reply's type
     * list to relabel itemType.
     */
    private int typeIndex = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View member = inflater.inflate(R.layout.help_record_list, null);
        ButterKnife.inject(this, member);
        // The adapter is attached before initPost sends the first request, so mAdapter exists when
        // the reply arrives.
        initAdapter();
        initPost();
        initListener();
        return member;
    }
    private void initPost() {
        help_id= (String) SPUtil.get(getActivity(),"help_user_id","");
        if(!TextUtils.isEmpty(help_id)){
            showLoading();
            // The first request filters by whatever text itemTypeId holds at this point and uses
            // the current page.
            getPresenter().getHelpList(help_id,itemTypeId.getText().toString(),page,TAG);
        }
        // Each run of initPost sets this listener again, replacing the earlier one.
        itemType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are rebuilt on every tap so the counts match the latest reply. For example,
                // a type with id 3, name A and count 12 becomes code "3", name "A" and sum "(12)".
                if(sourceList.size()>0){
                    types.clear();
                    for (HelpListResult.DataBean.HelpTypeBean cb:
                            sourceList) {
                        HashMap<String,String> type=new HashMap<>();
                        type.put("code",""+cb.getType_id());
                        type.put("name",cb.getType_name());
                        type.put("sum","("+cb.getType_count()+")");
                        types.add(type);

                    }
                    getSpinner(types);
                }

            }
        });
    }
    /**
     * The list argument only gates on its size; the rows shown come from the types field, which is
     * what the caller passes.
     */
    public void getSpinner( List list) {
        if(list.size()>0){
            ///这里设置spinner的值
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), types,
                    R.layout.item_type,
                    new String[] {"name", "code","sum"},
                    new int[] {R.id.type_name, R.id.type_pid,R.id.type_sum});

            final ListView listView1=new ListView(getActivity());
            listView1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            float density = getResources().getDisplayMetrics().density;
            // Converts 8dp to pixels, rounded to nearest: at density 2.0, 8*2+0.5 = 16.5 truncates
            // to 16.
            int padding = (int) (8 * density + 0.5f);
            listView1.setPadding(0, padding, 0, padding);
            listView1.setDividerHeight(0);
            listView1.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(getActivity())
                    .setTitle(getString(R.string.item_isType))
                    .setContentView(listView1);

            alert.setNegativeButton("取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
            alert.show();
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    // Picking a type restarts paging at page 1 with that type's code as the
                    // filter. The label shows the count in red, for example A(12).
                    typeIndex=position;
                    HashMap<String,String> chosen=types.get(position);
                    itemType.setText(Html.fromHtml(chosen.get("name") + "<font color=\"#ff0000\">" + chosen.get("sum") + "</font>"));
                    itemTypeId.setText(chosen.get("code"));
                    if(!TextUtils.isEmpty(help_id)){
                        showLoading();
                        page=1;
                        getPresenter().getHelpList(help_id,itemTypeId.getText().toString(),page,TAG);
                    }
                }
            });

        }
    }
    private void initAdapter() {
        mAdapter=new HelpListAdapter(itemList,getActivity(),this);
        help_list.setAdapter(mAdapter);

    }
    private void initListener() {
        // BOTH lets pull-down reload page 1 and pull-up fetch the next page. getHelpList narrows
        // this to pull-down only after an empty page or a server error.
        help_list.setMode(PullToRefreshBase.Mode.BOTH);
        help_list.setScrollingWhileRefreshingEnabled(true);
        // The empty view shows the loading text until the first reply replaces it with the
        // no-records text.
        help_list.setEmptyView(empty_value);
        empty_value.setText("正在加载中...");
        help_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page=1;
                getPresenter().getHelpList(help_id,itemTypeId.getText().toString(),page,TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request goes out; showError lowers it again if the
                // request fails.
                page++;
                getPresenter().getHelpList(help_id,itemTypeId.getText().toString(),page,TAG);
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
        // When isSuccess(...) holds, the list is requested again.
        hideLoading();
        if(data!=null){
            showToast(data.getError());
            if(isSuccess(data.getErrorcode())){
                // The list is reloaded from its first page, replacing the rows.
                page=1;
                initPost();
            }
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult data) {
        hideLoading();
        if(data!=null){
            if(isSuccess(data.getErrorcode())){

            }
        }else {
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void getHelpMember(HelpMenberResult data) {

    }

    @Override
    public void getHelpList(HelpListResult data) {
        // Every reply, good or bad, ends the refresh animation and swaps the loading text for the
        // text shown when no rows exist.
        hideLoading();
        empty_value.setText("没有相关记录");
        help_list.onRefreshComplete();
        if(data!=null){
            if(isSuccess(data.getErrorcode())){
                // Only this page's rows are held here; rows build up across pages through the
                // adapter calls below.
                itemList=data.getData().getHelp_list();
                // A missing type list, or typeIndex past the end of a shorter one, throws inside
                // this block and is ignored. The labels then keep their old text, and the rows
                // below still load.
                try{
                    sourceList.clear();
                    sourceList=data.getData().getHelp_type();
                    itemType.setText(Html.fromHtml(sourceList.get(typeIndex).getType_name() + "<font color=\"#ff0000\">(" + sourceList.get(typeIndex).getType_count() + ")</font>"));
                    // itemTypeId is reset from the reply, so the next request filters by the same
                    // type the label names.
                    itemTypeId.setText(sourceList.get(typeIndex).getType_id() + "");
                }catch(Exception e){
                }
                List<HelpListResult.DataBean.HelpListBean> t_articles =itemList;
                // An empty page beyond the first only means no more data, so the shown rows stay;
                // an empty first page clears the list. In both cases pull-up stays off until a
                // non-empty reply restores BOTH.
                if (t_articles == null || t_articles.size() == 0) {
                    if (page > 1) {
                        showToast("没有更多数据");
                    }else{
                        mAdapter.cleanList();
                    }
                    help_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    help_list.setMode(PullToRefreshBase.Mode.BOTH);
                    // Page 1 replaces all rows, while later pages append; for example, page 3 adds
                    // its rows below those of pages 1 and 2.
                    if (page == 1) {
                        mAdapter.cleanList();
                        mAdapter.setList(t_articles);
                    } else {
                        mAdapter.appendToList(t_articles);
                    }
                }
            }else{
                // After a server-side error only pull-down stays available to retry.
                help_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }else{
            showToast(getString(R.string.show_error));
        }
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
        // A failed pull-up hands its page back, so the next pull-up asks for it again.
        if (help_list.isRefreshing() && page > 1) {
            page--;
        }
        // Completing the refresh only after the check matters, because once it completes
        // isRefreshing no longer reports the failed pull.
        help_list.onRefreshComplete();
        showToast(error);
    }

    @Override
    public void click(int v,String recordId) {
        // The adapter passes an action code: 1 opens the edit screen for recordId and expects a
        // result under request code 1, and 2 asks before deleting. Any other value does nothing.
        switch (v){
            case 1:
                Bundle bundle=new Bundle();
                bundle.putString(HelpLogEditActivity.KEY_SPINNER,recordId);
                openActivityForResult(HelpLogEditActivity.class, bundle, 1);
                break;
            case 2:
                final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity()).setMessage("确定要删除此文件吗");
                mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        getPresenter().toDelInfo(recordId,TAG);
                        // The dialog closes as soon as the delete request is sent, without waiting
                        // for the reply.
                        mMaterialDialog.dismiss();
                    }
                })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                mMaterialDialog.show();
                break;
        }
    }
}
