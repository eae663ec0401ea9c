/*
 * Lets the user write a news item with a title, a body and up to six images, then publish it
 * through MethodPresenter. Picked image paths arrive in onActivityResult and go into the static
 * mDataList, which outlives this activity until a handler clears it. On commit, images not yet
 * uploaded are scaled into the cache directory and uploaded, and uploadingImage adds the returned
 * URLs to imageVoice_value and opens the publish dialog. The dialog opens at once when every image
 * is already uploaded. Its check boxes set the push flags and status passed to toNewAdd, and
 * getResult clears the form and finishes on success.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.DialogNew;
import com.pelvolin.fupin_sd.widget.SimpleImageScaledDown;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class NewAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {

    /**
     * Passed to the presenter with the upload and publish requests.
     */
    private final String TAG = NewAddActivity.class.getName();
    /**
     * These fields are not private so the injector in this package can assign them; they stay null
     * until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.top)
    XHeader mXHeader;
    @InjectView(R.id.new_title)
    EditText new_title;

    @InjectView(R.id.new_desc)
    EditText new_desc;

    @InjectView(R.id.gridView)
    GridView mGridView;

    @InjectView(R.id.add_Image)
    Button addImage;

    /**
     * Static, so picked images stay in it across instances of this screen; the header's back
     * button, onKeyDown, a successful getResult and newsInfoResult clear it.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    private ImageAddAdapter mAdapter;
    /**
     * Sent unchanged as the first argument of getNewImage.
     */
    private int type = 6;
    private String status = "2";
    private DialogNew dialog;
    /**
     * Push flags sent to toNewAdd: "1" while the matching dialog box is checked, "2" otherwise;
     * showPublishDialog resets them to "1" for manage and "2" for villager.
     */
    private String push_manage = "2";
    private String push_villager = "2";
    private String user = "";
    private String id = "";
    private DialogImage dialogImage;

    /**
     * Semicolon-separated URLs of images already on the server, rebuilt on each commit and
     * extended by uploadingImage; read by the dialog's confirm button.
     */
    private StringBuilder imageVoice_value = new StringBuilder();
    private String t1;
    private String t2;
    /**
     * Status sent to toNewAdd, set by the dialog's check boxes.
     */
    private String type_status = "";
    /**
     * Picks still allowed, six minus the list size; passed to the picker as its maximum.
     */
    private int sum = 6;
    /**
     * Time of the last back press handled in onKeyDown; 0 until then.
     */
    private long exitTime = 0;
    public static final String KEY_ID = "newinfo_id";
    /**
     * Preference keys under which onStop saves the title and body drafts.
     */
    public static final String KEY_t = "new_t";
    public static final String KEY_desc = "new_d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_image);
        // Injection must come first, because initView and the header setup below use the injected
        // views.
        ButterKnife.inject(this);
        initView();

        mXHeader.setTitle("添加新闻");
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text before finish means onStop then saves empty drafts; clearing
                // the static list keeps these images from showing the next time this screen opens.
                new_title.setText(null);
                new_desc.setText(null);
                mDataList.clear();
                finish();
            }
        });

        mXHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The buffer is replaced on every commit, so URLs from an earlier tap are not sent
                // twice; the append and setLength leave it empty.
                imageVoice_value = new StringBuilder();
                imageVoice_value.append("");
                imageVoice_value.setLength(0);

                List<MoreImageItem> moreFile = new ArrayList<MoreImageItem>();
                // Splits the list: items not yet uploaded go to moreFile, uploaded ones add their
                // URL plus ";" to the buffer, so two uploaded images a and b give "a;b;".
                for (int i = 0; i < mDataList.size(); i++) {
                    MoreImageItem mbean = mDataList.get(i);
                    if (!mbean.isUploaded()) {
                        moreFile.add(mbean);
                    } else {
                        imageVoice_value.append(mbean.getUrl() + ";");
                    }
                }
                Log.e("2", imageVoice_value.toString());

                // Checks run in the order title, body, image count; the first failure shows its
                // toast and nothing is sent.
                if (TextUtils.isEmpty(new_title.getText())) {
                    showToast("请输入新闻标题");
                } else if (TextUtils.isEmpty(new_desc.getText())) {
                    showToast("请输入新闻内容");
                } else if (mDataList.size() == 0) {
                    showToast("请添加图片");
                } else if (mDataList.size() > 0) {

                    if (moreFile.size() > 0) {
                        // Each pending image is scaled to fit 800 by 800 into a cache-dir file
                        // with the source's file name, keeping moreFile's order in the array.
                        File[] fileList = new File[moreFile.size()];
                        try {
                            for (int i = 0; i < moreFile.size(); i++) {
                                File outFile = new File(getCacheDir(), new File(moreFile.get(i).getUrl()).getName());
                                SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(), outFile.toString(), 800, 800);
                                fileList[i] = outFile;
                            }
                            // Loading appears only after every file is written; an exception while
                            // scaling hides it, shows a generic error and skips the upload.
                            showLoading();
                            // The loading shown here is hidden again by uploadingImage or
                            // showError.
                            getPresenter().getNewImage(type, fileList, TAG);
                        } catch (Exception e) {
                            hideLoading();
                            showToast(getString(R.string.show_error));
                        }
                    } else {
                        // Every image is already on the server: no upload, so the user is read here.
                        user = (String) SPUtil.get(NewAddActivity.this, "username", "");
                        showPublishDialog();
                    }
                }
            }
        });

    }


    /**
     * Builds and shows the publish dialog with three check boxes. The first two drive push_manage
     * and push_villager, and the third unchecks both. setChecked(true) runs before any listener is
     * attached, so no listener fires and the defaults are set by hand just after.
     */
    public void showPublishDialog() {

        dialog = new DialogNew(NewAddActivity.this);
        final CheckBox checkBox = dialog.getCheckBox();
        final CheckBox checkBox1 = dialog.getCheckBox1();
        final CheckBox checkBox2 = dialog.getCheckBox2();
        checkBox.setChecked(true);
        type_status = "1";
        push_villager = "2";
        push_manage = "1";
        // Unchecking sets push_manage and type_status to "2" and checks the third box when the
        // second is also clear. Checking clears the third box; if that box was checked, its
        // listener then sets type_status back to "1".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    type_status = "2";
                    push_manage = "2";
                    if (checkBox1.isChecked()) {
                        checkBox2.setChecked(false);
                    } else {
                        checkBox2.setChecked(true);
                    }
                } else {
                    checkBox2.setChecked(false);
                    push_manage = "1";
                }

            }
        });

        // Mirrors the first box's listener, for push_villager.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    type_status = "2";
                    push_villager = "2";
                    if (checkBox.isChecked()) {
                        checkBox2.setChecked(false);
                    } else {
                        checkBox2.setChecked(true);
                    }
                } else {
                    checkBox2.setChecked(false);
                    push_villager = "1";
                }
            }
        });


        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // This also runs when the third box is cleared from code, not only on a tap. If
                // the first box is already checked, setChecked(true) does nothing. Otherwise
                // checking checkBox1 fires its listener and sets push_villager to "1".
                if (isChecked == false) {
                    type_status = "1";
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox1.setChecked(true);
                    }
                } else {
                    // Clearing the two boxes fires their listeners, which set both push flags to
                    // "2" and change type_status along the way, so type_status is set last.
                    checkBox1.setChecked(false);
                    checkBox.setChecked(false);
                    type_status = "2";

                }


            }
        });

        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageValue = "";
                // Drops one trailing ";": "a;b;" from a commit becomes "a;b", while "a;u1;u2"
                // after an upload is sent as is. The buffer has to be non-empty here, since
                // reading the last character of an empty buffer throws.
                String later = "" + imageVoice_value.toString().substring((imageVoice_value.length() - 1));
                if (TextUtils.equals(";", later)) {
                    imageVoice_value.deleteCharAt(imageVoice_value.length() - 1);
                    imageValue = imageVoice_value.toString();
                } else {
                    imageValue = imageVoice_value.toString();
                }
                // Sends title, body, type_status, the stored user name, both push flags and the
                // joined URLs.
                getPresenter().toNewAdd(new_title.getText().toString(), new_desc.getText().toString(), type_status, user, push_manage, push_villager, imageValue, TAG, "add", "");
                // The shared list is kept until getResult reports success, so a failed send keeps
                // the picked images.

                dialog.dismiss();
            }
        });

        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Saves the current title and body text on every stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SPUtil.putAndApply(NewAddActivity.this, KEY_t, new_title.getText().toString());
        SPUtil.putAndApply(NewAddActivity.this, KEY_desc, new_desc.getText().toString());
    }


    /**
     * Hides any loading indicator still showing when the screen returns to the foreground, for
     * example after the picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
    }

    private void notifyDataChanged() {

    }

    /**
     * Sets up the add button to open the picker, binds a fresh adapter over the shared list, and
     * adds long-press delete and tap preview. It runs from onCreate and again after each deletion.
     */
    public void initView() {
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCrop.Options uCropOptions = new UCrop.Options();
                uCropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                uCropOptions.setCompressionQuality(80);
                // maxPickSize gets sum, so the picker is capped at the slots left of six.
                new PickConfig.Builder(NewAddActivity.this)
                        .maxPickSize(sum)
                        .isneedcamera(true)
                        .spanCount(3)
                        .actionBarcolor(Color.parseColor("#008be6"))
                        .statusBarcolor(Color.parseColor("#00000000"))
                        .isneedcrop(false).setUropOptions(uCropOptions)
                        .isSqureCrop(true)
                        .pickMode(PickConfig.MODE_MULTIP_PICK)
                        .build();


            }
        });
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageAddAdapter(mDataList, NewAddActivity.this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Long presses are ignored at the index equal to the list size and when the list
                // is empty; otherwise a dialog asks before deleting.
                if (position != getDataSize() && mDataList.size() > 0) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(NewAddActivity.this)
                            .setMessage("确定要删除此文件吗");

                    mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After removal sum is recomputed: with six images, deleting one
                            // leaves five and sum becomes 1.
                            mDataList.remove(position);
                            if (mDataList.size() <= 6) {
                                addImage.setVisibility(View.VISIBLE);
                                sum = 6 - mDataList.size();
                                if (sum == 0) {
                                    addImage.setVisibility(View.GONE);
                                }
                            }
                            // Rerunning initView binds a new adapter, so the grid reflects the
                            // removal.
                            initView();
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });

                    mMaterialDialog.show();

                }
                return true;
            }

        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping shows the item's image in a dialog; items with an empty URL are skipped.
                String url = mDataList.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    showImage(url);

                }
            }
        });
    }


    public void showImage(String url) {
        dialogImage = new DialogImage(this, url);
        dialogImage.getImageView();
        dialogImage.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogImage.dismiss();
            }
        });
        dialogImage.show();

    }


    /**
     * Null-safe size of the shared list.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this request code and non-null data is read; the picked paths
        // come in the "data" string list extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 10607 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String path : paths) {
                // New items are marked not uploaded, so the next commit uploads them; the first
                // value is the time they were added.
                MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                mDataList.add(moreBean);
            }

            // Same rule as deletion: 4 images give sum 2 and a visible button, 6 give sum 0 and
            // hide it, and more than 6 hide it and leave sum as it was.
            if (mDataList.size() != 0) {
                if (mDataList.size() <= 6) {
                    addImage.setVisibility(View.VISIBLE);
                    sum = 6 - mDataList.size();
                    if (sum == 0) {
                        addImage.setVisibility(View.GONE);
                    }
                } else {
                    addImage.setVisibility(View.GONE);
                }
            }
            // A new adapter over the same list redraws the grid.
            mAdapter = new ImageAddAdapter(mDataList, NewAddActivity.this);
            mGridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void AddResult(BeanResult data) {

    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    /**
     * On success with a non-empty URL list, reads the stored user name, appends the URLs and opens
     * the dialog. An empty list does nothing more, and a failure shows the server error.
     */
    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (data != null) {
            if (super.isSuccess(data.getErrorcode())) {
                if (data.getData().size() > 0) {
                    user = (String) SPUtil.get(NewAddActivity.this, "username", "");
                    // The URL list's text form is flattened: [u1, u2] becomes u1;u2 once commas
                    // turn into ";" and brackets and whitespace are removed, so a buffer holding
                    // "a;" ends as "a;u1;u2".
                    imageVoice_value.append(data.getData().toString().replace(",", ";").replace("[", "").replace("]", "").replaceAll("\\s", ""));
                    showPublishDialog();
                }
            } else {
                showToast(data.getError());
            }
        }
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

    /**
     * Loads an existing news item into the form. The list and adapter are emptied first, so the
     * grid is empty even when data is null or the call failed.
     */
    @Override
    public void newsInfoResult(NewsInfoResult data) {
        mDataList.clear();
        mAdapter.cleanList();
        hideLoading();
        if (data != null) {
            if (super.isSuccess(data.getErrorcode())) {
                NewsInfoResult.DataBean bean = data.getData();
                if (null != bean) {
                    new_title.setText(bean.getNews_topic());
                    new_desc.setText(bean.getNews_content());
                    List<NewsInfoResult.DataBean.NewsThumbBean> list = bean.getNews_thumb();
                    if (list.size() > 0) {
                        for (NewsInfoResult.DataBean.NewsThumbBean s : list) {
                            // Server images are marked uploaded, so a commit sends their URLs
                            // without uploading them again; the first value is the file id with
                            // "x" appended.
                            MoreImageItem image = new MoreImageItem(s.getFile_id() + "x", s.getFile_url().toString(), true);
                            mDataList.add(image);
                        }
                    }

                    if (mDataList.size() != 0) {
                        if (mDataList.size() <= 6) {
                            addImage.setVisibility(View.VISIBLE);
                            sum = 6 - mDataList.size();
                            if (sum == 0) {
                                addImage.setVisibility(View.GONE);
                            }
                        } else {
                            addImage.setVisibility(View.GONE);
                        }
                    }
                    mAdapter = new ImageAddAdapter(mDataList, NewAddActivity.this);
                    mGridView.setAdapter(mAdapter);


                }

            } else {
                showToast(data.getError());
            }
        }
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
     * On success clears the form and the shared list, shows the message from getError, returns
     * result code 1 and finishes; on failure it only shows the message and keeps everything.
     */
    @Override
    public void getResult(BeanResult data) {
        if (data != null) {
            if (super.isSuccess(data.getErrorcode())) {
                new_title.setText(null);
                new_desc.setText(null);
                mDataList.clear();

                showToast(data.getError());
                Intent intent = new Intent(NewAddActivity.this, NewListActivity.class);
                setResult(1, intent);
                finish();

            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * Hides loading before showing the message, so the indicator does not stay up after a failed
     * request.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * exitTime starts at 0, so the first back press takes the first branch, which clears the
     * shared list, records the time and finishes; returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // a second back press within two seconds exits the whole process
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                mDataList.clear();
                exitTime = System.currentTimeMillis();
                finish();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }
}
