/*
 * Lists households in a paged pull-to-refresh list, filtered by a keyword box and by a type chosen
 * from a popup, and opens HelpManagerActivity for a chosen row. onCreate injects the views, wires
 * the search button, the adapter and the refresh listener, then calls selectTab("全部") to load page
 * 1. Results return through recognitionListResult, showError and getHelpTab. Every list request
 * re-reads the keyword box and sends typeName and page, which selectTab, the refresh gestures and
 * the error handling keep in step. toTab builds the type popup and requests its types, and
 * getHelpTab fills that popup's adapter.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.CunwuAdapter;
import com.pelvolin.fupin_sd.personalenter.adapter.HelpTypeAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CunWuPresenter.class)
public class CunWuListActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView, CunwuAdapter.CallBack {
	
	@InjectView(R.id.top)
	XHeader mHeader;
	@InjectView(R.id.listView_cunwu)
	PullToRefreshListView mlistView;
	@InjectView(R.id.empty_value)
	TextView empty_value;
	@InjectView(R.id.cunwu_sousuo)
	EditText cunwu_sousuo;
	@InjectView(R.id.cunwu_listBt)
	Button cunwu_listBt;
	private final String TAG = CunWuListActivity.class.getName();
	/**
	 * 1-based page; selectTab and pull-down reset it to 1, pull-up increments it, and a failed
	 * pull-up is stepped back.
	 */
	private int page = 1;
	private String keywords = "";
	private List<CunWuListResult.DataBean> itemList = new ArrayList<>();
	private CunwuAdapter mAdapter;
	/**
	 * Built anew by each toTab call; getHelpTab writes the fetched types into it, so a types
	 * result is handled only after toTab has created it.
	 */
	private HelpTypeAdapter hAdapter;
	/**
	 * Set to null when dismissed, so the touch handler and the item handler do not dismiss it
	 * twice.
	 */
	private PopupWindow popupWindow;
	/**
	 * Types shown in the popup; getHelpTab replaces it, and the next popup starts with the last
	 * types fetched.
	 */
	List<HelpTypeResult.DataBean> list = new ArrayList<>();
	/**
	 * Type filter sent with every list request; it starts as "全部" (all) and later holds the name
	 * picked in the popup.
	 */
	private String typeName = "全部";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cunwu_list);
		ButterKnife.inject(this);
		initView();
		cunwu_listBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches end in selectTab, which reloads page 1 and re-reads the box
				// itself, so keywords ends up as the box text either way.
				if (TextUtils.isEmpty(cunwu_sousuo.getText()) == false) {
					//如果不为空
					keywords = cunwu_sousuo.getText().toString();
					selectTab(typeName);
				
				} else {
					keywords = "";
					selectTab(typeName);
				}
			}
		});
		// The adapter must exist before selectTab below, because the list response writes into
		// mAdapter.
		initAdapter();
		initListener();
		selectTab(typeName);
	}
	
	private void initView() {
		mHeader.setTitle(getString(R.string.identification_title));
		mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void toTab(View v) {
		View popupWindow_view = getLayoutInflater().inflate(R.layout.activity_help_right, null, false);
		// A new popup on every call, 250 pixels wide and as tall as its content; the true flag
		// makes it focusable.
		popupWindow = new PopupWindow(popupWindow_view, 250, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAsDropDown(v);
		// A touch that reaches the popup's root view dismisses it; returning false leaves the
		// event unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		
		MyListView listView = (MyListView) popupWindow_view.findViewById(R.id.listView_type);
		hAdapter = new HelpTypeAdapter(list, CunWuListActivity.this);
		listView.setAdapter(hAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Popup positions are used as list indexes directly, with no header offset.
				typeName = hAdapter.getList().get(i).getType_name();
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				// The rows are cleared at once, the header is set up again, and page 1 is
				// requested for the new type with the current keywords.
				mAdapter.cleanList();
				initView();
				selectTab(typeName);
			}
		});
		// Types are requested after hAdapter exists, and they arrive in getHelpTab.
		getPresenter().toTab(TAG);
	}
	
	/**
	 * Starts a fresh load for type tag: page 1, loading shown, and keywords re-read from the box.
	 */
	private void selectTab(String tag) {
		typeName = tag;
		page = 1;
		showLoading();
		keywords = cunwu_sousuo.getText().toString();
		getPresenter().getCunWuList(keywords, typeName, page, TAG);
	}
	
	private void initAdapter() {
		mAdapter = new CunwuAdapter(itemList, this, this);
		mlistView.setAdapter(mAdapter);
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For user_type "2", only a row whose recogniser id equals the stored help_user_id
				// opens; any other user type opens every row. The position is offset by one for
				// the pull header.
				String user_type = (String) SPUtil.get(CunWuListActivity.this, "user_type", "");
				if (TextUtils.equals(user_type, "2")) {
					//帮扶
					String help_id = (String) SPUtil.get(CunWuListActivity.this, "help_user_id", "");
					if (TextUtils.equals(help_id, mAdapter.getList().get(position - 1).getRecogniser_id())) {
						Bundle bundle = new Bundle();
						// The id is written to help_user_id and the Bundle passed is empty, so
						// this code passes the id on only through that stored value.
						SPUtil.putAndApply(CunWuListActivity.this, "help_user_id", mAdapter.getList().get(position - 1).getRecogniser_id());
						CunWuListActivity.this.openActivity(HelpManagerActivity.class, bundle);
					} else {
						showToast("该识别户不是您的帮扶对象");
					}
				} else {
					Bundle bundle = new Bundle();
					SPUtil.putAndApply(CunWuListActivity.this, "help_user_id", mAdapter.getList().get(position - 1).getRecogniser_id());
					CunWuListActivity.this.openActivity(HelpManagerActivity.class, bundle);
					
				}
				
			}
		});
	}
	
	private void initListener() {
		mlistView.setMode(PullToRefreshBase.Mode.BOTH);
		mlistView.setScrollingWhileRefreshingEnabled(true);
		mlistView.setEmptyView(empty_value);
		empty_value.setText("正在加载中...");
		mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Keywords are re-read so that text typed without pressing the search button still
				// filters.
				keywords = cunwu_sousuo.getText().toString();
				page = 1;
				getPresenter().getCunWuList(keywords, typeName, page, TAG);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				keywords = cunwu_sousuo.getText().toString();
				// Advanced before the request; showError or an unsuccessful response steps it
				// back.
				page++;
				getPresenter().getCunWuList(keywords, typeName, page, TAG);
			}
		});
	}
	
	@Override
	public void recognitionListResult(CunWuListResult data) {
		hideLoading();
		// Any response, even a failed one, replaces the loading text.
		empty_value.setText("没有相关记录");
		mlistView.onRefreshComplete();
		if (data != null) {
			if (isSuccess(data.getErrorcode())) {
				itemList = data.getData();
				// && binds tighter than ||. An empty or null page 1 clears the shown rows, and with
				// keywords set so does a null list on any page. For example, keywords "a", page 2
				// and an empty list: nothing is cleared.
				if ((keywords.length() > 0 || page == 1) && (itemList == null || itemList.size() < 1 && page == 1)) {
					if (itemList == null) {
						itemList = new ArrayList<>();
					}
					itemList.clear();
					mAdapter.setList(itemList);
				}
				if (itemList != null && itemList.size() > 0) {
					List<CunWuListResult.DataBean> t_articles = itemList;
					if (t_articles != null && t_articles.size() != 0) {
						mlistView.setMode(PullToRefreshBase.Mode.BOTH);
						// Page 1 replaces the rows and later pages append; for example, page 2
						// with eight rows adds eight below page 1.
						if (page == 1) {
							mAdapter.cleanList();
							mAdapter.setList(t_articles);
						} else {
							mAdapter.appendToList(t_articles);
						}
					} else {
						if (page > 1) {
							showToast("没有更多数据");
						}
						mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				} else {
					// An empty or null list turns pull-up off; a later response with rows sets
					// BOTH again.
					mlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			} else {
				// A rejected pull-up hands its page back, as showError does.
				if (page > 1) {
					page--;
				}
				showToast(data.getError());
			}
		}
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
		// A null or unsuccessful types result leaves the popup as it is.
		if (data != null) {
			if (isSuccess(data.getErrorcode())) {
				list = data.getData();
				hAdapter.setList(list);
			}
		}
	}
	
	
	@Override
	public void getHelpMember(HelpMenberResult data) {
	
	}
	
	@Override
	public void getHelpList(HelpListResult data) {
	
	}
	
	
	@Override
	public void showError(String error) {
		hideLoading();
		// A failed pull-up hands its page back, so the next pull-up asks for it again.
		if (mlistView.isRefreshing() && page > 1) {
			page--;
		}
		// isRefreshing is read before onRefreshComplete ends the refresh.
		mlistView.onRefreshComplete();
		showToast(error);
	}
	
	@Override
	public void showProgress() {
	
	}
	
	@Override
	public void dismissProgress() {
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any loading indicator left over from selectTab's showLoading.
		hideLoading();
	}
	
	/**
	 * Only action code 1 is handled. recogniserId carries the household id, which is stored before
	 * opening HelpManagerActivity.
	 */
	@Override
	public void click(int v, String recogniserId) {
		switch (v) {
			case 1:
				Bundle bundle = new Bundle();
				SPUtil.putAndApply(CunWuListActivity.this, "help_user_id", recogniserId);
				CunWuListActivity.this.openActivity(HelpManagerActivity.class, bundle);
				break;
			
		}
	}
	
	@Override
	public void getResult(CunWuResult data) {
	
	}
}
