/*
 * Home screen fragment that shows four summary counts fetched through HomePresenter and opens one
 * of three activities from its tab buttons. onCreateView inflates the layout, binds the views,
 * shows a loading indicator and requests the home data tagged with the class name. The presenter
 * answers through getResult or showError, and both hide the indicator. Clicking a tab sets
 * isResume, so each later onResume requests the counts again and refreshes them after the opened
 * activity returns. initView sizes two rows from the screen width.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.HomeResult;
import com.pelvolin.fupin_sd.personalenter.activity.CunWuListActivity;
import com.pelvolin.fupin_sd.personalenter.activity.ItemAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_sd.personalenter.presenter.HomePresenter;
import com.pelvolin.fupin_sd.personalenter.view.HomeView;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
* @说明:首页
*/
@RequiresPresenter(HomePresenter.class)
public class FragmentHome extends BasePresentFragment<HomePresenter> implements HomeView {
    private String TAG = FragmentHome.class.getName();
    @InjectView(R.id.top)
    XHeader mHeader;

    @InjectView(R.id.home_sum1)
    TextView home_sum1;
    @InjectView(R.id.home_sum2)
    TextView home_sum2;
    @InjectView(R.id.home_sum3)
    TextView home_sum3;
    @InjectView(R.id.home_sum4)
    TextView home_sum4;

    @InjectViews({R.id.main_help, R.id.main_item, R.id.main_loga})
    List<LinearLayout> home_tab;
    @InjectView(R.id.tab_height)
    LinearLayout tab_height;
    @InjectView(R.id.tab2_height)
    LinearLayout tab2_height;

    private boolean isResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View f_home = inflater.inflate(R.layout.main_home, null);
        // Binding must come before mHeader and the tab rows are used below, because those fields
        // stay null until inject fills them.
        ButterKnife.inject(this, f_home);
        mHeader.setTitle(getString(R.string.main_tag1));
        showLoading();
        getPresenter().toHomeResult(TAG);
        initView();
        return f_home;
    }

    private void initView() {

        /*通过获得屏幕的宽设置控件高度*/
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        // Three columns share the width minus 30 pixels. On a 1080-pixel screen this gives (1080 -
        // 30) / 3 = 350, and each row below is set 20 less, so 330 pixels tall.
        w_screen = (w_screen - 30) / 3;

        tab_height.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w_screen - 20));
        tab2_height.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w_screen - 20));

    }

    /**
    * @onClick
    * @说明: 点击事件、判断是哪个按钮
    */
    @OnClick({R.id.main_help,/*帮扶*/
            R.id.main_item, /*项目*/
            R.id.main_loga
    })
    public void onBtClick(View v) {
        // The bundle is always empty here; each case only chooses which activity to open.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.main_item: //项目
                isResume = true;
                openActivity(ItemAddActivity.class, bundle);
                break;
            case R.id.main_help:
                isResume = true;
                openActivity(CunWuListActivity.class, bundle);
                break;
            case R.id.main_loga:
                isResume = true;
                openActivity(LogAddActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after creation skips this because isResume starts false, and the
        // initial request comes from onCreateView instead. Nothing in this class clears the flag
        // once it is set.
        if (isResume) {
//        回来时,重新请求
            getPresenter().toHomeResult(TAG);
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * A null response only hides the loading indicator. When isSuccess returns true, the four counts
     * are filled from the data; otherwise the server's error text is shown as a toast.
     */
    @Override
    public void getResult(HomeResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                HomeResult.DataEntity info = data.getData();
                if (info != null) {
                    // A zero count shows plain text such as "0 项". A nonzero count, say 5, shows
                    // "5" followed by the unit in grey bold through Html.fromHtml, and the parts
                    // are joined as a CharSequence so the styling survives.
                    home_sum1.setText(info.getCarry_project_count() != 0 ? TextUtils.concat("" + info.getCarry_project_count(), Html.fromHtml(textColor("项"))) : "0 项");
                    home_sum2.setText(info.getOver_project_count() != 0 ? TextUtils.concat("" + info.getOver_project_count(), Html.fromHtml(textColor("项"))) : "0 项");
                    home_sum3.setText(info.getWork_log_count() != 0 ? TextUtils.concat("" + info.getWork_log_count(), Html.fromHtml(textColor("篇"))) : "0 篇");
                    home_sum4.setText(info.getHelp_count() != 0 ? TextUtils.concat("" + info.getHelp_count(), Html.fromHtml(textColor("人"))) : "0 人");
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    private String textColor(String value1) {
        // Wraps a unit label in font and bold tags; for "人" this yields a grey (#b5b5b5) bold 人
        // once the HTML is parsed.
        return "<font  color='#b5b5b5'><b>" + value1 + "</b></font>";
    }

    @Override
    public void showError(String error) {
        // The indicator is hidden before the toast so that a failed request does not leave the
        // loading state from onCreateView showing.
        hideLoading();
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding again on destroy covers the case where the fragment goes away before any result
        // or error arrives.
        hideLoading();
    }
}
