/*
 * An activity that lets the user choose a picture from the gallery or take one with the camera,
 * then sends it to the system crop action to get a 400 by 400 square. Button clicks start the
 * gallery or camera for a result, and onActivityResult sends each returned picture on to
 * startPhotoZoom. When the crop returns, the activity sets RESULT_OK and finishes. The camera
 * writes to temp.jpg and the crop writes to re_temp.jpg, both at the root of external storage, so
 * the cropped picture is left in that file rather than in the result intent. A boolean extra
 * decides whether the voice button is shown.
 */
package com.pelvolin.fupin_sd.personalenter.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.android.mylibrary.utils.FileUtils;
import com.pelvolin.fupin_sd.R;

import java.io.File;

public class UploadeImage extends FragmentActivity implements View.OnClickListener {
	/* 用来标识请求照相功能的activity */
	private static final int CAMERA_REQUEST_CODE = 1;
	/* 用来标识请求gallery的activity */
	private static final int IMAGE_REQUEST_CODE = 0;
	/* 是否使用语音上传 */
	public final static String KEY_ISUSEVOICE = "isUseVoice";
	/* 用来标识请求裁剪图片后的activity */
	private static final int RESULT_REQUEST_CODE = 2;
	// 存放照相的SD的路径
	public static final String IMAGE_FILE_NAME = "temp.jpg";
	// 存放返回的裁切之后的图片
	public static final String RETURN_IMAGE_FILE_NAME = "re_temp.jpg";
	/**
	 * These are assigned in initWidget, and setupWidget needs them to be non-null.
	 */
	Button bendi, xiangji, voice, quxiao;

	/**
	 * A result under this code is passed back to the caller unchanged, with this code as the
	 * result code.
	 */
	private static final int Voice_REQUEST_CODE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_uploade_image);
		// initWidget has to run first, because setupWidget registers listeners on the buttons it
		// finds.
		initWidget();
		setupWidget();
	}

	public void initWidget() {
		// When the extra is absent it defaults to false, which hides the voice button.
		boolean isNeedVoice = getIntent().getBooleanExtra(KEY_ISUSEVOICE, false);
		bendi = (Button) findViewById(R.id.bendi);
		xiangji = (Button) findViewById(R.id.xiangji);
		voice = (Button) findViewById(R.id.voice);
		voice.setVisibility(isNeedVoice ? View.VISIBLE : View.GONE);
		quxiao = (Button) findViewById(R.id.quxiao);
	}

	public void setupWidget() {
		bendi.setOnClickListener(this);
		xiangji.setOnClickListener(this);
		voice.setOnClickListener(this);
		quxiao.setOnClickListener(this);
	}

	/*
	 * 剪切图片
	 */
	protected void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);

		// The crop writes its output to this file, and return-data false keeps the bitmap out of
		// the result intent.
		intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + RETURN_IMAGE_FILE_NAME)));
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", false);

		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel at any step skips all handling and leaves this screen open, so the user can
		// pick again.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// 从相册返回的数据
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				// 从相机返回的数据
				if (FileUtils.isSDIsMounted()) {
					// This is the same file the camera was told to write to through EXTRA_OUTPUT
					// when the capture was started.
					File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(tempFile));
				} else {
					Toast.makeText(UploadeImage.this, R.string.system_path, Toast.LENGTH_LONG).show();
				}
				break;
			// 从裁剪界面返回
			case RESULT_REQUEST_CODE:
				Intent intent = new Intent();
				// The key is spelled "falg", and a caller must look it up with exactly that
				// spelling.
				intent.putExtra("falg", "1");
				setResult(RESULT_OK, intent);
				finish();
				break;
			case Voice_REQUEST_CODE:
				// The voice result is forwarded with 3 as the result code instead of RESULT_OK.
				setResult(Voice_REQUEST_CODE, data);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bendi:
			// 调用系统的相册
			Intent intentFromGallery = new Intent();
			// 设置文件类型
			intentFromGallery.setType("image/*");
			intentFromGallery.setAction(Intent.ACTION_PICK);
			startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			break;
		case R.id.xiangji:
			// 调用系统的拍照功能
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可以用，可用进行存储
			if (FileUtils.isSDIsMounted()) {
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
			}
			break;
		case R.id.quxiao:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// Back finishes the activity directly, and returning true consumes the key.
		case KeyEvent.KEYCODE_BACK:
			finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
