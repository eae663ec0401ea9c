/*
 * Shows one news article. onCreate reads the article id, type and state from the launching Intent
 * and asks NewsPresenter for the article, which answers through getNewInfoResult or showError.
 * setInfoView then fills the title, date and author lines and renders the HTML body in a WebView.
 * It puts the first thumbnail in a header image sized from its stored dimensions and the rest in a
 * list. It also sets the header's right button to open either the comments or an editor, depending
 * on type and state. Following either button sets isResume, so coming back to this screen makes
 * onResume fetch the article again.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.NewsListResult;
import com.pelvolin.fupin_sd.bean.NewsMentResult;
import com.pelvolin.fupin_sd.bean.PartyInfoResult;
import com.pelvolin.fupin_sd.bean.PartyResult;
import com.pelvolin.fupin_sd.personalenter.adapter.ImageAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.NewsPresenter;
import com.pelvolin.fupin_sd.personalenter.util.UIHelper;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(NewsPresenter.class)
public class NewsInfoActivity extends BasePresentActivity<NewsPresenter> implements NewsView {
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.info_image)
    ImageView info_image;
    @InjectView(R.id.new_title)
    TextView new_title;
    @InjectView(R.id.new_date)
    TextView new_date;
    @InjectView(R.id.gridview)
    MyListView gridView;
    @InjectView(R.id.new_user)
    TextView new_user;

    /**
     * Passed to getNewsInfo together with the article id on every request.
     */
    private String TAG = NewsInfoActivity.class.getName();
    private String id = "";
    private String state = "";
    private String type = "";
    /**
     * Only KEY_ID is checked for presence. A launch with an id but no type or state leaves those
     * fields null, which equals neither "1x" nor "1", so the edit button is shown.
     */
    public static final String KEY_ID = "new_id";
    public static final String KEY_STATE = "state_id";
    public static final String KEY_TYPE = "type_id";
    private ImageAdapter adapter;
    /**
     * Holds the thumbnails after the first one, because the header image takes the first.
     */
    private List<NewsInfoResult.DataBean.NewsThumbBean> imageList = new ArrayList<>();
    /**
     * Stays false until the user leaves through the header's right button. Once set it is never
     * reset, so every later onResume refetches the article.
     */
    private boolean isResume = false;
    /**
     * URL of the first thumbnail, which showImage opens when the header image is tapped. It is set
     * back to empty when that thumbnail has no URL.
     */
    private String url = "";
    private int mwidth;
    private DialogImage dialog;

    /**
     * Picasso transformation that scales a bitmap down to the current width of info_image and
     * keeps its aspect ratio. For example, a 2000x1000 bitmap for a 1000-pixel-wide view becomes
     * 1000x500.
     */
    Transformation transformation = new Transformation() {

        @Override public Bitmap transform(Bitmap source) {
            int targetWidth = info_image.getWidth();

            // A bitmap that is already narrower than the view, or that has zero width and so no
            // usable ratio, is returned unscaled. This means the transformation only ever shrinks.
            if (source.getWidth() == 0 || source.getWidth() < targetWidth) {
                return source;
            }

            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // A zero view width, for example before layout, or a ratio that truncates the height
            // to 0 would make createScaledBitmap throw, so the source is kept in those cases.
            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        // Picasso includes this key in its cache key. Because it is constant, results are shared
        // no matter what the view width was at the time.
        @Override public String key() {
            return "transformation" + " desiredWidth";
        }
    };
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_info);
        ButterKnife.inject(this);

        // Without an article id no request is sent and initView never runs, so the header, click
        // listeners and adapter stay unset and only the error toast appears.
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            type = getIntent().getStringExtra(KEY_TYPE);
            state = getIntent().getStringExtra(KEY_STATE);
            showLoading();
            getPresenter().getNewsInfo(id, TAG);
            initView();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Refetches only after the user has opened the comment or edit screen. The first onResume
        // after onCreate skips this step because onCreate has already asked.
        if (isResume) {
            imageList.clear();
            getPresenter().getNewsInfo(id, TAG);
        }
    }

    private void initView() {
        mHeader.setTitle("文章详情");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        info_image.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showImage(url);
            }
        });

        adapter = new ImageAdapter(imageList, NewsInfoActivity.this);
        gridView.setAdapter(adapter);


    }

    /**
     * Creates a new DialogImage for each call with the given URL. Its positive button does nothing
     * but dismiss it.
     */
    public void showImage(String mUrl) {
        dialog = new DialogImage(NewsInfoActivity.this,mUrl);
        dialog.getImageView();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * A null data only shows the empty toast. item_id and rightBt are set before the header button
     * is built because its listeners read item_id when clicked.
     */
    private void setInfoView(NewsInfoResult.DataBean data) {
        if (data != null) {
            new_title.setText(data.getNews_topic().toString());
            new_date.setText(data.getNews_addtime().toString());
            new_user.setText(data.getNews_village_name().toString()+"-"+data.getNews_duty_user_name().toString());
            item_id = data.getNews_id().toString();
                    rightBt = data.getNews_comment_count() + getString(R.string.discuss_sum);
            // Type "1x" always shows the comment count and opens CommentActivity. Any other type
            // opens comments only when state is "1", and otherwise shows an edit button that sends
            // the article id to NewLoadingActivity under "newinfo_id".
            if (TextUtils.equals(type, "1x")) {
                if (!TextUtils.isEmpty(rightBt)) {
                    mHeader.setRight(0, rightBt, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            isResume = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", item_id);
                            bundle.putString("type_id", "3");
                            openActivity(CommentActivity.class, bundle);
                        }
                    });
                }
            } else {
                if(TextUtils.equals(state,"1")){
                    mHeader.setRight(0, rightBt, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            isResume = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", item_id);
                            bundle.putString("type_id", "3");
                            openActivity(CommentActivity.class, bundle);
                        }
                    });
                }else {
                    mHeader.setRight(0, "编辑", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            isResume = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("newinfo_id", item_id);
                            openActivity(NewLoadingActivity.class, bundle);
                        }
                    });
                }

            }

            List<NewsInfoResult.DataBean.NewsThumbBean> list = data.getNews_thumb();
            // The header image is loaded only when the first thumbnail has a URL and both stored
            // dimensions. Its height is the saved "width" preference (1 if none) times the file's
            // height/width ratio. For example, a width of 1080 and an 800-wide, 600-high file give
            // 1080 * 0.75 = 810.
            if (list.size() > 0) {
                if(!TextUtils.isEmpty(list.get(0).getFile_url())){
                    url = list.get(0).getFile_url();
                    info_image.setVisibility(View.VISIBLE);
                    int width = (int) SPUtil.get(NewsInfoActivity.this, "width", 1);
                    if(!TextUtils.isEmpty(list.get(0).getFile_height())&&!TextUtils.isEmpty(list.get(0).getFile_width())){
                        double aa = Double.valueOf(list.get(0).getFile_height()) / Double.valueOf(list.get(0).getFile_width());
                        double viewheight = width*aa;
                        info_image.getLayoutParams().height = (int)viewheight;
                        info_image.getLayoutParams().width = width;
                        Picasso.with(this).load(list.get(0).getFile_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(info_image);
                    }
                } else {
                    url = "";
                }
            }
            // 第一张图显示在顶部，其余的显示在列表中
            imageList = list.size() > 0 ? list.subList(1,list.size()) : new ArrayList<NewsInfoResult.DataBean.NewsThumbBean>();
            if(imageList.size()>0){
                gridView.setVisibility(View.VISIBLE);
                adapter.setList(imageList);
            }

            mWebView.setVerticalScrollBarEnabled(false);
            // JavaScript stays off and the HTML body is loaded with an empty base URL, so the
            // content renders as static markup.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.loadDataWithBaseURL("", data.getNews_content().toString(), "text/html","UTF-8", "");
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link tap is handled here, because the method returns true. mailto, geo
                    // and tel links go to whatever app handles ACTION_VIEW for them, and all other
                    // links open through UIHelper.openBrowser, so nothing navigates inside this
                    // WebView.
                    if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")) {
                        UIHelper.openBrowser(NewsInfoActivity.this, url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                }
            });
        } else {
            showToast(getString(R.string.empty));
        }
    }

    /**
     * Article id from the latest successful response. The header button listeners read it at click
     * time, so they always use the most recently loaded article.
     */
    private String item_id = "";

    /**
     * The article is rendered only when isSuccess(...) returns true. Otherwise the server's error
     * text is shown. A null result only hides the loading indicator.
     */
    @Override
    public void getNewInfoResult(NewsInfoResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                setInfoView(data.getData());
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void getNewListResult(NewsListResult data) {

    }

    @Override public void getNewMent(NewsMentResult data) {

    }

    @Override
    public void getPartyList(PartyResult data) {

    }

    @Override
    public void getPartyInfo(PartyInfoResult data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(NewsListResult data) {

    }

    /**
     * Label for the header's right button: the comment count followed by the discuss_sum string,
     * for example 12 followed by that text.
     */
    private String rightBt = "";


    /**
     * A failed request ends the loading state and shows the message. The views keep whatever the
     * last successful response put in them.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);

    }

    /**
     * Detaches the WebView's clients and clears its cache, including disk files, after the base
     * class tears down. hideLoading runs here even if no response ever arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
        }
    }
}
