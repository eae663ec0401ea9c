/*
 * Project tab fragment that requests the list of project type labels through ItemPresenter and
 * builds one pager page and one tab per label. It also offers a popup grid for jumping straight to
 * a label's page. onCreateView starts the label request and installs an adapter over the
 * still-empty list_title; getResult later replaces list_title and rebuilds the adapter and tabs.
 * The header's right button opens ItemAddActivity for a result, and a returning result code of 1
 * triggers a fresh label request. The other list, info, comment and notice callbacks of
 * ItemLabelView have empty bodies here.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;
import com.pelvolin.fupin_sd.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_sd.personalenter.adapter.Tab_Adapter;
import com.pelvolin.fupin_sd.personalenter.adapter.TitlepopstAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.ItemPresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;
import com.pelvolin.fupin_sd.widget.LoadingDialog;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ItemPresenter.class)
public class FragmentItem extends BasePresentFragment<ItemPresenter> implements ItemLabelView {
    private String TAG = FragmentItem.class.getName();
    @InjectView(R.id.top)
    XHeader mheader;
    @InjectView(R.id.tab_title)
    TabLayout tab_Layout;
    @InjectView(R.id.loadermore)
    ImageButton loadermore;
    @InjectView(R.id.vp_pager)
    ViewPager mViewPager;

    private FragmentPagerAdapter fAdapter;
    /**
     * Shared by the pager adapter and the popup grid adapter. getResult empties this list object
     * and then swaps in the server's list, so adapters built earlier hold the emptied object until
     * initTabs runs again.
     */
    private List<ItemLabelResult.DataEntity> list_title = new ArrayList<>();

    private PopupWindow popupWindow;
    LoadingDialog dialog;
    private boolean isResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View m_item = inflater.inflate(R.layout.main_item, null);
        ButterKnife.inject(this, m_item);
        // The labels arrive later in getResult. initTabs below installs an empty adapter until
        // then.
        showLoading();
        getPresenter().toItemLabel(TAG);
        mheader.setTitle(getString(R.string.main_tag2));
        mheader.setRight(0,
                getString(R.string.log_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        isResume = true;
                        Bundle bundle = new Bundle();
                        // Request code 1 is passed here, but onActivityResult below branches on
                        // the result code, not on this request code.
                        openActivityForResult(ItemAddActivity.class, bundle, 1);
                    }
                });
        // At this point list_title is still empty, so only an adapter with no pages is set and no
        // tabs are added.
        initTabs();

        tab_Layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(mheader);
            }
        });
        return m_item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 reloads the labels. Any other code, including the 0 of a
        // cancelled return, leaves the tabs unchanged.
        switch (resultCode) {
            case 1:
                getPresenter().toItemLabel(TAG);
                initTabs();
                tab_Layout.setTabMode(TabLayout.MODE_SCROLLABLE);
                loadermore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupWindow(mheader);
                    }
                });
                break;
        }
    }


    private void initTabs() {
        fAdapter = new Tab_Adapter(getChildFragmentManager(), list_title);
        mViewPager.setAdapter(fAdapter);
        // With no labels, the tab loop and the pager wiring are skipped, which leaves the empty
        // adapter set just above.
        if (list_title.size() > 0) {
            for (int i = 0; i < list_title.size(); i++) {
                tab_Layout.addTab(tab_Layout.newTab().setText(list_title.get(i).getProject_type_name()));
            }
            // A second adapter over the same list replaces the one set above before TabLayout is
            // tied to the pager, so the tab strip then follows the pager's pages and swipes.
            fAdapter = new Tab_Adapter(getChildFragmentManager(), list_title);
            mViewPager.setAdapter(fAdapter);
            //      TabLayout和ViewPager相关联
            tab_Layout.setupWithViewPager(mViewPager);
        }
    }

    private void showPopupWindow(View parent) {
        View view = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.tab_show_window, null);
        // Full-screen popup shown below the anchor. Because it is focusable, outside-touchable and
        // has a background drawable, a touch outside it or the back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        GridView gridView = (GridView) view.findViewById(R.id.titlegridview);
//        根据语言设置列数
        String language = (String) SPUtil.get(getActivity(), "language", "zh");
        if ("zh".equals(language)) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(2);
        }
        TextView back = (TextView) view.findViewById(R.id.back);
        TitlepopstAdapter adapter = new TitlepopstAdapter(list_title, getActivity(), mViewPager.getCurrentItem());
        gridView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();

            }
        });
//点击listItem 的监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                // The grid position i is used directly as the pager index, so tapping the i-th
                // cell selects page i.
                mViewPager.setCurrentItem(i);
            }
        });
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(ItemLabelResult data) {
        hideLoading();
        // The list is emptied before the response is checked, so a null or failed response leaves
        // list_title empty and does not rebuild the tabs.
        list_title.clear();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                // The response's data list becomes list_title, and initTabs then adds one tab and
                // one page per label.
                list_title = data.getData();
                initTabs();
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showError(String error) {
        // The indicator shown in onCreateView is hidden before the error text is shown as a toast.
        hideLoading();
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

    }

    @Override
    public void getNoticeList(NoticeResult data) {

    }

    @Override
    public void getCommentResult(CommentBean o) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding again on destroy covers the case where the fragment goes away while the label
        // request is still pending.
        hideLoading();
    }
}
