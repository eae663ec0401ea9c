/*
 * Shows the comments for the record whose id arrives as the pid extra in a paged pull-to-refresh
 * list, and lets the user post a comment or reply to a tapped one. onCreate reads the id and
 * comment type from the intent, requests page 1 and wires the views. Results come back through the
 * view callbacks getCommentList, getCommentResult and showError. Refreshes, row taps and posting
 * share page and pid: a tap sets pid to that comment's id, and both refresh gestures and a
 * successful post clear it. Pull-down reloads page 1, pull-up asks for the next page, and a
 * failure reported to showError gives a pulled-up page back.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.CommentAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ItemPresenter.class)
public class CommentActivity extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
	
	/**
	 * Passed as the last argument of every presenter request made here.
	 */
	private final String TAG = CommentActivity.class.getName();
	/**
	 * Intent extra key for the id; only its presence is checked before both extras are read.
	 */
	public static final String KEY_ID = "pid";
	public static final String KEY_TYPE = "type_id";
	@InjectView(R.id.top)
	XHeader mHeader;
	@InjectView(R.id.listView_log)
	PullToRefreshListView mlistView;
	@InjectView(R.id.empty_value)
	TextView empty_value;
	@InjectView(R.id.linayout)
	LinearLayout linayout;
	@InjectView(R.id.m_edit)
	EditText m_edit;
	@InjectView(R.id.m_button)
	Button m_button;
	
	/**
	 * 1-based page of comments; pull-down and a successful post reset it to 1, and pull-up
	 * increments it before asking.
	 */
	private int page = 1;
	private List<CommentResult.DataBean> itemList = new ArrayList<>();
	private CommentAdapter mAdapter;
	private String id = "";
	/**
	 * Id of the comment being replied to, sent as the pid argument of getCommentAdd; empty until a
	 * row is tapped.
	 */
	private String pid ="";
	private String uname ="";
	/**
	 * Starts as "0" but is overwritten from the KEY_TYPE extra whenever KEY_ID is present;
	 * getStringExtra returns null when that extra is absent.
	 */
	private String comment_type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		// ADJUST_RESIZE resizes the window's content when the soft keyboard opens instead of
		// panning it, so the content is laid out in the space left above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Must run before any view field is used: it fills the fields through
		// CommentActivity$$ViewInjector, and a view missing from R.layout.comment fails here.
		ButterKnife.inject(this);
		// Without the id extra nothing is requested and initView is skipped, so no adapter,
		// listeners or header title are set and linayout keeps its layout visibility.
		if (hasExtra(KEY_ID)){
			id = getIntent().getStringExtra(KEY_ID);
			comment_type = getIntent().getStringExtra(KEY_TYPE);
			getPresenter().toComment(comment_type, id, page,TAG);
			initView();
			
		}else {
			showToast(getString(R.string.show_error));
			
		}
		
	}
	
	private void initView() {
		linayout.setVisibility(View.VISIBLE);
		mHeader.setTitle(getString(R.string.item_discuss));
		mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		// initListener sets the pull mode and empty view before initAdapter attaches the adapter
		// and the click handlers.
		initListener();
		initAdapter();
	}
	private void initAdapter() {
		mAdapter = new CommentAdapter(itemList,this);
		mlistView.setAdapter(mAdapter);
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh ListView puts its loading header at position 0, so adapter
				// items start at position 1; tapping position 3 reads list item 2.
				int isShow = mAdapter.getList().get(position-1).getComment_btn_disply();
				// A value of 1 enables replying; any other value shows "不能回复自己" (cannot reply to
				// yourself) and makes the edit box and button unclickable, though the hint and pid
				// below are still set.
				if (isShow == 1) {
					m_edit.setClickable(true);
					m_button.setClickable(true);
				}else {
					showToast("不能回复自己");
					m_edit.setClickable(false);
					m_button.setClickable(false);
				}
				
				// Each tap discards the draft and targets the tapped comment: the hint becomes
				// "回复" plus the user name plus a colon, and pid takes that comment's id for the
				// next send.
				m_edit.setText(null);
				uname = mAdapter.getList().get(position-1).getComment_user_name();
				m_edit.setHint("回复"+uname+":");
				pid = mAdapter.getList().get(position-1).getComment_id();
			}
		});
		m_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the text as typed with the current pid; the outcome arrives in
				// getCommentResult.
				String comment = m_edit.getText().toString();
				getPresenter().getCommentAdd(comment_type,id,pid,comment,TAG);
			}
		});
	}
	
	private void initListener() {
		// BOTH allows pull-down and pull-up; getCommentList narrows this to PULL_FROM_START when a
		// page returns no rows and restores BOTH when a page has rows.
		mlistView.setMode(PullToRefreshBase.Mode.BOTH);
		mlistView.setScrollingWhileRefreshingEnabled(true);
		// empty_value is shown while the adapter has no rows; it reads "正在加载中..." (loading) until
		// the first list response switches it to "没有相关记录" (no records).
		mlistView.setEmptyView(empty_value);
		empty_value.setText("正在加载中...");
		mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down makes the reply controls clickable again, because a tap on a row whose
				// value is not 1 may have disabled them, and it drops the draft and the reply
				// target.
				m_edit.setClickable(true);
				m_button.setClickable(true);
				page = 1;
				m_edit.setText("");
				m_edit.setHint("请输入回复内容");
				pid = "";
				getPresenter().toComment(comment_type, id,page, TAG);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mlistView.getLoadingLayoutProxy(false, true);
				// The page is advanced before the request; if the request fails, showError steps
				// it back.
				page++;
				m_edit.setText("");
				m_edit.setHint("请输入回复内容");
				pid = "";
				getPresenter().toComment(comment_type, id,page, TAG);
				
			}
		});
		
	}
	
	@Override
	public void getResult(ItemLabelResult data) {
	
	}
	
	@Override
	public void showError(String error) {
		hideLoading();
		// A failed pull-up hands its page back, so the next pull-up asks for it again.
		if (mlistView.isRefreshing() && page > 1) {
			page--;
		}
		// Runs after the isRefreshing check above, because ending the refresh first would hide
		// that a pull-up was pending.
		mlistView.onRefreshComplete();
		showToast(error);
	}
	
	@Override
	public void getItemList(ItemListResult data) {
	
	}
	
	@Override
	public void getItemInfo(ItemInfoResult data) {
	
	}
	
	@Override
	public void addItem(BeanResult data) {
	
	}
	
	@Override
	public void editItemInfoSum(BeanResult data) {
	
	}
	
	@Override
	public void getCommentList(CommentResult data) {
		hideLoading();
		empty_value.setText("没有相关记录");
		mlistView.onRefreshComplete();
		// A null result only ends the refresh; no rows change and no message is shown.
		if (data != null) {
			// A true isSuccess result is the success path. Otherwise the server's error text is
			// shown.
			if (isSuccess(data.getErrorcode())) {
				// itemList now refers to this response's data, not to the list the adapter was
				// built with.
				itemList = data.getData();
				List<CommentResult.DataBean> t_articles = itemList;
				if (t_articles != null && t_articles.size() != 0) {
					mlistView.setMode(PullToRefreshBase.Mode.BOTH);
					// Page 1 replaces the rows and later pages append, so page 3 with ten comments
					// adds ten rows below the earlier ones.
					if (page == 1) {
						mAdapter.cleanList();
						mAdapter.setList(t_articles);
					} else {
						mAdapter.appendToList(t_articles);
					}
				} else {
					// An empty page leaves page at its advanced value, shows "没有更多数据" (no more
					// data) past page 1, and turns off pull-up until a page with rows restores
					// BOTH.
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
	public void getNoticeList(NoticeResult data) {
	
	}
	
	@Override
	public void getCommentResult(CommentBean o) {
		if (o != null){
			if (isSuccess(o.getErrorcode())){
				// On success the server's error text is still shown as the toast, and then the
				// draft is cleared.
				showToast(o.getError());
				m_edit.setText(null);
				// Cleared after a successful post so the next message is not tied to the same
				// comment. A rejected post keeps the draft and its reply target.
				pid ="";
				// After a successful post, the list is requested again from page 1.
				page = 1;
				getPresenter().toComment(comment_type, id,page, TAG);
			} else {
				showToast(o.getError());
			}
		}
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
		hideLoading();
	}
}
