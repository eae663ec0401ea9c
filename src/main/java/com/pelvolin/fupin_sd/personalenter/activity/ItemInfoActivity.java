/*
 * Shows one project's details, image thumbnails and date-grouped progress entries, and lets the
 * user phone the contact, edit the project, submit two amounts, open ItemInfoPalnActivity, finish
 * the project or delete a progress entry. onCreate reads the project id from the intent, asks
 * ItemPresenter for page 1, and sets up the header, dialogs, image grid, progress adapter and
 * pull-to-refresh. The presenter answers through the ItemLabelView callbacks, mainly getItemInfo,
 * which fills every view and the shared lists behind both adapters. The isResume flag is set
 * before each action that leaves the screen or sends a change, and it makes onResume reload the
 * project.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.adapter.ImageshowAdapter;
import com.pelvolin.fupin_sd.personalenter.adapter.ItemInfoAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.SuggestDialog;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * 项目详情信息
 */
@RequiresPresenter(ItemPresenter.class)
public class ItemInfoActivity extends BasePresentActivity<ItemPresenter> implements ItemLabelView {
    /**
     * Intent extra key holding the project id; without it onCreate makes no request and only shows
     * an error toast.
     */
    public static final String KEY_ID = "PID";
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.description_view)
    TextView dView;
    @InjectView(R.id.expand_view)
    TextView eView;
    @InjectView(R.id.item_edit)
    Button item_edit;
    @InjectView(R.id.item_info_help)
    TextView itemInfoHelp;
    @InjectViews({R.id.item_info_bt1, R.id.item_info_bt2, R.id.item_info_bt3})
    List<Button> bts;
    @InjectView(R.id.empty_value)
    TextView empty_value;//无数据提示消息
    @InjectView(R.id.listView_info)
    MyListView mlistView;
    @InjectView(R.id.item_infoTV1)
    TextView item_infoTV1;
    @InjectView(R.id.item_infoTV2)
    TextView item_infoTV2;
    @InjectView(R.id.item_infoTV4)
    TextView item_infoTV4;
    @InjectView(R.id.item_infoTV6)
    TextView item_infoTV6;
    @InjectView(R.id.item_infoTV7)
    TextView item_infoTV7;
    @InjectView(R.id.item_infoTV8)
    TextView item_infoTV8;
    @InjectView(R.id.botton_layout)
    LinearLayout botton_layout;
    @InjectView(R.id.item_infobt1)
    TextView item_infobt1;
    @InjectView(R.id.item_info_More)
    TextView item_info_More;
    @InjectView(R.id.pScrollView)
    PullToRefreshScrollView pScrollView;
    @InjectView(R.id.gridView)
    MyListView mGridView;
    /* 定义 展开 效果初始高度
    */
    int maxDescripLine = 2;
    /**
     * Passed as the last argument to every presenter call made from this screen.
     */
    private String TAG = ItemInfoActivity.class.getName();
    private ItemInfoAdapter mAdapter;
    private ImageshowAdapter mGridAdapter;
    private SuggestDialog dialog;
    /**
     * Header button text, built from the comment count on each successful load.
     */
    private String rightBt = "";
    /**
     * Project id read from the loaded project rather than the intent. The edit, amount, plan,
     * finish and comment actions all send this value, so it stays empty until the first successful
     * load.
     */
    private String item_id = "";
    /**
     * Contact mobile from the last load; the call button does nothing while this is empty.
     */
    private String number = "";
    private String id;//传到此activity中的ID
    /**
     * Set to 1 before every request in this class, so getItemInfo always takes its replace branch
     * rather than appending.
     */
    private int page = 1;
    /**
     * Date headers, one per distinct addtime, handed to ItemInfoAdapter together with itemList.
     * Duplicates are skipped by contains; the list is cleared only by pull-down refresh.
     */
    List<String> list = new ArrayList<String>() {
    };
    /**
     * Reassigned to the server's list on each load, so this initial empty list only matters before
     * the first response.
     */
    private List<ItemInfoResult.DataBean.ProjectItemBean> indexList = new ArrayList<>();
    /**
     * Every progress item of every dated group, flattened in server order; cleared at the start of
     * each getItemInfo.
     */
    private List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> itemList = new ArrayList<>();//添加项目进展数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.item_info);
        ButterKnife.inject(this);
        // All setup depends on the id extra. Without it, no request is made and the views get no
        // listeners, grid adapter or progress adapter.
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            showLoading();
            page = 1;
            getPresenter().toItemInfo(id, page, TAG);
            init();
            initListener();
            gridView();
            initAdapter();
        } else {
            showToast(getString(R.string.show_error));
        }

    }

    //图片
    public static List<MoreImageItem> mDataList = new ArrayList<>();


    //图片网格
    private void gridView() {
        // A transparent selector removes the pressed highlight from the grid cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter receives the static mDataList itself, which every instance of this activity
        // shares; getItemInfo clears and refills that list before calling setList.
        mGridAdapter = new ImageshowAdapter(mDataList, this);
        mGridView.setAdapter(mGridAdapter);
    }

    //界面内容
    private void init() {
        mHeader.setTitle(getString(R.string.item_info));
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header's back arrow closes the screen.
                finish();
            }
        });
        item_infobt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog opens until a successful load has filled number.
                if (!TextUtils.isEmpty(number)) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(ItemInfoActivity.this);
                    mMaterialDialog.setTitle(getString(R.string.phone_call)).setMessage("\n" + number).setPositiveButton(getString(R.string.call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // matches() needs the whole string to be digits, so "12345" dials
                            // while "123-45" shows the phone_error toast. The dialog closes in
                            // both cases.
                            Pattern p = Pattern.compile("\\d+?");
                            Matcher match = p.matcher(number);
                            if (match.matches()) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                                startActivity(intent);
                            } else {
                                showToast(getString(R.string.phone_error));
                            }
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
            }
        });
        eView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dView is cut to maxDescripLine lines, so eView shows the full description text
                // in a dialog.
                final MaterialDialog mMaterialDialog1 = new MaterialDialog(ItemInfoActivity.this);
                mMaterialDialog1.setTitle("项目简介").setMessage(dView.getText().toString());
                mMaterialDialog1.setPositiveButton(getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog1.dismiss();
                    }
                });
                mMaterialDialog1.show();
            }
        });
        item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving so that onResume reloads on return and picks up the edits;
                // the editor receives item_id under ItemEditActivity.KEY_SPINNER.
                isResume = true;
                Bundle bundle = new Bundle();
                bundle.putString(ItemEditActivity.KEY_SPINNER, item_id);
                openActivity(ItemEditActivity.class, bundle);
            }
        });
    }

    /**
     * Starts false so the first onResume after onCreate does not repeat the load. Once any action
     * sets it, every later onResume reloads page 1, because nothing here sets it back to false.
     */
    private boolean isResume = false;//是否从其他页面返回本页面

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            showLoading();
            // A reload also reruns init, initAdapter and initListener. These replace the listeners
            // and create a new ItemInfoAdapter over the same itemList and list; the image grid
            // adapter is not rebuilt.
            if (!TextUtils.isEmpty(id)) {
                page = 1;
                getPresenter().toItemInfo(id, page, TAG);
                init();
                initAdapter();
                initListener();
            } else {
                showToast(getString(R.string.show_error));
            }

        }
    }

    @OnClick({R.id.item_info_bt1, R.id.item_info_bt2, R.id.item_info_bt3})
    void toOnclickBt(View v) {
        // Handles the three buttons bound by the injector, distinguishing them by view id; each
        // case sets isResume first.
        switch (v.getId()) {
            case R.id.item_info_bt1:
                isResume = true;
                dialog = new SuggestDialog(ItemInfoActivity.this);
                final EditText mone = dialog.getInfo_bt1_et1();
                final EditText toMone = dialog.getInfo_bt1_et2();
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String money = mone.getText() + "";
                        String tomoney = toMone.getText() + "";
                        // Both amount fields must be non-empty; otherwise the dialog stays open
                        // and shows the isEmpty toast. When both are filled, the dialog closes and
                        // toMoney sends both strings with item_id.
                        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(tomoney)) {
                            showToast(getString(R.string.isEmpty));
                        } else {
                            dialog.dismiss();
                            getPresenter().toMoney(money, tomoney, item_id, TAG);
                        }
                    }
                });

                dialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.item_info_bt2:
                isResume = true;
                Bundle bundle = new Bundle();
                // ItemInfoPalnActivity receives the project id under the key "kid", not under
                // KEY_ID.
                bundle.putString("kid", item_id);
                openActivity(ItemInfoPalnActivity.class, bundle);
                break;

            case R.id.item_info_bt3:
                isResume = true;
                showOk();
                break;
        }
    }

    //结束项目
    public void showOk() {

        // toStopItem is sent only when the user confirms; "no" just closes the dialog.
        final MaterialDialog mMaterialDialog = new MaterialDialog(ItemInfoActivity.this).setTitle(getString(R.string.item_ok)).setMessage(getString(R.string.isItem));
        mMaterialDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().toStopItem(item_id, TAG);
                mMaterialDialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    //输入内容达到最小长度时返回，否则返回null
    public String getInputText(EditText editText, int minLenth) {
        // Returns the text when it has at least minLenth characters, and null when it is shorter
        // or editText is null. For example, with minLenth 3, "ab" gives null and "abc" gives
        // "abc".
        if (editText != null) {
            String s = editText.getText().toString();
            if (s.length() >= minLenth) {
                return s;
            }
        }
        return null;
    }

    //初始化项目进展适配器，长按删除进度
    private void initAdapter() {
        // The adapter is built on itemList and list themselves, so later changes to those lists
        // affect its source data.
        mAdapter = new ItemInfoAdapter(itemList, this, list);
        mlistView.setAdapter(mAdapter);
        mlistView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                 @Override
                                                 public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                                                     isResume = true;
                                                     final MaterialDialog deleteDialog = new MaterialDialog(ItemInfoActivity.this).setTitle("删除进度").setMessage("是否要删除本次项目进度?");
                                                     deleteDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             // i is the long-pressed position, resolved against
                                                             // the adapter's own list only when "yes" is pressed;
                                                             // the entry's item_id is sent with type "1".
                                                             getPresenter().toDeleteItem(mAdapter.getList().get(i).getItem_id(), "1", TAG);
                                                             deleteDialog.dismiss();
                                                         }
                                                     }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             deleteDialog.dismiss();
                                                         }
                                                     });
                                                     deleteDialog.show();
                                                     return true;
                                                 }
                                             }
        );
    }

    //下拉刷新
    private void initListener() {
        // Only pull-down works at first. getItemInfo switches to BOTH when progress items exist,
        // but the pull-up handler below is empty, so pulling up triggers nothing.
        pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pScrollView.setScrollingWhileRefreshingEnabled(true);
        empty_value.setText("正在加载中...");
        pScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The headers are cleared so the dates from the re-fetched data rebuild them
                // without stale entries.
                list.clear();
                page = 1;
                getPresenter().toItemInfo(id, page, TAG);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

        });
    }

    @Override
    public void getItemInfo(ItemInfoResult data) {
        // Each response first clears the three lists and stops the refresh spinner, so the new
        // data replaces the old. empty_value switches from the loading text to the "no records"
        // text.
        hideLoading();
        itemList.clear();
        indexList.clear();
        mDataList.clear();
        empty_value.setText("没有相关记录");
        pScrollView.onRefreshComplete();
        if (data != null) {
            // The project is displayed only when isSuccess returns true for the error code.
            if (isSuccess(data.getErrorcode())) {
                ItemInfoResult.DataBean.ProjectBean pro = data.getData().getProject();
                if (pro != null) {
                    // From here on, every action uses this project id.
                    item_id = pro.getProject_id().toString();
                    //评论
                    rightBt = pro.getProject_comment_count() + getString(R.string.discuss_sum);
                    //评论、回复
                    if (!TextUtils.isEmpty(rightBt)) {
                        // The right header button shows the comment count and opens
                        // CommentActivity with pid set to item_id and type_id set to "1".
                        mHeader.setRight(0, rightBt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isResume = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("pid", item_id);
                                bundle.putString("type_id", "1");
                                openActivity(CommentActivity.class, bundle);
                            }
                        });
                    }
                    //是否可编辑项目
                    String saveCan = pro.getProject_can_save().toString();
                    // The edit button and bottom buttons appear only when project_status is "1"
                    // and project_can_save is "1"; every other combination hides both.
                    if (TextUtils.equals(pro.getProject_status(), "1")) {
                        if (TextUtils.equals(saveCan, "1")) {
                            item_edit.setVisibility(View.VISIBLE);
                            botton_layout.setVisibility(View.VISIBLE);
                        } else {
                            item_edit.setVisibility(View.GONE);
                            botton_layout.setVisibility(View.GONE);
                        }
                    } else {
                        item_edit.setVisibility(View.GONE);
                        botton_layout.setVisibility(View.GONE);
                    }
                    //标题
                    item_infoTV1.setText(pro.getProject_name());
                    //描述
                    dView.setText(pro.getProject_desc());
                    // Fixes the height to two lines: a line height of 40 px gives 80 px. The rest
                    // of the text is ellipsized at the end.
                    dView.setHeight(dView.getLineHeight() * maxDescripLine);
                    dView.setEllipsize(TextUtils.TruncateAt.END);
                    // The line count is known only after layout, so the check is posted. eView is
                    // shown only when the description needs more than maxDescripLine lines.
                    dView.post(new Runnable() {
                        @Override
                        public void run() {
                            eView.setVisibility(dView.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
                        }
                    });
                    //类型
                    item_infoTV2.setText(pro.getProject_type_name());
                    //时间
                    item_infoTV4.setText(pro.getProject_addtime());
                    //总额
                    item_infoTV7.setText(pro.getProject_money());
                    //联系人
                    item_infoTV6.setText(pro.getProject_user_name());
                    //联系电话
                    item_infoTV8.setText(pro.getProject_user_mobile());
                    //帮扶人数
                    itemInfoHelp.setText(pro.getProject_help_count() + "人");
                    //使用资金
                    item_info_More.setText(pro.getProject_money_use());
                    //电话详情
                    number = pro.getProject_user_mobile();

                    // This local list shadows the header field only inside the project block. The
                    // progress code below uses the field.
                    List<ItemInfoResult.DataBean.ProjectBean.ProjectThumbBean> list = pro.getProject_thumb();
                    if (list.size() > 0) {
                        mGridView.setVisibility(View.VISIBLE);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        for (ItemInfoResult.DataBean.ProjectBean.ProjectThumbBean i : list)
                        {
                            // Every thumbnail is stamped with the current time of this load, not
                            // with a time from the server.
                            MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), i.getFile_url(), i.getFile_width(), i.getFile_height(), true);
                            mDataList.add(moreBean);
                        }
                        mGridAdapter.setList(mDataList);
                    } else {
                        mGridView.setVisibility(View.GONE);
                    }

                }
                //项目进展
                indexList = data.getData().getProject_item();
                // Headers are deduplicated by addtime: groups dated A, B, A add headers [A, B] to
                // list, while the items of all three groups go into itemList.
                if (indexList.size() > 0) {
                    for (ItemInfoResult.DataBean.ProjectItemBean progress : indexList) {
                        //先判断子Item中的表头项是否为已经存在于所判定的集合中，若存在，则不加入
                        String currentStr = progress.getAddtime();
                        if (!list.contains(currentStr)) {
                            //表头不存在
                            list.add(progress.getAddtime());
                        }
                        //获取每一项进展
                        List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> items = progress.getItems();
                        for (ItemInfoResult.DataBean.ProjectItemBean.ItemsBean im : items) {
                            itemList.add(im);
                        }

                    }


                    // The adapter gets a separate list object, so the next itemList.clear() does
                    // not empty what was handed over.
                    List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> t_articles = new ArrayList<>();
                    t_articles.addAll(itemList);
                    if (t_articles != null && t_articles.size() != 0) {
                        pScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                        // With page 1, the adapter is cleared and given the items plus the
                        // headers; the append branch adds items only.
                        if (page == 1) {
                            mAdapter.cleanList();
                            mAdapter.setList(t_articles, list);
                        } else {
                            mAdapter.appendToList(t_articles);
                        }
                    } else {
                        // Groups exist but hold no items. Both branches return to pull-down only,
                        // and a page above 1 also shows the "no more data" toast.
                        if (page > 1) {
                            showToast("没有更多数据");
                            pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }

                } else {
                    pScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                }

            }
        } else {
            // A null response shows the generic error toast, but the lists were already cleared
            // above.
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void getItemList(ItemListResult data) {

    }

    @Override
    public void addItem(BeanResult data) {
        if (data != null) {
            // onResume reloads only while isResume is true; otherwise a non-null result causes no
            // refresh.
            onResume();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void editItemInfoSum(BeanResult data) {
        if (data != null) {
            // The server message is toasted, and the page reloaded, only when isSuccess returns
            // true.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                onResume();
            }
        }
    }

    @Override
    public void getCommentList(CommentResult data) {

    }

    @Override
    public void getNoticeList(NoticeResult data) {

    }

    @Override
    public void getResult(ItemLabelResult data) {

    }

    @Override
    public void getCommentResult(CommentBean o) {
        if (o != null) {
            // Shows the server's message only on success; nothing on screen is reloaded.
            if (isSuccess(o.getErrorcode())) {
                showToast(o.getError());
            }
        }
    }

    @Override
    public void showError(final String error) {
        // Stops the spinner as well as the loading indicator, so a failed pull-down does not leave
        // the refresh spinner running.
        hideLoading();
        pScrollView.onRefreshComplete();
        showToast(error);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mAdapter != null) {
            // mAdapter exists only when onCreate found the id extra, hence the null check before
            // closePlay.
            mAdapter.closePlay();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
