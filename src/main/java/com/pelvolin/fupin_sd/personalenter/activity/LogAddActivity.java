/*
 * Screen for writing a log entry with a title, a text and one attachment value, taken from either
 * a recorded voice clip or a cropped picture, which is uploaded through the presenter before the
 * entry is submitted. The presenter answers through the MethodView callbacks: uploadingVoice and
 * uploadingImage store the returned value in imageVoice_value, and getResult closes the screen.
 * Recording ties four parts together: the ExtAudioRecorder writing a .wav file, a Timer whose
 * ticks drive the elapsed-time handler, a thread sampling amplitude for the dialog's level image,
 * and VoiceDialog buttons that stop recording through onDismiss. Pictures go from gallery or
 * camera to crop to upload, chained by request codes in onActivityResult. Title and text are kept
 * between visits through SPUtil.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.FileUtils;
import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.MyApplication;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentLog;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.util.ExtAudioRecorder;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.VoiceDialog;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import nucleus.factory.RequiresPresenter;

/**
 * 日志创建
 */
@RequiresPresenter(MethodPresenter.class)
public class LogAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {

    /**
     * Request codes that onActivityResult uses to tell apart the gallery pick, the camera shot and
     * the crop result.
     */
    private static final int IMAGE_REQUEST_CODE = 10;
    private static final int CAMERA_REQUEST_CODE = 11;
    private static final int RESULT_REQUEST_CODE = 12;
    public static final String DEFAULT_SAVE_IMAGE_PATH = MyApplication.DEFAULT_SAVE_PATH;
    /**
     * Longest recording in seconds, counted by the handler's ticks. The same value is also the
     * message code that makes the handler stop the recorder, so it must stay distinct from the
     * codes 0 and 1.
     */
    public static final int MaxLenth = 300;
    public static final int MinLenth = 2;
    private static final String KEY = "key";
    /**
     * Timestamp text in MMddHHmmss form, set at each recording start and used as the .wav file
     * name.
     */
    static String date_time = "";
    ObtainDecibelThread thread;
    /**
     * Level images indexed by the message code, from 0 to 16, that ObtainDecibelThread sends to
     * ShowVolumeHandler.
     */
    private static int[] res = {R.drawable.v_01, R.drawable.v_02,
            R.drawable.v_03, R.drawable.v_04, R.drawable.v_04,
            R.drawable.v_05, R.drawable.v_06, R.drawable.v_07,
            R.drawable.v_08, R.drawable.v_09, R.drawable.v_10,
            R.drawable.v_11, R.drawable.v_12, R.drawable.v_13,
            R.drawable.v_14, R.drawable.v_15, R.drawable.v_16,
            R.drawable.v_17, R.drawable.v_18, };
    private final String TAG = LogAddActivity.class.getName();
    @InjectView(R.id.top)
    XHeader mXHeader;
    @InjectView(R.id.item_title)
    EditText item_title;
    @InjectView(R.id.item_desc)
    EditText item_desc;
    @InjectView(R.id.item_image)
    ImageView item_image;
    @InjectView(R.id.item_voice_size)
    TextView item_voice_size;
    @InjectView(R.id.item_add_voice)
    Button item_add_voice;
    @InjectView(R.id.item_add_iamge)
    Button item_add_iamge;
    @InjectView(R.id.item_add_photo)
    Button item_add_photo;
    @InjectView(R.id.voice_linear)
    LinearLayout voice_linear;
    @InjectView(R.id.log_delete_image)
    ImageView log_delete_image;
    @InjectView(R.id.log_delete_voice)
    ImageView log_delete_voice;
    @InjectView(R.id.show_image)
    ImageView show_image;
    /**
     * A static nested ShowVolumeHandler can only reach static state, so this image and res are
     * static. It is filled from the recording dialog in initData.
     */
    public static ImageView voice_image;
    TextView item_voice;
    /**
     * Elapsed recording seconds, reset to 0 by handler message 0 and raised by one with each
     * message 1.
     */
    int count = 0;
    /**
     * 计时器
     */
    Timer timer = new Timer();
    /**
     * 录音文件
     */
    File file;
    private MediaPlayer mp;
    private AnimationDrawable animationDrawable;
    /**
     * Server value of the current attachment, sent with the entry on commit. It is empty when
     * there is none and is overwritten by whichever upload succeeds last.
     */
    public String imageVoice_value = "";
    /**
     * 是否可以上传
     */
    private boolean isCanUpload = false;
    /**
     * stopRecording replaces this with a fresh instance after each stop and release, so the next
     * recording starts on a new recorder.
     */
    ExtAudioRecorder extAudioRecorder = ExtAudioRecorder.getInstance(false);
    /**
     * Passed as the first argument of both upload requests to the presenter.
     */
    public final int typeID = 3;
    public static final String IMAGE_FILE_NAME = "temp.jpg";
    public static final String RETURN_IMAGE_FILE_NAME = "re_temp.jpg";
    public static final String KEY_desc = "log_d";
    public static final String KEY_t = "log_t";

    /**
     * Draft title and text read back from SPUtil in onCreate.
     */
    private String t1 = "", t2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_add);
        // Must follow setContentView, because the injector looks up the views in the layout just
        // set and fails on any missing id.
        ButterKnife.inject(this);
        // Restores the draft that onStop saved, with an empty string when nothing has been saved
        // yet.
        t1= (String) SPUtil.get(this, KEY_t, "");
        t2= (String) SPUtil.get(this, KEY_desc, "");
        item_title.setText(t1);
        item_desc.setText(t2);
        initView();
    }

    @Override
    protected void onStop() {
        // Saving on every stop keeps the draft when the user leaves the screen. After a successful
        // submit, getResult clears both fields first, so the stored draft becomes empty.
        SPUtil.putAndApply(LogAddActivity.this,KEY_t,item_title.getText().toString());
        SPUtil.putAndApply(LogAddActivity.this,KEY_desc,item_desc.getText().toString());
        super.onStop();
    }

    private void initView() {
        mXHeader.setTitle(getString(R.string.log_add_title));
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is checked before the text, so with both empty only the title message shows.
        // The attachment value may be empty and is sent as it is.
        mXHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item_title.getText())) {
                    showToast(getString(R.string.log_title_is));
                } else if (TextUtils.isEmpty(item_desc.getText())) {
                    showToast(getString(R.string.log_content_is));
                }
                else {
                    // The loading state started here ends in getResult or in showError.
                    showLoading();
                    getPresenter().toLogAdd(item_title.getText().toString(), item_desc.getText().toString(), imageVoice_value, TAG);
                }
            }
        });

        // The preview shows imageUrl, which stays null until an image upload succeeds.
        item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });
        initData();
    }

    private String imageUrl;

    /**
     * A new DialogImage is built on every call, and its confirm button only dismisses it.
     */
    public void showImage() {
        imageDialog = new DialogImage(this,imageUrl);
        imageDialog.getImageView();
        imageDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        imageDialog.show();

    }

    DialogImage imageDialog;



    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mp != null)
            mp.stop();
        // Closing while recording stops the recorder, its level thread and the timer.
        if (dialog != null && dialog.isShowing()) {
            timer.cancel();
            onDismiss.onDismiss(dialog);
            dialog.dismiss();
        }
    }

    /**
     * Playback and the recording dialog are set up only when FileUtils reports a save location.
     * Otherwise mp, the animation and the dialog stay null.
     */
    private void initData() {

        if (!FileUtils.checkSaveLocationExists()) {
            showToast(getString(R.string.sd_voice));
        } else {
            //重置计时
            handler.sendEmptyMessage(0);
            mp = new MediaPlayer();
            // The voice_anim background is read back as an AnimationDrawable, which the play click
            // starts and the player's completion stops.
            show_image.setBackgroundResource(R.drawable.voice_anim);
            animationDrawable = (AnimationDrawable) show_image.getBackground();
            voice_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOneShot(false) makes the animation loop for as long as playback lasts.
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                    //播放录音
                    try {
                        if (file != null) {
                            if (mp == null)
                                mp = new MediaPlayer();
                            // reset returns the player to its idle state, so a new data source can
                            // be set even after an earlier playback. prepare then runs
                            // synchronously before start.
                            mp.reset();
                            mp.setDataSource(file.getAbsolutePath());
                            mp.prepare();
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                // Resets the player after each playback, so the next click can set
                                // the source again.
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animationDrawable.stop();
                                    try {
                                        mp.reset();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure to load or start the clip stops the animation, so it does
                        // not keep looping without sound.
                        if (animationDrawable != null)
                            animationDrawable.stop();
                    }
                }
            });


            /**
             * 创建录音对话框
             */
            dialog = new VoiceDialog(LogAddActivity.this);
            // The dialog's image and time views are kept so that the level handler can swap images
            // and the timer handler can write elapsed time while recording.
            voice_image = dialog.getVoice_image();
            item_voice = dialog.getVoice_time();
            // Confirm resets the counter, stops the level thread and the recorder, and then
            // uploads the file if one was created. The result arrives in uploadingVoice. Stopping
            // comes before the upload so the recorder is finished with the file when it is sent.
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重置计时
                    handler.sendEmptyMessage(0);
                    onDismiss.onDismiss(dialog);
                    if(file!=null){
                        showLoading();
                        getPresenter().getItemVoice(typeID, file, TAG);
                    }
                    dialog.dismiss();
                }
            });
            // Cancel runs the same stop, but deletes the recording instead of uploading it. The
            // file field keeps its old reference.
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重置计时
                    handler.sendEmptyMessage(0);
                    onDismiss.onDismiss(dialog);
                    if (file != null)
                        FileUtils.deleteFile("" + file);
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * One handler for five buttons, chosen by view id. Both delete cases clear imageVoice_value
     * and re-enable all three add buttons, so either kind of attachment can be added again.
     */
    @OnClick({R.id.log_delete_image, R.id.log_delete_voice, R.id.item_add_voice, R.id.item_add_photo, R.id.item_add_iamge})
    public void onClickBt(View v) {
        switch (v.getId()) {
            //删除图片
            case R.id.log_delete_image:
                imageVoice_value = "";
                log_delete_image.setVisibility(View.GONE);
                item_image.setVisibility(View.GONE);
                item_add_voice.setEnabled(true);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                break;
            //删除录音
            case R.id.log_delete_voice:
                imageVoice_value = "";
                // Deleting the voice also removes the local .wav file.
                if (file != null)
                    FileUtils.deleteFile("" + file);
                log_delete_voice.setVisibility(View.GONE);
                voice_linear.setVisibility(View.GONE);
                item_add_voice.setEnabled(true);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                break;
            //录音
            case R.id.item_add_voice:
                // The steps run in order: the start time names the file, the timer is scheduled to
                // tick every second after one second, recording starts, message 1 shows 00:01 at
                // once, and then the dialog and the level thread start. timer must be a live Timer
                // here, because a cancelled Timer rejects new tasks; handler message 0 supplies a
                // new one after each cancel.
                if(checkRecordAudioPermission() == PackageManager.PERMISSION_GRANTED){
                    SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");
                    date_time = df.format(new Date());
                    MyTimerTask task = new MyTimerTask();
                    timer.schedule(task, 1000, 1000);
                    recordChat(date_time);
                    handler.sendEmptyMessage(1);
                    dialog.show();
                    thread = new ObtainDecibelThread();
                    thread.start();
                }else{
                    showToast("没有开启录音权限");
                    dialog.dismiss();
                }
                break;
            //拍照
            case R.id.item_add_photo:
                // The camera writes its shot to temp.jpg at the external storage root, and
                // onActivityResult reads the same path. Without mounted storage, nothing is
                // started.
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可以用，可用进行存储
                if (FileUtils.isSDIsMounted()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/" + IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                }
                break;
            //选择图片
            case R.id.item_add_iamge:
                // A gallery pick limited to image types. The chosen image's URI comes back in the
                // result intent's data.
                Intent intentFromGallery = new Intent();
                // 如果要限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_PICK);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                break;
        }
    }

    /**
     * Asks the package manager whether this app's own package holds RECORD_AUDIO and returns
     * PERMISSION_GRANTED or PERMISSION_DENIED. It asks the user for nothing.
     */
    public int checkRecordAudioPermission(){
        String permName = "android.permission.RECORD_AUDIO";
        String pkgName = getPackageName();
        return getPackageManager().checkPermission(permName,pkgName);
    }


    private VoiceDialog dialog;

    /**
     * 结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果选择的图片
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // For a gallery pick, the chosen image's URI goes straight to cropping.
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                // For a camera shot, the temp.jpg written by the camera is sent to cropping.
                case CAMERA_REQUEST_CODE:
                    if (FileUtils.isSDIsMounted()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    }
                    break;
                // When cropping is done, the cropped re_temp.jpg is sent as a one-element array.
                // uploadingImage later shows this file and then deletes it.
                case RESULT_REQUEST_CODE:
                    String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
                    File fileimage = new File(url);
                    if (fileimage != null) {
                        showLoading();
                        File[] files = new File[]{fileimage};
                        getPresenter().getItemImage(typeID, files, TAG);
                    } else {
                        showToast(getString(R.string.system_path));
                    }
                    break;
            }
        }
    }

    /**
     * 开始录音
     */
    private void recordChat(String data) {
        // Creates the .wav file in the save folder, named after the timestamp. The recorder is
        // given its output path before prepare and start.
        file = FileUtils.createFile(DEFAULT_SAVE_IMAGE_PATH, data + ".wav");
        extAudioRecorder.setOutputFile(file.getAbsolutePath());
        extAudioRecorder.prepare();
        extAudioRecorder.start();
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Used when the time limit is reached. Unlike stopRecording, it leaves the level thread
        // running and keeps the released instance in extAudioRecorder. The dialog buttons later
        // run stopRecording.
        if (extAudioRecorder != null) {
            extAudioRecorder.stop();
            extAudioRecorder.release();

        }
    }

    /**
     * 录音响应
     */
    public interface OnFinishedRecordListener {
        public void onFinishedRecord(String audioPath);
    }

    /**
     * Each ObtainDecibelThread creates this handler while the thread object is built in onClickBt
     * on the main thread, so handleMessage swaps the dialog image on the UI thread. msg.what
     * indexes res.
     */
    static class ShowVolumeHandler extends Handler {
        public void handleMessage(Message msg) {
            voice_image.setImageResource(res[msg.what]);
        }

    }

    /**
     * Runs on the Timer's own thread, so it only posts message 1. The handler then updates the
     * time text on the main thread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Listener whose only work is stopRecording. The dialog buttons and onDestroy call it directly
     * before the dialog is dismissed.
     */
    DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            stopRecording();
        }
    };

    /**
     * 结束录音
     */
    private void stopRecording() {
        // Signals the level thread to end; it checks the flag after its 200 ms sleep and before
        // reading the recorder. Then it stops and releases the recorder and takes a fresh instance
        // for the next recording.
        if (thread != null) {
            thread.exit();
            thread = null;
        }
        if (extAudioRecorder != null) {
            extAudioRecorder.stop();
            extAudioRecorder.release();
            extAudioRecorder = ExtAudioRecorder.getInstance(false);
        }
    }

    /**
     * 分贝线程
     */
    private class ObtainDecibelThread extends Thread {

        /**
         * volatile, so that the flag written by exit on the main thread is seen by this loop.
         */
        private volatile boolean running = true;

        private Handler volumeHandler = new ShowVolumeHandler();

        public void exit() {
            running = false;
        }

        public void run() {
            while (running) {
                // 在此读取音频文件，同时显示波形或分贝值
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (extAudioRecorder == null || !running) {
                    break;
                }
                // Converts the amplitude to f = 10·log10(x) and maps each 5-unit band to a message
                // code. For x = 1000, f = 30, which falls in 30 to 34 and sends 6. Values of 85
                // and over send 0, like those under 5. When x is 0 nothing is sent, so log(0) is
                // never taken.
                int x = extAudioRecorder.getMaxAmplitude();
                if (x != 0) {
                    int f = (int) (10 * Math.log(x) / Math.log(10));
                    if (f < 5) {
                        volumeHandler.sendEmptyMessage(0);
                    } else if (f < 10) {
                        volumeHandler.sendEmptyMessage(1);
                    } else if (f < 15) {
                        volumeHandler.sendEmptyMessage(2);
                    } else if (f < 20) {
                        volumeHandler.sendEmptyMessage(3);
                    } else if (f < 25) {
                        volumeHandler.sendEmptyMessage(4);
                    } else if (f < 30) {
                        volumeHandler.sendEmptyMessage(5);
                    } else if (f < 35) {
                        volumeHandler.sendEmptyMessage(6);
                    } else if (f < 40) {
                        volumeHandler.sendEmptyMessage(7);
                    } else if (f < 45) {
                        volumeHandler.sendEmptyMessage(8);
                    } else if (f < 50) {
                        volumeHandler.sendEmptyMessage(9);
                    } else if (f < 55) {
                        volumeHandler.sendEmptyMessage(10);
                    } else if (f < 60) {
                        volumeHandler.sendEmptyMessage(11);
                    } else if (f < 65) {
                        volumeHandler.sendEmptyMessage(12);
                    } else if (f < 70) {
                        volumeHandler.sendEmptyMessage(13);
                    } else if (f < 75) {
                        volumeHandler.sendEmptyMessage(14);
                    } else if (f < 80) {
                        volumeHandler.sendEmptyMessage(15);
                    } else if (f < 85) {
                        volumeHandler.sendEmptyMessage(16);
                    } else {
                        volumeHandler.sendEmptyMessage(0);
                    }
                }
            }
        }
    }

    /**
     * 计时
     */
    final Handler handler = new Handler() {
        // Built with the activity on the main thread, so the ticks posted from the timer thread
        // can set text here. Message 0 resets, message 1 adds a second, and MaxLenth ends
        // recording.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Resets the count and replaces the timer, because a cancelled Timer cannot take
                // new tasks. The new timer is a daemon, so it does not keep the process alive.
                case 0:
                    count = 0;
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer(true);
                    Drawable phoneImg = getResources().getDrawable(R.drawable.voice_image_hide);
                    phoneImg.setBounds(0, 0, phoneImg.getIntrinsicWidth(), phoneImg.getIntrinsicHeight());
                    break;
                case 1:
                    // Formats elapsed time as mm:ss. A count of 7 shows 00:07 and 42 shows 00:42.
                    // For 75, 75/60 = 1 and 75%60 = 15, giving 01:15. The leading zero is fixed
                    // text, so the minutes stay one digit, which holds while count is at most 300
                    // (05:00).
                    count++;
                    if (count < 10) {
                        item_voice.setText("00:0" + count);
                    } else if (count < 60) {
                        item_voice.setText("00:" + count);
                    } else if (count <= MaxLenth) {//小于5分钟
                        int s=count%60;
                        if(s<10){
                            item_voice.setText("0"+count/60 + ":0" + s);
                        }else {
                            item_voice.setText("0"+count/60 + ":" + s);
                        }
                    } else {//超过5分钟的部分不录
                        // At a count of 301, the limit message is queued instead of a time being
                        // shown.
                        handler.sendEmptyMessage(MaxLenth);
                    }
                    break;
                // At the time limit, the recorder is stopped, the timer is cancelled and
                // isCanUpload is set. A fresh timer comes later from message 0.
                case MaxLenth:
                    stopRecord();
                    isCanUpload = true;
                    if (timer != null) {
                        timer.cancel();
                    } else {
                        timer = new Timer(true);
                    }
                    Drawable phoneImgStart = getResources().getDrawable(R.drawable.voice_start);
                    phoneImgStart.setBounds(0, 0, phoneImgStart.getIntrinsicWidth(), phoneImgStart.getIntrinsicHeight());
                    if (file != null) {
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * These MethodView callbacks are empty here. This screen acts only on the uploads, the submit
     * result and errors.
     */
    @Override
    public void AddResult(BeanResult data) {

    }

    /**
     * On success, stores the first returned value as the attachment, shows the voice row with its
     * delete button, and copies the dialog's last time text as the clip length. It disables the
     * picture buttons so the voice stays the attachment. A failure shows the server's error text.
     */
    @Override
    public void uploadingVoice(UploadingResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                imageVoice_value = data.getData().get(0);
                voice_linear.setVisibility(View.VISIBLE);
                log_delete_voice.setVisibility(View.VISIBLE);
                item_add_voice.setEnabled(true);
                item_add_iamge.setEnabled(false);
                item_add_photo.setEnabled(false);
                //长度
                item_voice_size.setText(item_voice.getText());
            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * This mirrors uploadingVoice, but disables voice instead. The cropped bitmap is decoded from
     * re_temp.jpg before both temp files are deleted, so this order must be kept.
     */
    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (data != null) {
            // The true branch of isSuccess is handled as a successful upload here and in
            // uploadingVoice.
            if (isSuccess(data.getErrorcode())) {

                item_add_voice.setEnabled(false);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                imageVoice_value = data.getData().get(0);
                String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
                Bitmap bitmap = getLocalBitmap(url);
                item_image.setImageBitmap(bitmap);
                item_image.setVisibility(View.VISIBLE);
                log_delete_image.setVisibility(View.VISIBLE);
                //删除照片生成的图片
                FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME);
                FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                // Address the preview dialog opens in showImage: the upload returns the full address.
                imageUrl = imageVoice_value;
            } else {
                showToast(data.getError());
            }
        }
    }

    //加载本地图片
    public static Bitmap getLocalBitmap(String url) {
        // Returns null when the file cannot be opened. decodeStream also returns null for data it
        // cannot decode, and setImageBitmap(null) then shows no image.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void deleteResult(BeanResult data) {

    }

    @Override
    public void editResult(BeanResult data) {

    }

    @Override
    public void typeResult(TypeResult data) {

    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {

    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {

    }

    @Override
    public void iteminfoResult(ItemInfoResult data) {

    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {

    }

    @Override
    public void helpLogInfo(HelpLogResult data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Only success is handled. Both fields are cleared before finish so that onStop saves an empty
     * draft, and result code 4 is set with an intent for the caller. On failure or null data, only
     * the loading state ends.
     */
    @Override
    public void getResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                Intent intent = new Intent(LogAddActivity.this, FragmentLog.class);
                setResult(4, intent);
                item_title.setText(null);
                item_desc.setText(null);
                finish();
            }
        }
    }

    /**
     * Ends any loading state started by commit or by an upload, then shows the message.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    //裁剪图片
    protected void startPhotoZoom(Uri uri) {
        // Asks a crop activity, through the com.android.camera.action.CROP intent, for a 1:1,
        // 400x400 crop. The result is written to re_temp.jpg rather than returned in the intent,
        // so the RESULT_REQUEST_CODE branch reads that file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME)));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

}
