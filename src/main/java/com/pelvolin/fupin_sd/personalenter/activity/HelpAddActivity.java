/*
 * Builds and submits a new help entry. The user types a description, picks a type from a list the
 * server supplies and a date, and may attach either one recorded voice clip or one cropped photo
 * before committing through MethodPresenter. An attachment goes through two steps: a local file is
 * produced (a WAV from ExtAudioRecorder, or a 400×400 crop on external storage), then it is
 * uploaded, and the first string the server returns is kept in imageVoice_value, which the commit
 * sends. Recording ties together a Timer that posts ticks to handler for the elapsed-time label,
 * an ObtainDecibelThread that posts volume levels to ShowVolumeHandler, and VoiceDialog, whose
 * buttons stop both of them.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.FileUtils;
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
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.util.ExtAudioRecorder;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.VoiceDialog;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class HelpAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Passed as the last argument of every presenter call in this class.
     */
    private final String TAG = HelpAddActivity.class.getName();
    /**
     * Filled from the KEY_ID extra. When that extra is missing, onCreate only shows an error, and
     * no listeners, dialog or player are set up.
     */
    private String item_id = "";
    //保存存储路径
    public static final String DEFAULT_SAVE_IMAGE_PATH = MyApplication.DEFAULT_SAVE_PATH;
    public static final String KEY_ID = "kid";
    /**
     * MaxLenth serves two purposes: it is the recording cap in seconds, and it is the handler
     * message code that stops recording.
     */
    public static final int MaxLenth = 300;
    public static final int MinLenth = 2;
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so they must
     * stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 8;
    private static final int IMAGE_REQUEST_CODE = 7;
    private static final int RESULT_REQUEST_CODE = 9;
    /**
     * Seconds elapsed in the current recording. Message 0 resets it to zero and each message 1
     * adds one.
     */
    int count = 0;
    /**
     * Recreated by message 0 because a cancelled java.util.Timer refuses further schedule calls.
     * The true flag makes it a daemon timer.
     */
    Timer timer;
    @InjectView(R.id.item_voice_size)
    TextView item_voice_size;
    @InjectView(R.id.item_desc)
    EditText item_desc;
    @InjectView(R.id.top)
    XHeader mXHeader;
    @InjectView(R.id.item_add_voice)
    Button item_add_voice;
    @InjectView(R.id.item_add_iamge)
    Button item_add_iamge;
    @InjectView(R.id.item_add_photo)
    Button item_add_photo;
    @InjectView(R.id.item_image)
    ImageView item_image;
    @InjectView(R.id.log_delete_image)
    ImageView log_delete_image;
    @InjectView(R.id.log_delete_voice)
    ImageView log_delete_voice;
    @InjectView(R.id.show_image)
    ImageView show_image;
    @InjectView(R.id.voice_linear)
    LinearLayout voice_linear;
    @InjectView(R.id.item_title)
    EditText item_title;

    @InjectView(R.id.layout_help)
    RelativeLayout layout_help;
    @InjectView(R.id.item_type)
    TextView item_type;
    @InjectView(R.id.item_date)
    TextView item_date;
    @InjectView(R.id.item_type_id)
    TextView item_type_id;
    @InjectView(R.id.item_date_id)
    TextView item_date_id;

    /**
     * Passed unchanged to both the voice upload and the image upload.
     */
    private final int typeID = 5;
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();//保存数组类型资源
    /**
     * Replaced only by a successful HelpTypeResult. While the list is empty, tapping item_type
     * does nothing.
     */
    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<HelpTypeResult.DataBean>();

    //返回的图片名称
    public static final String RETURN_IMAGE_FILE_NAME = "re_temp.jpg";

    /**
     * The WAV file of the latest recording. recordChat sets it, and playback, upload and both
     * delete paths read it.
     */
    File file;


    /**
     * The time label inside VoiceDialog, fetched in initData. Handler case 1 writes to it, so it
     * must be set before any recording starts.
     */
    TextView item_voice;
    /**
     * Runs on the main thread. Message 0 resets, message 1 is a one-second tick, and MaxLenth
     * stops the recording.
     */
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Resets the counter and replaces the timer, but leaves the label text alone, so
                // uploadingVoice can still copy the final duration from item_voice.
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
                    // Worked examples: count 7 gives "00:07", 42 gives "00:42", 125 gives s=5 and
                    // "02:05", and 300 gives "05:00". The single "0" before the minutes is enough
                    // because the count never shows past 300: at 301 the MaxLenth message is sent
                    // instead.
                    count++;
                    //语音计时器
                    if (count < 10) {
                        item_voice.setText("00:0" + count);
                    } else if (count < 60) {
                        item_voice.setText("00:" + count);
                    } else {
                        if (count <= MaxLenth) {
                            int s = count % 60;
                            if (s < 10) {
                                item_voice.setText("0" + count / 60 + ":0" + s);
                            } else {
                                item_voice.setText("0" + count / 60 + ":" + s);
                            }
                        } else {
                            handler.sendEmptyMessage(MaxLenth);
                        }
                    }
                    break;
                // Auto-stop once the cap is passed. It stops and releases the recorder and cancels
                // the ticks. The dialog stays open, so the user still confirms or discards with
                // its buttons.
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
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
    /**
     * Taken from show_image's background after initData sets voice_anim on it.
     */
    private AnimationDrawable animationDrawable;//语音播放动画
    /**
     * Created in initData, recreated on demand by the playback click, and released in onDestroy.
     */
    private MediaPlayer mp;//语音播放设置

    /**
     * The ten-digit month, day, hour, minute and second stamp that recordChat uses as the
     * recording's file name.
     */
    static String date_time = "";


    /**
     * 录音时每隔200毫秒根据声音大小动态显示的图片
     */
    private static int[] res = {R.drawable.v_01,
            R.drawable.v_02, R.drawable.v_03, R.drawable.v_04, R.drawable.v_04,
            R.drawable.v_05, R.drawable.v_06, R.drawable.v_07, R.drawable.v_08,
            R.drawable.v_09, R.drawable.v_10, R.drawable.v_11, R.drawable.v_12,
            R.drawable.v_13, R.drawable.v_14, R.drawable.v_15, R.drawable.v_16,
    		R.drawable.v_17, R.drawable.v_18,};
        //录音图片库
    public  static  ImageView voice_image;//录音显示大小的图标

    /**
     * Stays null when initData found no save location. The item_add_voice case checks for this
     * before recording.
     */
    private VoiceDialog dialog;

    /**
     * 录音对话框关闭时停止录音
     */
    private DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            stopRecording();
        }
    };

    /**
     * 录音时定时获取音量并更新图标
     */
    private class ObtainDecibelThread extends Thread {
        /**
         * Volatile so that a call to exit() from the main thread is seen by the loop on this
         * thread.
         */
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        /**
         * Built together with the thread object, which onClickBt creates on the main thread. The
         * handler therefore binds to the main looper, and its image updates run there.
         */
        private Handler volumeHandler = new ShowVolumeHandler();

        public void run() {
            while (running) {
                try {
                    // Sleeping first spaces the reads about 200 ms apart. An interruption is only
                    // logged, and the loop carries on.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checks again after the sleep, because exit() or a null recorder may have
                // happened meanwhile.
                if (extAudioRecorder == null || !running) {
                    break;
                }
                int x = extAudioRecorder.getMaxAmplitude();
                //获取两次调用之间（约200毫秒）的最大幅值
                if (x != 0) {
                    // Skipping zero avoids log(0), which is negative infinity. f is 10·log10(x).
                    // For example, x=1000 gives f=30, which falls in the band from 30 to under 35,
                    // sends code 6 and shows res[6]. x=1 gives f=0 and code 0. Bands are 5 wide up
                    // to 85, and anything at 85 or above falls back to code 0.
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
                    }else if (f < 75) {
                        volumeHandler.sendEmptyMessage(14);
                    }else if (f < 80) {
                        volumeHandler.sendEmptyMessage(15);
                    }else if (f < 85) {
                        volumeHandler.sendEmptyMessage(16);
                    } else {
                        volumeHandler.sendEmptyMessage(0);
                    }
                }
            }

        }
    }

    /**
     * Uses msg.what directly as the index into res, so it must only receive codes 0 to 16.
     */
    static class ShowVolumeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            voice_image.setImageResource(res[msg.what]);
        }
    }

    /**
     * Order matters: the layout must be set and the views injected before initView touches them.
     * Everything else runs only when the KEY_ID extra is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_info_paln);
        ButterKnife.inject(this);
        if (hasExtra(KEY_ID)) {
            item_id = getIntent().getStringExtra(KEY_ID);
            getPresenter().getHelpType(TAG);
            initView();
            dateDialog();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Sets up the header's back and commit buttons, the recording and playback setup in initData,
     * and the type picker.
     */
    private void initView() {
        item_desc.setHint("请输入帮扶事件内容");
        mXHeader.setTitle(getString(R.string.help_add));
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        });
        mXHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the description is validated before the request is sent.
                if (TextUtils.isEmpty(item_desc.getText())) {
                    showToast(getString(R.string.help_content));
                } else {
                    // showLoading here is matched by hideLoading in getResult or showError.
                    showLoading();
                    // Argument order: record id, chosen type code from item_type_id, an empty
                    // string, the description, imageVoice_value (the uploaded attachment or ""),
                    // "add", then TAG.
                    getPresenter().toHelpAdd(item_id, item_type_id.getText().toString(), "" , item_desc
                            .getText().toString() , imageVoice_value, "add", TAG);
                }

            }
        });
        initData();
        item_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourceList.size() > 0) {
                    // Rebuilds types from sourceList on every tap, so the picker's positions match
                    // the latest list.
                    types.clear();
                    for (HelpTypeResult.DataBean cb : sourceList) {
                        HashMap<String, String> type = new HashMap<String, String>();
                        type.put("code", cb.getType_id() + "");
                        type.put("name", cb.getType_name() + "");
                        types.add(type);
                    }
                    getSpinner(types);
                }
            }
        });
    }

    /**
     * Requires a save location. Without one, no player, playback listener, dialog or timer is
     * created.
     */
    private void initData() {
        if (!FileUtils.checkSaveLocationExists()) {
            showToast(getString(R.string.sd_voice));
        } else {
            //重置录音计时
            handler.sendEmptyMessage(0);
            //初始化语音播放
            mp = new MediaPlayer();
            //图片
            show_image.setBackgroundResource(R.drawable.voice_anim);
            //语音播放图片切换成动画
            animationDrawable = (AnimationDrawable) show_image.getBackground();
            // Plays the current recording. The animation starts first, and the finally block stops
            // it whether setup succeeded or threw.
            voice_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                    try {
                        if (file != null) {
                            if (mp == null) {
                                mp = new MediaPlayer();
                            }
                            // reset puts the reused player back into its idle state so it can
                            // accept a new data source.
                            mp.reset();
                            mp.setDataSource(file.getAbsolutePath());
                            mp.prepare();
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    try {
                                        mp.reset();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any playback error abandons the click silently.
                        return;
                    } finally {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                    }
                }
            });
            // The volume icon and the time label used during recording both come from this dialog.
            dialog = new VoiceDialog(this);
            voice_image = dialog.getVoice_image();
            item_voice = dialog.getVoice_time();
            // Confirm: message 0 cancels the ticks, then stopRecording ends the level thread and
            // the recorder, and only then is the file uploaded.
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(0);
                    onDismiss.onDismiss(dialog);
                    if (file != null) {
                        showLoading();
                        getPresenter().getItemVoice(typeID, file, TAG);
                    }
                    dialog.dismiss();
                }
            });
            // Discard: the same stop sequence runs, then the local WAV is deleted.
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(0);
                    onDismiss.onDismiss(dialog);
                    if (file != null) {
                        FileUtils.deleteFile("" + file);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.log_delete_voice, R.id.log_delete_image,
            R.id.item_add_voice, R.id.item_add_iamge, R.id.item_add_photo})
    public void onClickBt(View v) {
        // One method serves five buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.log_delete_image:
                // Removing an attachment clears the single upload slot and re-enables all three
                // add buttons.
                imageVoice_value = "";
                log_delete_image.setVisibility(View.GONE);
                item_image.setVisibility(View.GONE);
                item_add_voice.setEnabled(true);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                break;
            case R.id.log_delete_voice:
                // Deleting the voice attachment also removes the local WAV.
                imageVoice_value = "";
                if (file != null) {
                    FileUtils.deleteFile("" + file);
                }
                log_delete_voice.setVisibility(View.GONE);
                voice_linear.setVisibility(View.GONE);
                item_add_voice.setEnabled(true);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                break;
            case R.id.item_add_voice:
                // Without a save location initData made no timer or dialog.
                if (dialog == null) {
                    showToast(getString(R.string.sd_voice));
                } else if (checkRecordAudioPermission() == PackageManager.PERMISSION_GRANTED) {
                    SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");
                    //设置日期格式
                    date_time = df.format(new Date());
                    MyTimerTask task = new MyTimerTask();
                    // The first tick comes after 1 s, then one every second.
                    timer.schedule(task, 1000, 1000);
                    recordChat(date_time);
                    // The immediate message 1 makes the label read 00:01 at once, before the first
                    // timer tick.
                    handler.sendEmptyMessage(1);
                    // The thread must be created on this main thread so that its volumeHandler
                    // binds to the main looper.
                    thread = new ObtainDecibelThread();
                    thread.start();
                    dialog.show();
                }
                else
                {
                    showToast("没有开启录音权限");
                }
                break;
            case R.id.item_add_photo:
                //调用照相
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // When storage is not mounted, the tap does nothing.
                if (FileUtils.isSDIsMounted()) {
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    // The camera writes temp.jpg at the external storage root. The
                    // CAMERA_REQUEST_CODE branch reads that same path.
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                }
                break;
            case R.id.item_add_iamge:
                //调用图库
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_PICK);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                break;
        }
    }
    // 申明一个默认的路径 存储默认照片的文件名
    public static final String IMAGE_FILE_NAME = "temp.jpg";
    /**
     * PackageManager.checkPermission returns PERMISSION_GRANTED or PERMISSION_DENIED for this
     * package.
     */
    public int checkRecordAudioPermission() {
        String permName = "android.permission.RECORD_AUDIO";
        String pkgName = getPackageName();
        return getPackageManager().checkPermission(permName, pkgName);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is processed.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {//对返回的页面进行处理

                case IMAGE_REQUEST_CODE:
                    // A gallery pick goes to cropping with the content URI it returned.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    if (FileUtils.isSDIsMounted()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // The crop wrote here, and the file is uploaded as a one-element array.
                    String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
                    File fileTemp = new File(url);
                    if (fileTemp != null) {
                        File[] files = {fileTemp};
                        getPresenter().getItemImage(typeID, files, TAG);
                    } else {
                        showToast(getString(R.string.system_path));
                    }
                    break;
            }

        }
    }

    // 录音开始
    private void recordChat(String date_time) {
       // Creates the WAV under the save path, then sets the output file, prepares and starts in
       // that order.
       file = FileUtils.createFile(DEFAULT_SAVE_IMAGE_PATH, date_time + ".wav");
        extAudioRecorder.setOutputFile(file.getAbsolutePath());
        extAudioRecorder.prepare();
        extAudioRecorder.start();
    }
    //计时器
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Used by the MaxLenth case. It stops and releases but, unlike stopRecording, does not fetch a
     * new recorder.
     */
    private void stopRecord() {
        if (extAudioRecorder != null) {
            extAudioRecorder.stop();
            extAudioRecorder.release();
        }
    }

    /**
     * The list argument only gates the empty check. The adapter and the item click both read the
     * types field, binding name to type_name and code to type_pid.
     */
    public void getSpinner(List list) {
        if (list.size() > 0) {
            SimpleAdapter adapter = new SimpleAdapter(this,
                    types, R.layout.item_type, new String[]{"name", "code"},
                    new int[]{R.id.type_name, R.id.type_pid});
            ListView listView1 = new ListView(this);
            //设置宽高为充满父布局
            listView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            float scale = getResources().getDisplayMetrics().density;
            // Converts 8 dp to pixels, rounded: at density 2.0 that is 16.5, which truncates to
            // 16.
            int dpAsPixels = (int) (8 * scale + 0.5f);
            //设置竖直padding
            listView1.setPadding(0, dpAsPixels, 0, dpAsPixels);
            //设置每项的分割线
            listView1.setDividerHeight(0);
            listView1.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this)
                    .setTitle(getString(R.string.item_isType))
                    .setContentView(listView1);
            alert.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//获取代码和名称
                    alert.dismiss();
                    // position indexes types, the same list the adapter shows.
                    HashMap<String, String> chosen = types.get(position);
                    item_type.setText(chosen.get("name"));//显示选中的类型名称
                    // This text is the type code the commit sends.
                    item_type_id.setText(chosen.get("code"));
                }
            });
        }
    }

    //最后销毁
    @Override
    public void onDestroy() {
        // Releases the player. If the recording dialog is still up, the existing comment below
        // describes the rest.
        super.onDestroy();
        hideLoading();
        if (mp != null) {
            mp.release();
        }
        // Closing while recording stops the recorder, its level thread and the timer.
        if (dialog != null && dialog.isShowing()) {
            timer.cancel();
            onDismiss.onDismiss(dialog);
            dialog.dismiss();
        }
    }

    public interface OnFinishedRecordListener {
        /**
         * Called if user finished a record.
         * 录音结束后执行此方法 返回保存文件的路径
         * @param audioPath the full path of audio record file.
         */
        public void onFinishedRecord(String audioPath);
    }

    /**
     * Empty: nothing on this screen reacts to this callback.
     */
    @Override
    public void AddResult(BeanResult data) {

    }

    /**
     * Single attachment slot. Voice and image uploads overwrite it, and both delete buttons reset
     * it to "".
     */
    public String imageVoice_value = "";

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
                item_voice_size.setText(item_voice.getText());
            } else {
                showToast(data.getError());
            }
        }
    }


    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                imageVoice_value = data.getData().get(0);
                String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
                Bitmap bitmap = getLocalBitmap(url); //从本地取图片(在cdcard中获取)
                item_image.setImageBitmap(bitmap);
                item_image.setVisibility(View.VISIBLE);
                item_add_voice.setEnabled(false);
                item_add_iamge.setEnabled(true);
                item_add_photo.setEnabled(true);
                log_delete_image.setVisibility(View.VISIBLE);
                FileUtils.deleteFile("" + Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME);
                FileUtils.deleteFile("" + Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * Returns null if the file cannot be opened, since FileNotFoundException is an IOException, or
     * if the stream cannot be decoded.
     */
    public static Bitmap getLocalBitmap(String url) {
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
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                sourceList = data.getData();
            }
        }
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

    @Override
    public void getResult(BeanResult data) {
        hideSoftKeyboard();
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                Intent intent = new Intent(this, HelpInfoFragment.class);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        hideLoading();
    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * 裁剪图片的方法
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);  // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);  // 输出图片大小
        intent.putExtra("outputY", 400);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME))); // 传入目标文件
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);  //是否将数据保留在Bitmap中返回
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    ObtainDecibelThread thread;

    /**
     * Exits the level thread and stops and releases the recorder, then gets a new instance so that
     * the next recordChat does not use a released recorder.
     */
    private void stopRecording() {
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
    private boolean isCanUpload = false;
    /**
     * Reassigned by stopRecording after each dialog stop.
     */
    ExtAudioRecorder extAudioRecorder = ExtAudioRecorder.getInstance(false);

    private static final int SHOW_DATAPICK = 0;
    private static final int DATE_DIALOG_ID = 1;
    /**
     * Attaches the date click listener and shows the current date in item_date.
     */
    public void dateDialog() {

        item_date.setOnClickListener(new DateButtonOnClickListener());

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        /* 显示设置日期 */
        setDateTime();
    }
    /**
     * 设定日期
     */
    private void setDateTime() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        updateDisplay();
    }

    /**
     * 更新日期显示
     */
    private void updateDisplay() {
        // Builds eight digits: the year, then the two-digit month and day. Calendar months start
        // at 0, hence the +1, so month index 2 becomes "03" and day 5 becomes "05".
        item_date.setText(new StringBuilder().append(mYear)
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                .append((mDay < 10) ? "0" + mDay : mDay));
    }
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * 日期控件的事件
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };
    //显示日期对话框
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                dialog = new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
                break;
        }
        return dialog;
    }
    //显示前更新对话框日期
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }
    //点击时间对应的事件
    class DateButtonOnClickListener implements View.OnClickListener {
        /**
         * A new Message has what 0, the same value as SHOW_DATAPICK.
         */
        public void onClick(View v) {
            Message msg = new Message();
            if (item_date.equals(v)) {
                msg.what = SHOW_DATAPICK;
            }
            dateHandler.sendMessage(msg);
        }
    }
    //通过handler弹出日期对话框
    Handler dateHandler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DATAPICK:
                    showDialog(DATE_DIALOG_ID);
                    break;
            }
        }
    };

    //键盘清空
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
