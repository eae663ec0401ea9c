/*
 * Shows one feedback record fetched by id and, when the record is flagged for answering, lets the
 * user fill in a department and a result and submit them with one of two status codes. onCreate
 * reads the id from the intent, shows a loading indicator and asks the presenter for the record;
 * getFeedbackInfo then fills the views and wires the image preview, voice playback and submit
 * buttons. getHelpInfoEditResult closes the screen on a successful edit and showError reports
 * failures. The id, the image url and a single reused MediaPlayer are the state shared between
 * these callbacks and the click handlers.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.api.ApiConfig;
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
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a CunWuPresenter for this activity, and getPresenter returns it for the requests
 * below.
 */
@RequiresPresenter(CunWuPresenter.class)
public class FeedBackInfoActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView {
    @InjectView(R.id.top)
    XHeader mHeader;
    /**
     * Passed as the last argument of every presenter request made here.
     */
    private String TAG = FeedBackInfoActivity.class.getName();
    @InjectView(R.id.i_title)
    TextView i_title;
    @InjectView(R.id.i_date)
    TextView i_date;
    @InjectView(R.id.i_user)
    TextView i_user;
    @InjectView(R.id.i_mobile)
    TextView i_mobile;
    @InjectView(R.id.i_mobile_bt)
    TextView moblie_bt;
    @InjectView(R.id.i_desc)
    TextView i_desc;
    private DialogImage dialog;
    @InjectView(R.id.i_bm)
    EditText i_bm;
    @InjectView(R.id.i_desc1)
    EditText i_desc1;
    @InjectView(R.id.i_image)
    ImageView i_image;
    @InjectView(R.id.i_voice)
    Button i_voice;
    /**
     * Intent extra key the caller must set to the record id; without it no request is made and
     * only an error toast appears.
     */
    public static final String KEY_ID = "LID";
    /**
     * Stays empty when the extra is missing, and the submit handlers then toast instead of
     * sending.
     */
    private String id = "";
    private String aid = "";
    private MediaPlayer mediaPlayer;
    /**
     * Set only when the record has a first image with a non-empty url; until then tapping the
     * image does nothing.
     */
    private String url;
    @InjectView(R.id.f_info_1)
    Button f_info_1;
    @InjectView(R.id.f_info_2)
    Button f_info_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_info);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede initView, which uses the bound fields.
        ButterKnife.inject(this);
        initView();
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            showLoading();
            getPresenter().getFeedbackInfo(id, TAG);
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Sets up only the listeners that do not depend on loaded data; the data-dependent ones are
     * attached in getFeedbackInfo.
     */
    private void initView() {
        mHeader.setTitle("查看反馈");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moblie_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile text is empty until the record loads or when it has no number, and
                // then the tap does nothing.
                if (!TextUtils.isEmpty(i_mobile.getText())) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(FeedBackInfoActivity.this);
                    mMaterialDialog.setTitle(getString(R.string.phone_call)).setMessage("\n" + i_mobile.getText().toString()).setPositiveButton(getString(R.string.call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Pattern p = Pattern.compile("\\d+?");//精确匹配
                            Matcher match = p.matcher(i_mobile.getText().toString());
                            // matches() requires the whole text to be digits, so "13800000000"
                            // places the call while "0531-1234" shows phone_error.
                            if (match.matches()) {
                                // ACTION_CALL dials directly without the dialer's own
                                // confirmation, so this dialog is the user's only chance to
                                // cancel; it also needs the CALL_PHONE permission.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + i_mobile.getText().toString()));
                                startActivity(intent);
                            } else {
                                showToast(getString(R.string.phone_error));
                            }
                            // Dismissed whether or not the number was valid.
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
        i_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    showImage();
                }
            }
        });
    }

    /**
     * Only the detail, edit-result and error callbacks of CunWuView are used on this screen; this
     * and the other empty overrides just satisfy the interface.
     */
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
        // Hidden first so the indicator also clears when data is null.
        hideLoading();
        if (data != null) {
            // Fields are filled only when isSuccess accepts the code. Otherwise the server's error
            // text is shown.
            if (isSuccess(data.getErrorcode())) {
                final FeedbackInfoResult.DataBean bean = data.getData();
                i_title.setText(bean.getAppeal_topic());
                i_date.setText(bean.getAppeal_addtime());
                i_user.setText(bean.getAppeal_recogniser_name());
                i_mobile.setText(bean.getAppeal_mobile());

                i_desc.setText(bean.getAppeal_content());
                i_bm.setText(bean.getAppeal_dept());
                i_desc1.setText(bean.getAppeal_result());
                // TextUtils.equals tolerates null, so a missing flag or any value other than "1"
                // takes the read-only branch.
                if (TextUtils.equals(bean.getAppeal_is_answer(), "1")) {
                    i_bm.setBackgroundResource(R.drawable.cor_shape);
                    i_desc1.setBackgroundResource(R.drawable.cor_shape);
                    f_info_1.setVisibility(View.VISIBLE);
                    f_info_2.setVisibility(View.VISIBLE);
                    // Both submit buttons check the department, then the result, then the id, and
                    // differ only in the status sent: "1" here, "2" below.
                    f_info_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(i_bm.getText())) {
                                showToast("请输入已转交承办部门");
                            } else if (TextUtils.isEmpty(i_desc1.getText())) {
                                showToast("请输入诉求结果");
                            } else if (!TextUtils.isEmpty(id)) {
                                showLoading();
                                getPresenter().getFeedbackInfoEdit(id, i_bm.getText().toString(), i_desc1.getText().toString(), "1", TAG);
                            } else {
                                showToast("数据错误,请稍后重试");
                            }
                        }
                    });
                    f_info_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(i_bm.getText())) {
                                showToast("请输入已转交承办部门");
                            } else if (TextUtils.isEmpty(i_desc1.getText())) {
                                showToast("请输入诉求结果");
                            } else if (!TextUtils.isEmpty(id)) {
                                showLoading();
                                getPresenter().getFeedbackInfoEdit(id, i_bm.getText().toString(), i_desc1.getText().toString(), "2", TAG);
                            } else {
                                showToast("数据错误,请稍后重试");
                            }
                        }
                    });
                } else {
                    // Removing the key listener blocks typing while the loaded text stays visible.
                    i_bm.setKeyListener(null);
                    i_desc1.setKeyListener(null);
                }
                final List<FeedbackInfoResult.DataBean.AppealThumbBean> listImage = bean.getAppeal_thumb();
                // Only the first image is shown, and only when its url is non-empty, which also
                // keeps url unset for records without a picture.
                if (listImage.size() > 0 && !TextUtils.isEmpty(listImage.get(0).getFile_url())) {
                    url = "" + listImage.get(0).getFile_url();
                    i_image.setVisibility(View.VISIBLE);
                    // The default drawable shows while loading and stays if the load fails.
                    Picasso.with(this).load(listImage.get(0).getFile_url())
                            .placeholder(R.drawable.default_info)
                            .transform(ApiConfig.setPicasso(i_image))
                            .error(R.drawable.default_info).into(i_image);
                }
                final List<FeedbackInfoResult.DataBean.AppealVoiceBean> voiceList = bean.getAppeal_voice();
                // Only the first clip is offered, and the button's label becomes its length value.
                if (voiceList.size() > 0 && !TextUtils.isEmpty(voiceList.get(0).getFile_url())) {
                    i_voice.setVisibility(View.VISIBLE);
                    i_voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads from the captured final list, so a tap always plays the clip
                            // of the record loaded when the listener was set.
                            playSound(voiceList.get(0).getFile_url());
                        }
                    });
                    i_voice.setText("" + voiceList.get(0).getVoice_length());
                }
            } else
                showToast(data.getError());
        }

    }

    /**
     * Builds a new DialogImage on each call, replacing the field, and its positive button closes
     * it.
     */
    public void showImage() {
        dialog = new DialogImage(FeedBackInfoActivity.this, url);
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
     * One player is created on first use and reused, so the listeners are attached only once.
     */
    private void playSound(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // Completion does nothing, so the player stays in its completed state
                        // until the next reset.
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only once asynchronous preparation finishes.
                    mp.start();
                }
            });
        }
        // reset returns the player to its idle state, where setDataSource is allowed; without it a
        // second tap, or a tap after onPause stopped it, would throw IllegalStateException.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // Prepared off the main thread, so buffering a remote clip does not freeze the screen;
            // the prepared listener starts it.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A bad path or unreadable source ends here, with a stack trace and an error toast
            // instead of playback.
            showToast(getString(R.string.show_error));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Stops sound when the screen leaves the foreground; the next playSound call resets
            // the player so it can play again.
            mediaPlayer.stop();
        }
    }

    /**
     * On success the screen closes; otherwise the server's error text is shown and the fields stay
     * editable for another try.
     */
    @Override
    public void getHelpInfoEditResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                finish();
            } else
                showToast(data.getError());
        }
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

    }

    /**
     * Clears the loading indicator before showing the message, so a failed request does not leave
     * the spinner up.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any indicator still shown, such as when the screen closes before a response
        // arrives.
        hideLoading();
        if (mediaPlayer != null) {
            // Frees the player's native resources, which it holds until released.
            mediaPlayer.release();
        }
    }

}
