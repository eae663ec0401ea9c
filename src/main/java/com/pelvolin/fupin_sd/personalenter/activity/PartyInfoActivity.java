/*
 * Shows one party article in a WebView. onCreate reads the id passed under KEY_PID, asks the
 * NewsPresenter for that article and sets up the header. The reply arrives in getPartyInfo, which
 * hands the data to getDataShow. getDataShow builds an HTML page and routes link taps out of the
 * WebView. onDestroy detaches and resets the WebView, and the other NewsView callbacks are empty.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.util.UIHelper;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.XHeader;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class PartyInfoActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    public static final String KEY_PID = "t_id";

    private String TAG = PartyListActivity.class.getName();
    private String pid = "";

    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_info);
        ButterKnife.inject(this);
        // Without the id extra no request is sent and the header gets neither a title nor a back
        // action; only an error toast appears.
        if (hasExtra(KEY_PID)) {
            pid = getIntent().getStringExtra(KEY_PID);
            getPresenter().getPartyInfo(pid, TAG);
            header.setTitle("详情");
            header.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        } else {
            showToast(getString(R.string.show_error));
        }
    }

    private void getDataShow(PartyInfoResult.DataBean data) {
        // The three placeholders are filled in order: the topic as a heading, the add time as a
        // small grey line, then the article content, which goes in as markup.
        String html_form = "<h3>%s</h3>" + "<p style=\"font-size:10px;color:#999999\">%s</p>%s";
        // A null data object loads nothing, so the WebView stays blank.
        if (data != null) {

            // Example: topic A, time T and content <p>x</p> give <h3>A</h3>, then the grey T
            // paragraph, then <p>x</p>. String.format writes a null field as the text null.
            String text_ = String.format(html_form, data.getArticle_topic(), data.getArticle_addtime(), data.getArticle_content());

            mWebView.loadDataWithBaseURL("", text_, "text/html", "UTF-8", "");

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 点击邮箱等
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {

                        // mailto, geo and tel links go to whichever app handles ACTION_VIEW for
                        // that scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // 其他链接用浏览器打开
                        UIHelper.openBrowser(PartyInfoActivity.this, url);
                    }
                    // Returning true for every URL means the WebView itself never follows a link;
                    // each tap leaves the page through an intent or UIHelper.openBrowser.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused, its clients are detached, JavaScript is turned off and its cache
        // is cleared, including files on disk.
        mWebView.onPause();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);
    }

    @Override
    public void getNewListResult(NewsListResult o) {

    }

    @Override
    public void getNewInfoResult(NewsInfoResult mNewsInfo) {

    }

    @Override
    public void getNewMent(NewsMentResult o) {

    }

    @Override
    public void getPartyList(PartyResult o) {

    }


    /**
     * Content is rendered only when isSuccess returns true; otherwise nothing is shown.
     */
    @Override
    public void getPartyInfo(PartyInfoResult o) {
        if (o != null) {
            if (isSuccess(o.getErrorcode())) {
                getDataShow(o.getData());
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
    public void getResult(NewsListResult o) {

    }


    @Override
    public void showError(String error) {
        // Only a toast, because this screen shows no loading indicator that would need hiding.
        showToast(error);
    }
}
