/*
 * Shows a summary screen of six count fields, an HTML description and tiles that open related
 * screens. onCreateView inflates the layout, binds the views and sizes the tile rows. Each
 * onResume asks the presenter for the summary with the tag, and the answer arrives in getResult,
 * which fills the texts and loads the description into the WebView. Failures arrive as an error
 * code in getResult or through showError; both paths hide the loading indicator and show a toast.
 * The remaining view callbacks are empty.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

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
import com.pelvolin.fupin_sd.personalenter.activity.CunWuListActivity;
import com.pelvolin.fupin_sd.personalenter.activity.FeedbackActivity;
import com.pelvolin.fupin_sd.personalenter.activity.HelpManagerActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeActivity;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CunWuPresenter.class)
public class FragmentCunWu extends BasePresentFragment<CunWuPresenter> implements CunWuView {

    @InjectView(R.id.top)
    XHeader mHeader;
    private final String TAG = FragmentCunWu.class.getName();
    private ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>();


    @InjectView(R.id.content)
    WebView content;
    @InjectView(R.id.cunwu_sum1)
    TextView cunwu_sum1;
    @InjectView(R.id.cunwu_sum2)
    TextView cunwu_sum2;
    @InjectView(R.id.cunwu_sum3)
    TextView cunwu_sum3;
    @InjectView(R.id.cunwu_sum4)
    TextView cunwu_sum4;
    @InjectView(R.id.cunwu_sum5)
    TextView cunwu_sum5;
    @InjectView(R.id.cunwu_sum6)
    TextView cunwu_sum6;
    @InjectView(R.id.tab_height)
    LinearLayout tab_height;
    @InjectView(R.id.tab2_height)
    LinearLayout tab2_height;
    @InjectView(R.id.index_5)
    LinearLayout index_5;
    @InjectView(R.id.index_6)
    LinearLayout index_6;

    @InjectViews({R.id.clinear1, R.id.clinear2, R.id.clinear3})
    List<LinearLayout> clinears;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, then binds the views into this fragment's fields before
        // initView touches any of them.
        View f_CunWu = inflater.inflate(R.layout.main_cunwu, null);
        ButterKnife.inject(this, f_CunWu);
        initView();
        return f_CunWu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here refreshes the figures every time the fragment comes back into view, not
        // only when it is first created.
        getPresenter().getCunWu(TAG);
    }

    private void initView() {
        mHeader.setTitle("村务");
        initViewH();
        index_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                openActivity(CunWuListActivity.class, bundle);
            }
        });
        index_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ContentFragment is started as an activity, the same way as the other screens.
                openActivity(ContentFragment.class, bundle);
            }
        });
    }

    @OnClick({R.id.clinear1, R.id.clinear2, R.id.clinear3})
    void onLinearClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.clinear1:
                openActivity(NoticeActivity.class, bundle);
                break;
            case R.id.clinear2:
                openActivity(FeedbackActivity.class, bundle);
                break;
            case R.id.clinear3:
                // The stored user_type decides what the third tile opens. The value "2" opens the
                // help-management screen. Any other value, including the empty default when
                // nothing is stored, opens the list screen that index_5 also opens.
                if (TextUtils.equals((String) SPUtil.get(getActivity(), "user_type", ""), "2"))
                    openActivity(HelpManagerActivity.class, bundle);
                else
                    openActivity(CunWuListActivity.class, bundle);
                break;
        }
    }

    //按屏幕宽度设置标签栏高度
    private void initViewH() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Takes 20 pixels off the screen width, splits the rest in three and takes off 20 more for
        // the height. For example, a screen 1080 px wide gives (1080 - 20) / 3 = 353, so the rows
        // are 333 px high; integer division drops the remainder.
        int w_screen = (dm.widthPixels - 20) / 3;
        // Replacing the layout params makes both rows fill the parent's width at that fixed
        // height.
        tab_height.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, w_screen - 20));
        tab2_height.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, w_screen - 20));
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
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                CunWuResult.DataBean bean = data.getData();
                // Each count gets its unit suffix appended, e.g. a family count of 12 shows as
                // 12户; the money figure on cunwu_sum3 is shown as it comes.
                cunwu_sum1.setText(!TextUtils.isEmpty("" + bean.getFamily_count()) ? bean.getFamily_count() + "户" : "0户");
                cunwu_sum2.setText(!TextUtils.isEmpty("" + bean.getVillager_count()) ? bean.getVillager_count() + "人" : "0人");
                cunwu_sum3.setText(bean.getMoney());
                cunwu_sum4.setText(!TextUtils.isEmpty("" + bean.getYear_income()) ? bean.getYear_income() + "元" : "0元");
                cunwu_sum5.setText(!TextUtils.isEmpty("" + bean.getRecogniser_count()) ? bean.getRecogniser_count() + "户" : "0户");
                cunwu_sum6.setText(!TextUtils.isEmpty("" + bean.getProject_count()) ? bean.getProject_count() + "项" : "0项");

                // A null or empty description becomes an empty string, so the WebView gets blank
                // HTML rather than null.
                String content_html = !TextUtils.isEmpty(bean.getDesc()) ? bean.getDesc() : "";
                content.loadDataWithBaseURL("", content_html, "text/html", "UTF-8", "");
                content.getSettings().setJavaScriptEnabled(true);
                // A new client is set on every successful result, replacing the one before.
                content.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // mailto, geo and tel links are handed to the system as a view intent.
                        // Returning true for every URL keeps the WebView from navigating, so any
                        // other link is not followed.
                        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        return true;
                    }
                });
            } else {
                showToast(data.getError());
            }
        }
    }


    @Override
    public void showError(String error) {
        // Hides the indicator first so it does not stay up after a failed fetch.
        hideLoading();
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading indicator as the fragment is torn down.
        hideLoading();
    }

}
