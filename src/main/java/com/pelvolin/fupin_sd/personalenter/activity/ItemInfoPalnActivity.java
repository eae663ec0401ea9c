/*
 * Lets the user write an item plan with at most one attachment, either a recorded voice clip or a
 * cropped picture, and submit it. onClickBt starts a recording or the camera, gallery and crop
 * chain. onActivityResult and the VoiceDialog buttons hand the finished file to MethodPresenter,
 * whose replies come back through uploadingVoice and uploadingImage. Both store the server's
 * reference in imageVoice_value, which the commit button sends with the text. A Timer and the
 * handler keep the recording clock, while ObtainDecibelThread samples the recorder level and swaps
 * the dialog's level picture.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.Manifest;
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class ItemInfoPalnActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
	/**
	 * Intent extra holding the item id; without it onCreate skips initView, so the header, dialog
	 * and commit action are never set up.
	 */
	public static final String KEY_ID = "kid";
	private final String TAG = ItemInfoPalnActivity.class.getName();
	@InjectView(R.id.item_desc)
	EditText item_desc;
	@InjectView(R.id.item_image)
	ImageView item_image;
	@InjectView(R.id.item_voice_size)
	TextView item_voice_size;
	// 录音时长，取自VoiceDialog
	TextView item_voice;

	// 定义3个按钮
	@InjectView(R.id.item_add_voice)
	Button item_add_voice;// 录音
	@InjectView(R.id.item_add_iamge)
	Button item_add_iamge;// 照片库
	@InjectView(R.id.item_add_photo)
	Button item_add_photo;// 拍照
	//删除图片和声音
	@InjectView(R.id.log_delete_image)
	ImageView log_delete_image;
	@InjectView(R.id.log_delete_voice)
	ImageView log_delete_voice;
	//显示声音
	@InjectView(R.id.show_image)
	ImageView show_image;
	@InjectView(R.id.voice_linear)
	LinearLayout voice_linear;
	
	
	@InjectView(R.id.top)
	XHeader mXHeader;

	/**
	 * Level sampler for the recording under way; a new one is made on each recording start and
	 * stopRecording clears it.
	 */
	ObtainDecibelThread thread;

	private static final int RESULT_REQUEST_CODE = 2;// 图片裁剪

	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * Both images sit at the top of external storage: the camera writes IMAGE_FILE_NAME and the
	 * crop step writes RETURN_IMAGE_FILE_NAME. uploadingImage deletes both after a successful
	 * upload.
	 */
	public static final String IMAGE_FILE_NAME = "temp.jpg";
	public static final String RETURN_IMAGE_FILE_NAME = "re_temp.jpg";
	/**
	 * Timestamp in MMddHHmmss form, set on each recording start; recordChat uses it as the clip's
	 * file name.
	 */
	static String date_time = "";
	public static final String DEFAULT_SAVE_IMAGE_PATH = MyApplication.DEFAULT_SAVE_PATH;
	/**
	 * Current voice clip; recordChat sets it, and playback, upload and both delete paths read it.
	 */
	File file;
	public static final int MinLenth = 2;// 支持最短录音时间
	/**
	 * The handler's switch uses 0, 1 and this value as case labels, so it must stay different from
	 * 0 and 1.
	 */
	public static final int MaxLenth = 300;//最大录音时间 用于定时器循环 此处真实时间是300/60=5分钟
    private String item_id="";
    private AnimationDrawable animationDrawable;
    private MediaPlayer mp;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_info_paln);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
		ButterKnife.inject(this);
		if (hasExtra(KEY_ID)) {
			item_id = getIntent().getStringExtra(KEY_ID);
			initView();
		} else {
			showToast(getString(R.string.show_error));
			return;
		}
	}

    private void initView() {
		item_desc.setHint("请输入项目内容");
		mXHeader.setTitle(getString(R.string.item_paln_title));
		mXHeader.setLeft(R.drawable.back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Submits only non-empty text; imageVoice_value is empty when no attachment was uploaded
		// or the last one was deleted. The reply ends in getResult or showError, and both hide the
		// loading view.
		mXHeader.setRight(0, getString(R.string.button_commit), new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item_desc.getText())) {
					showLoading();
					//ID(项目ID),描述,声音或图片
					getPresenter().toItemPlan(item_id, item_desc.getText().toString(), imageVoice_value, TAG);
				} else {
					showToast(getString(R.string.item_content));
					return;
				}
			}
		});
		initData();
	}
    Timer timer;
    private void initData() {
		//SD卡是否存在
    	if (!FileUtils.checkSaveLocationExists()) {
    		showToast(getString(R.string.sd_voice));
		}else {
			// Message 0 creates the first Timer. The record button schedules on that Timer, so
			// this message has to be handled before any recording starts.
			handler.sendEmptyMessage(0);
			mp=new MediaPlayer();
			show_image.setBackgroundResource(R.drawable.voice_anim);
			// The cast requires voice_anim to be an animation drawable; the animation loops while
			// a clip plays.
			animationDrawable = (AnimationDrawable)show_image.getBackground();  
			voice_linear.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					animationDrawable.setOneShot(false);  
					animationDrawable.start();  
	                  try {  
	                	  if (file != null) {
	                		  if (mp == null) {
	                			  mp = new MediaPlayer(); 
	                		  }
	                		  // reset returns the player to idle, so setDataSource can be called
	                		  // again after an earlier play. prepare is synchronous and blocks the
	                		  // main thread until the clip is ready.
	                		  mp.reset();
	                		  mp.setDataSource(file.getAbsolutePath()); //定义MediaPlayer的播放源，即所要播放的音频的路径  
	                		  mp.prepare();//调用prepare()方法，使MediaPlayer处于准备状态  
	                		  mp.start();//调用start()方法，开始播放  
	                		  mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {   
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
	             
	                
	                  } catch (Exception e){  
	                      // Any failure while setting up playback stops the animation that was
	                      // just started.
	                      if (animationDrawable != null) {   
	                          animationDrawable.stop();    
	                      } 
	                      return ;  
	                  }
				}
			});
			// The dialog owns the level picture and the time label; holding them in fields lets
			// the level handler and the clock update the dialog while it is shown.
			dialog = new VoiceDialog(this);
			voice_image=dialog.getVoice_image();
			item_voice=dialog.getVoice_time();
			// Confirm: message 0 cancels the timer and makes a new one, the recorder and level
			// thread are stopped, and the clip is uploaded with typeID. The reply comes to
			// uploadingVoice.
			dialog.setOnPositiveListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendEmptyMessage(0);
					onDismiss.onDismiss(dialog);
					if(file !=null)
						getPresenter().getItemVoice(typeID, file, TAG);
					dialog.dismiss();
				}
			});
			// Cancel follows the same stop sequence, but deletes the clip file instead of
			// uploading it.
			dialog.setOnNegativeListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendEmptyMessage(0);
					onDismiss.onDismiss(dialog);
					if(file != null)
					FileUtils.deleteFile(""+file);
					dialog.dismiss();
				}
			});
		}		
	}

	@OnClick({R.id.item_add_voice,R.id.item_add_iamge,R.id.item_add_photo,R.id.log_delete_image,R.id.log_delete_voice})
	public void onClickBt(View v) {
		switch (v.getId()) {
		case R.id.log_delete_image://删除图片
			// Clearing the reference and enabling all three add buttons lets the user choose
			// either kind of attachment again.
			imageVoice_value = "";
			log_delete_image.setVisibility(View.GONE);
			item_image.setVisibility(View.GONE);
			item_add_voice.setEnabled(true);
			item_add_iamge.setEnabled(true);
			item_add_photo.setEnabled(true);
			break;
		case R.id.log_delete_voice://删除声音
			imageVoice_value = "";
			if(file != null)
			FileUtils.deleteFile(""+file);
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
			} else if(checkRecordAudioPermission() != PackageManager.PERMISSION_GRANTED){
				showToast("没有开启录音权限");
			}else{
				// Order matters here. date_time must be set before recordChat names the file. The
				// immediate message 1 shows 00:01 at once, and the timer's ticks follow one second
				// apart.
				SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");
				date_time = df.format(new Date());
				MyTimerTask task = new MyTimerTask();
				// A cancelled Timer accepts no new tasks, which is why message 0 replaces it after
				// each recording.
				timer.schedule(task, 1000, 1000);
				recordChat(date_time);
				handler.sendEmptyMessage(1);
				// Constructed on the main thread, so the thread's ShowVolumeHandler binds to the
				// main looper and may change the dialog's picture.
				thread = new ObtainDecibelThread();
				thread.start();
				dialog.show();
			}
			
			break;
		case R.id.item_add_photo:
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可以用，可用进行存储
			if (FileUtils.isSDIsMounted()) {
				// The camera writes the full picture to IMAGE_FILE_NAME; if storage is not
				// mounted, nothing is launched.
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
			}
			break;
		case R.id.item_add_iamge:
			Intent intentFromGallery = new Intent();
			// 设置文件类型
			intentFromGallery.setType("image/*");
			intentFromGallery.setAction(Intent.ACTION_PICK);
			startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			break;
		}
	}
	/**
	 * 检查录音权限
	 */
	public int checkRecordAudioPermission() {
		// Returns PERMISSION_GRANTED or PERMISSION_DENIED for the app's own package, as
		// PackageManager reports it.
		String permName = Manifest.permission.RECORD_AUDIO;
		String pkgName = getPackageName();
		return getPackageManager().checkPermission(permName, pkgName);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so backing out of the camera, gallery or crop leaves the
		// current attachment unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// Both pick paths end in startPhotoZoom, whose result returns here as
				// RESULT_REQUEST_CODE.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				// 判断存储卡是否可以用，可用进行存储
				if (FileUtils.isSDIsMounted()) {
					File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(tempFile));
				}
				break;
			case RESULT_REQUEST_CODE:
				// The crop always writes to this fixed path, which is uploaded as a one-element
				// file array.
				String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
				File fileTemp = new File(url);
				if(fileTemp !=null){
					File[] files = {fileTemp};
					getPresenter().getItemImage(typeID, files, TAG);
				}else{
					showToast(getString(R.string.system_path));
				}
				break;
			}
		}
	}	
	
	private void recordChat(String data) {
        // The argument is not read; the name comes from the static date_time, set just before the
        // call.
        file = FileUtils.createFile(DEFAULT_SAVE_IMAGE_PATH,date_time + ".wav");
        extAudioRecorder.setOutputFile(file.getAbsolutePath());
        extAudioRecorder.prepare();
        extAudioRecorder.start();
    }
	/**
	 * Called when the clock passes MaxLenth; unlike stopRecording, it leaves the level thread
	 * running and keeps the same recorder object.
	 */
	private void stopRecord() {
        if (null != extAudioRecorder) {
        	extAudioRecorder.stop();
        	extAudioRecorder.release();
        }
    }
	private VoiceDialog dialog;
	public static ImageView voice_image;
	/**
	 * Level pictures indexed by the level thread's message code; codes run from 0 to 16, within
	 * the array's 19 entries.
	 */
	private static int[] res = { R.drawable.v_01, R.drawable.v_02,
		R.drawable.v_03, R.drawable.v_04, R.drawable.v_04,
		R.drawable.v_05, R.drawable.v_06, R.drawable.v_07,
		R.drawable.v_08, R.drawable.v_09, R.drawable.v_10,
		R.drawable.v_11, R.drawable.v_12, R.drawable.v_13,
		R.drawable.v_14, R.drawable.v_15, R.drawable.v_16,
		R.drawable.v_17, R.drawable.v_18, };
	
	/**
	 * Seconds shown on the recording clock; message 0 resets it and each message 1 adds one.
	 */
	int count = 0;

	public interface OnFinishedRecordListener {
		public void onFinishedRecord(String audioPath);
	}
	
	/**
	 * This listener is not attached to the dialog; the dialog buttons and onDestroy call it
	 * directly to stop recording.
	 */
	private DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			stopRecording();
		}
	};
    
	private class ObtainDecibelThread extends Thread {

		/**
		 * volatile, so the loop sees the main thread's exit() call without locking.
		 */
		private volatile boolean running = true;
		private Handler volumeHandler = new ShowVolumeHandler();

		public void exit() {
			running = false;
		}

		@Override
		public void run() {
			// Samples every 200 ms; checking running again after the sleep skips the read when
			// exit was called during the sleep.
			while (running) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (extAudioRecorder == null || !running) {
					break;
				}
				int x = extAudioRecorder.getMaxAmplitude();
				if (x != 0) {
					// Converts the peak to 10·log10(x). A peak of 2000 gives 33, which falls in
					// the 30–35 band and sends code 6. Each band of 5 raises the code by one, and
					// 85 or more falls back to code 0.
					int f = (int) (10 * Math.log(x) / Math.log(10));
					if (f < 5)
						volumeHandler.sendEmptyMessage(0);
					else if (f < 10)
						volumeHandler.sendEmptyMessage(1);
					else if (f < 15)
						volumeHandler.sendEmptyMessage(2);
					else if (f < 20)
						volumeHandler.sendEmptyMessage(3);
					else if (f < 25)
						volumeHandler.sendEmptyMessage(4);
					else if (f < 30)
						volumeHandler.sendEmptyMessage(5);
					else if (f < 35)
						volumeHandler.sendEmptyMessage(6);
					else if (f < 40)
						volumeHandler.sendEmptyMessage(7);
					else if (f < 45)
						volumeHandler.sendEmptyMessage(8);
					else if (f < 50)
						volumeHandler.sendEmptyMessage(9);
					else if (f < 55)
						volumeHandler.sendEmptyMessage(10);
					else if (f < 60)
						volumeHandler.sendEmptyMessage(11);
					else if (f < 65)
						volumeHandler.sendEmptyMessage(12);
					else if (f < 70)
						volumeHandler.sendEmptyMessage(13);
					else if (f < 75)
						volumeHandler.sendEmptyMessage(14);
					else if (f < 80)
						volumeHandler.sendEmptyMessage(15);
					else if (f < 85)
						volumeHandler.sendEmptyMessage(16);
					else {
						volumeHandler.sendEmptyMessage(0);
					}
				}
			}
		}
	}

	static class ShowVolumeHandler extends Handler {
		public void handleMessage(Message msg) {
			// Runs on the main thread; it reads the static voice_image because a static nested
			// class has no activity instance.
			voice_image.setImageResource(res[msg.what]);
		}
	}

	/**
	 * Scheduled once per second from the record button; it only posts message 1, so the clock
	 * label is updated on the main thread.
	 */
	class MyTimerTask extends TimerTask {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 点击之后停止
				count = 0;
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer(true);
				Drawable phoneImg = getResources().getDrawable(R.drawable.voice_image_hide);
				phoneImg.setBounds(0, 0, phoneImg.getIntrinsicWidth(), phoneImg.getIntrinsicHeight());
				break;
			case 1:// 时间加一
				count++;
				// Formats count as mm:ss, for example 9 gives 00:09, 75 gives 01:15 and 300 gives
				// 05:00. The single leading 0 works because MaxLenth keeps the minutes at 5 or
				// less.
				if (count < 10) {
					item_voice.setText("00:0" + count);
				} else if (count < 60) {
					item_voice.setText("00:" + count);
				} else if (count <=MaxLenth) {
					int s = count % 60;
					if (s < 10)
						item_voice.setText("0" + count / 60 + ":0" + s);
					else
						item_voice.setText("0" + count / 60 + ":" + s);
				}else{
					// The first tick past MaxLenth ends the recording; the dialog stays open for
					// confirm or cancel.
					handler.sendEmptyMessage(MaxLenth);
				}
				
				break;
			case MaxLenth://达到最大录音时间 停止录音
				stopRecord();
				isCanUpload = true;
				// Cancelling stops further ticks, so the clock stays at 05:00; message 0 from a
				// dialog button creates the next Timer.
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
	};
	public String imageVoice_value = "";
	private final int typeID = 4;
	private boolean isCanUpload = false;
	/**
	 * Recorder for the current or next clip; stopRecording releases it and takes a new instance,
	 * so a later recording does not use a released recorder.
	 */
	ExtAudioRecorder extAudioRecorder = ExtAudioRecorder.getInstance(false);
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		hideLoading();
		if(mp!=null){
			mp.stop();
		}
		// Closing while recording stops the recorder, its level thread and the timer.
		if (dialog != null && dialog.isShowing()) {
			timer.cancel();
			onDismiss.onDismiss(dialog);
			dialog.dismiss();
		}
	}

	@Override
	public void AddResult(BeanResult data) {

	}

	@Override
	public void uploadingVoice(UploadingResult data) {
		// Null replies are ignored; a nonzero error code shows the server's message and leaves the
		// attachment unchanged.
		if (data != null) {
			if (data.getErrorcode() == 0) {
				// The first entry of the reply's data is the reference that the commit button
				// later sends with the plan.
				imageVoice_value = data.getData().get(0).toString();
				voice_linear.setVisibility(View.VISIBLE);
				log_delete_voice.setVisibility(View.VISIBLE);
				item_add_voice.setEnabled(true);
				// Disabling the picture buttons keeps the plan to one attachment; the record
				// button stays enabled, so a new clip can replace this one.
				item_add_iamge.setEnabled(false);
				item_add_photo.setEnabled(false);
				// Copies the dialog's final clock text, such as 01:15, as the clip length.
				item_voice_size.setText(item_voice.getText());
			} else {
				showToast(data.getError());
			}
		}
	}

	@Override
	public void uploadingImage(UploadingResult data) {
		if (data != null) {
			if (data.getErrorcode() == 0) {
				imageVoice_value = data.getData().get(0).toString();
				String url = Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME;
				// The preview is read from the crop file before both temporary files are deleted
				// below; getLocalBitmap returns null if that file is missing.
				Bitmap bitmap = getLocalBitmap(url);
				item_image.setImageBitmap(bitmap);
				item_image.setVisibility(View.VISIBLE);
				item_add_voice.setEnabled(false);
				item_add_iamge.setEnabled(true);
				item_add_photo.setEnabled(true);
				log_delete_image.setVisibility(View.VISIBLE);
				FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME);
				FileUtils.deleteFile(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
			} else {
				showToast(data.getError());
			}
		}
	}

	/**
	 * Returns null when the file does not exist; BitmapFactory also gives null for data it cannot
	 * decode.
	 */
	public static Bitmap getLocalBitmap(String url) {
		Bitmap bitmap;
		FileInputStream fis;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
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

	@Override
	public void getResult(BeanResult data) {
		// Any non-null reply, whether success or failure, shows its message and closes the screen;
		// a null reply only hides the loading view.
		if (data != null) {
			showToast(data.getError());
			finish();
		}
		hideLoading();
	}

	@Override
	public void showError(String error) {
		hideLoading();
		showToast(error);
	}

	/**
	 * Requests a 1:1 crop scaled to 400 by 400 pixels. Because return-data is false, the result is
	 * written to RETURN_IMAGE_FILE_NAME rather than returned in the intent.
	 */
	protected void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是裁剪图片宽高
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), RETURN_IMAGE_FILE_NAME)));
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * Stops level sampling before the recorder, then takes a new recorder instance so the next
	 * recording starts from one that has not been released.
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

}
