/*
 * Shows one log entry whose id arrives as an intent extra. onCreate asks the LogPresenter for the
 * details, and the presenter answers through getLogInfo, which passes the data to setInfoView.
 * setInfoView builds an HTML page for the WebView, shows an optional image and voice-clip button,
 * and adds a comment button. Voice playback goes through one MediaPlayer that is created on first
 * use and stopped in onPause. isResume is set only when the user opens the comment screen, so
 * onResume reloads the details after returning from it.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.bean.LogResult;
import com.pelvolin.fupin_sd.personalenter.presenter.LogPresenter;
import com.pelvolin.fupin_sd.personalenter.util.UIHelper;
import com.pelvolin.fupin_sd.personalenter.view.LogView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(LogPresenter.class)
public class LogInfoActivity extends BasePresentActivity<LogPresenter> implements LogView {
    /**
     * Passed along with each presenter request.
     */
    private String TAG = LogInfoActivity.class.getName();
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.info_image)
    ImageView info_image;
    @InjectView(R.id.info_voice)
    Button info_voice;
    private MediaPlayer mediaPlayer;
    private DialogImage dialog;
    /**
     * Played by the listener set in initView; setInfoView replaces that listener when the log has
     * a voice file.
     */
    private String voice = "";
    private String rightBt = "";
    private String id;
    /**
     * Stays false until the comment button is clicked, so the first onResume after onCreate does
     * not send a second request.
     */
    private Boolean isResume = false;
    /**
     * URL of the log's first image, set in setInfoView and shown full size by showImage.
     */
    private String url;
    /**
     * Intent extra key that carries the log id.
     */
    public final static String KEY_ID = "LID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_info);
        ButterKnife.inject(this);
        initView();
        // Without the extra no request is sent, and only an error toast is shown.
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            // The loading indicator is hidden again in getLogInfo or showError.
            showLoading();
            getPresenter().toLogInfo(id, TAG);
        } else {
            showToast(getString(R.string.show_error));
        }

    }

    private void initView() {
        mHeader.setTitle(getString(R.string.log_info_title));
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        info_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(voice);
            }
        });
        info_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches after returning from CommentActivity so the comment count in the header is
        // current.
        if (isResume) {
            getPresenter().toLogInfo(id, TAG);
        }
    }

    /**
     * Builds a new dialog on each click using the current url.
     */
    public void showImage() {
        dialog = new DialogImage(this, url);
        dialog.getImageView();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Fills the screen from one log; null data only shows the empty toast.
     */
    private void setInfoView(final LogInfoResult.DataBean data) {
        // Placeholders in order: title, add time in small grey text, then the content. The first
        // two are escaped by htmlText, while the content is inserted as is so its own markup
        // renders.
        String html = "<h3>%s</h3><p style=\"font-size:10px;color:#999999\">%s</p>%s";
        if (data != null) {
            // Header button text is the count followed by a suffix string, e.g. a count of 5 gives
            // "5" plus discuss_sum.
            rightBt = data.getLog_comment_count() + getString(R.string.discuss_sum);
            // The comment button appears only when the status is "1".
            if (TextUtils.equals(data.getLog_status(), "1")) {
                mHeader.setRight(0, rightBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isResume = true;
                        Bundle bundle = new Bundle();
                        // CommentActivity receives the log id as "pid" and the fixed type_id "2".
                        bundle.putString("pid", id);
                        bundle.putString("type_id", "2");
                        openActivity(CommentActivity.class, bundle);
                    }
                });
            }
            html = String.format(html,
                    htmlText(data.getLog_topic()),
                    htmlText(data.getLog_addtime()),
                    data.getLog_content());
            mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        UIHelper.openBrowser(LogInfoActivity.this, url);
                    }
                    return true;
                }

            });

            List<LogInfoResult.DataBean.LogImageBean> imageList = data.getLog_image();
            // Only the first image is used; the size check keeps get(0) from running on an empty
            // list.
            if (imageList.size() > 0 && !TextUtils.isEmpty(imageList.get(0).getFile_url())) {
                url = data.getLog_image().get(0).getFile_url();
                // Screen width in pixels that LoginActivity stores under "width", with 1 as the
                // default.
                int width = (int) SPUtil.get(this, "width", 1);
                // Sizing and the Picasso load happen only when both file dimensions are present.
                if (!TextUtils.isEmpty(imageList.get(0).getFile_height()) && !TextUtils.isEmpty(imageList.get(0).getFile_width())) {
                    // Height-to-width ratio; e.g. a 600-high, 800-wide file on a 1080-px screen
                    // gives 0.75 and a view height of 810.
                    Double cusHeight = Double.valueOf(imageList.get(0).getFile_height()) / Double.valueOf(imageList.get(0).getFile_width());
                    double viewheight = width * cusHeight;
                    info_image.getLayoutParams().height = (int) viewheight;
                    info_image.getLayoutParams().width = width;
                    Picasso.with(this).load(imageList.get(0).getFile_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(info_image);
                }
                info_image.setVisibility(View.VISIBLE);
            }

            List<LogInfoResult.DataBean.LogVoiceBean> voiceList = data.getLog_voice();
            // Only the first voice clip is used. The new listener plays its URL instead of the
            // voice field, and the button text shows its length.
            if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getFile_url())) {
                info_voice.setVisibility(View.VISIBLE);
                info_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(data.getLog_voice().get(0).getFile_url());
                    }
                });
                info_voice.setText("" + data.getLog_voice().get(0).getVoice_length());
            }
        } else {
            showToast(getString(R.string.empty));
        }


    }


    /**
     * Escapes text for HTML; null passes through, and String.format then prints it as "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Reuses one player. reset returns it to the idle state, so a new data source can be set even
     * while it is playing.
     */
    private void playSound(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });
        }

        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // prepare blocks until the source is ready. On an IOException the trace is logged and
            // start is skipped.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        mediaPlayer.start();

    }

    /**
     * These view callbacks do nothing here; loading is shown and hidden with showLoading and
     * hideLoading instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(LogResult data) {

    }

    /**
     * Hides loading first. Null data ends there, and a failure code shows the server's error text.
     */
    @Override
    public void getLogInfo(LogInfoResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                LogInfoResult.DataBean bean = data.getData();
                setInfoView(bean);
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void getDelLog(BeanResult data) {

    }

    /**
     * Request failure: hides loading and shows the message.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Detaches the WebView clients, turns off JavaScript and clears the cache when the screen goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearCache(true);
        hideLoading();
    }


    /**
     * Stops playback when the screen leaves the foreground; the next playSound call resets the
     * player so it can play again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

}
