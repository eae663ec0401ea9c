/*
 * Screen for editing an existing news item, driven by a MethodPresenter whose replies arrive
 * through the MethodView callbacks. onCreate reads the item id and requests its data;
 * newsInfoResult then fills the title, the description and mDataList with images already on the
 * server. The user can add picked images (onActivityResult), delete them with a long press or
 * preview them with a tap. On commit, images already on the server give their URLs to
 * imageVoice_value, and new ones are scaled down and uploaded; uploadingImage appends the returned
 * URLs and opens the publish dialog, whose confirm button sends everything through toNewAdd. The
 * static mDataList and the counter sum are shared by all these steps.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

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
public class NewLoadingActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Passed as the tag argument of every presenter request made here.
     */
    private final String TAG = NewLoadingActivity.class.getName();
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
     * Sent as the first argument of getNewImage; no code in this class changes it.
     */
    private int type = 6;
    private String status = "2";
    /**
     * Publish flags: "1" while the matching dialog box is checked, "2" otherwise;
     * showPublishDialog resets them on every call.
     */
    private String push_manage = "2";
    private String push_villager = "2";
    /**
     * Read from the "username" preference just before the publish dialog opens, then passed to
     * toNewAdd.
     */
    private String user = "";
    /**
     * Taken from the KEY_ID extra and sent with both getNewsInfo and toNewAdd.
     */
    private String id = "";
    /**
     * URLs separated by ';'. On commit each URL of an image already on the server is added with a
     * trailing ';', for example "a;b;", and the upload reply's URLs are appended after them.
     */
    private StringBuilder imageVoice_value = new StringBuilder();
    public static final String KEY_ID = "newinfo_id";
    /**
     * Preference keys under which onStop saves the current title and description.
     */
    public static final String KEY_t = "new_t";
    public static final String KEY_desc = "new_d";
    private String t1;
    private String t2;
    /**
     * "1" or "2", set by the publish dialog's boxes and sent to toNewAdd.
     */
    private String type_status;
    private DialogNew dialog;
    private DialogImage dialogImage;
    private String url;
    private ImageAddAdapter mAdapter;
    /**
     * Static, so the list outlives this activity and is seen by every instance. getResult and the
     * back key clear it; the header's back button does not.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    /**
     * Number of images the picker may still return: 6 minus the list size. With 4 images it is 2.
     */
    private int sum = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_add_image);
        ButterKnife.inject(this);
        // Without the id extra only an error toast is shown. Nothing is loaded and the header gets
        // no buttons.
        if (hasExtra(KEY_ID)) {
            id = getIntent().getStringExtra(KEY_ID);
            // initView runs right after this call; it creates the mAdapter that newsInfoResult
            // clears.
            getPresenter().getNewsInfo(id, TAG);
            initView();
            mXHeader.setTitle("编辑新闻");
            mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields are emptied before finishing, so onStop saves empty strings under
                    // KEY_t and KEY_desc.
                    new_title.setText(null);
                    new_desc.setText(null);
                    finish();
                }
            });
            mXHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilt on each commit, so URLs from an earlier attempt are not sent twice.
                    imageVoice_value = new StringBuilder();
                    imageVoice_value.append("");
                    imageVoice_value.setLength(0);
                    List<MoreImageItem> moreFile = new ArrayList<>();
                    // Images already on the server give only their URL; every other image is
                    // queued for upload.
                    for (int i = 0; i < mDataList.size(); i++) {
                        MoreImageItem mbean = mDataList.get(i);
                        if (!mbean.isUploaded()) {
                            moreFile.add(mbean);
                        } else {
                            imageVoice_value.append(mbean.getUrl() + ";");
                        }
                    }
                    Log.e("2", imageVoice_value.toString());
                    // Checked in order: title, then description, then at least one image.
                    if (TextUtils.isEmpty(new_title.getText())) {
                        showToast("请输入新闻标题");
                    } else if (TextUtils.isEmpty(new_desc.getText())) {
                        showToast("请输入新闻内容");
                    } else if (mDataList.size() > 0) {

                        if (moreFile.size() > 0) {
                            File[] fileList = new File[moreFile.size()];
                            try {
                                for (int i = 0; i < moreFile.size(); i++) {

                                    // Each pending image is scaled toward 800x800 into the cache
                                    // dir under its own file name. Two pending paths with the same
                                    // name map to the same cache file.
                                    File outFile = new File(getCacheDir(), new File(moreFile.get(i).getUrl()).getName());
                                    SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(), outFile.toString(), 800, 800);
                                    fileList[i] = outFile;
                                }
                                showLoading();
                                // The reply goes to uploadingImage, which opens the publish dialog
                                // when URLs come back.
                                getPresenter().getNewImage(type, fileList, TAG);
                            } catch (Exception e) {
                                hideLoading();
                                showToast(getString(R.string.show_error));
                            }
                        } else {
                            // When nothing needs uploading, the dialog opens at once with only the
                            // URLs gathered above.
                            hideLoading();
                            user = (String) SPUtil.get(NewLoadingActivity.this, "username", "");
                            showPublishDialog();
                        }

                    } else {
                        showToast("请添加图片");
                    }
                }
            });
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Builds a new dialog on each call. Defaults are checkBox on, type_status "1", push_manage
     * "1", push_villager "2". Confirm sends the form; cancel only closes the dialog.
     */
    public void showPublishDialog() {
        dialog = new DialogNew(this);
        final CheckBox checkBox = dialog.getCheckBox();
        final CheckBox checkBox1 = dialog.getCheckBox1();
        final CheckBox checkBox2 = dialog.getCheckBox2();
        // This runs before any listener is attached, so the defaults are set by hand just below.
        checkBox.setChecked(true);
        type_status = "1";
        push_villager = "2";
        push_manage = "1";
        // The listeners keep at least one box checked, and checkBox2 is exclusive with the other
        // two. Unchecking checkBox while checkBox1 is also unchecked turns checkBox2 on.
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
                    // Checking this box clears checkBox2. If checkBox2 was on, its listener sets
                    // type_status back to "1"; this branch does not touch type_status itself.
                    checkBox2.setChecked(false);
                    push_manage = "1";
                }
            }
        });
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
                // Unchecking checkBox2 restores type_status "1" and makes sure a box stays on:
                // checkBox if it is already checked (no change), otherwise checkBox1.
                if (!isChecked) {
                    type_status = "1";

                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);

                    } else {
                        checkBox1.setChecked(true);
                    }

                } else {
                    // Clearing both boxes re-enters their listeners, which can briefly turn
                    // checkBox2 off and on again. In every starting state, checkBox2 ends checked,
                    // the other two end unchecked, and type_status and both push flags end as "2".
                    checkBox1.setChecked(false);
                    checkBox.setChecked(false);
                    type_status = "2";
                }
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // drop the trailing separator before submitting
                if (TextUtils.equals(";", imageVoice_value.toString().substring(imageVoice_value.length() - 1))) {
                    imageVoice_value.deleteCharAt(imageVoice_value.length() - 1);
                }
                String images =  imageVoice_value.toString();
                // The form values go in the presenter's argument order, followed by the tag, the
                // literal "edit" and the item id.
                getPresenter().toNewAdd(new_title.getText().toString(),
                        new_desc.getText().toString(),
                        type_status,
                        user,
                        push_manage,
                        push_villager,
                        images,
                        TAG,
                        "edit",
                        id
                );
                dialog.dismiss();
            }
        });

        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after finish. No code in this class reads these values
        // back.
        SPUtil.putAndApply(this, KEY_t, new_title.getText().toString());
        SPUtil.putAndApply(this, KEY_desc, new_desc.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any loading indicator each time the screen comes back to the foreground.
        hideLoading();

    }

    private void notifyDataChanged() {
    }

    /**
     * Makes the add button visible and has it open the picker, limited to sum images. It sets a
     * new adapter over mDataList and registers long press to delete and tap to preview. Deletion
     * calls this method again to refresh the grid.
     */
    public void initView() {
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                new PickConfig.Builder(NewLoadingActivity.this)
                        .maxPickSize(sum)
                        .isneedcamera(true)
                        .spanCount(3)
                        .actionBarcolor(Color.parseColor("#008be6"))
                        .statusBarcolor(Color.parseColor("#00000000"))
                        .isneedcrop(false)
                        .setUropOptions(options)
                        .isSqureCrop(true)
                        .pickMode(PickConfig.MODE_MULTIP_PICK)
                        .build();

            }
        });
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A long press at a position equal to the list size, or on an empty list, does
                // nothing.
                if (position != getDataSize() && mDataList.size() > 0) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(NewLoadingActivity.this).setMessage("确定要删除此文件吗");
                    mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured when the long press happened.
                            mDataList.remove(position);
                            // Same button rule as after picking. Deleting one of 6 images leaves
                            // 5, so sum becomes 1 and the button stays visible.
                            if (mDataList.size() > 6) {
                            } else {
                                addImage.setVisibility(View.VISIBLE);
                                sum = 6 - mDataList.size();
                                if (sum == 0) {
                                    addImage.setVisibility(View.GONE);
                                }
                            }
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
                // Only items with a non-empty url open the preview.
                url = mDataList.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    showImage();
                }

            }
        });
    }


    public void showImage() {

        // The preview dialog is built for the url set by the tap; its only button closes it.
        dialogImage = new DialogImage(this, url);
        dialogImage.getImageView();
        dialogImage.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogImage.dismiss();
            }
        });
        dialogImage.show();

    }

    private int getDataSize() {
        // Returns 0 instead of failing if the list is null.
        return (mDataList == null) ? 0 : mDataList.size();
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 10607 is handled. Its "data" extra is a list of paths;
        // each path becomes an item not yet uploaded, stamped with the current time as "yyyy-MM-dd
        // HH:mm:ss".
        if (resultCode == RESULT_OK && requestCode == 10607) {

            ArrayList<String> paths = data.getStringArrayListExtra("data");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String path : paths) {
                MoreImageItem moreBean = new MoreImageItem(df.format(new Date()),
                        path, false);
                mDataList.add(moreBean);
            }

            // More than 6 images hides the button. Otherwise sum = 6 - size, and the button is
            // hidden at 0. For example, 2 loaded plus 3 picked gives 5, so sum is 1.
            if (mDataList.size() != 0) {
                if (mDataList.size() > 6) {
                    addImage.setVisibility(View.GONE);
                } else {
                    addImage.setVisibility(View.VISIBLE);
                    sum = 6 - mDataList.size();
                    if (sum == 0) {
                        addImage.setVisibility(View.GONE);
                    }
                }
            }
            // A new adapter is set so the grid shows the added items.
            mAdapter = new ImageAddAdapter(mDataList, this);
            mGridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void AddResult(BeanResult data) {
    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    @Override
    public void uploadingImage(UploadingResult data) {
        // Runs first, so the indicator shown before the upload goes away whatever the reply.
        hideLoading();
        if (data != null) {
            // The payload is used only when isSuccess returns true. Otherwise the server's error
            // text is shown.
            if (isSuccess(data.getErrorcode())) {
                // An empty URL list leaves the dialog closed and sends nothing.
                if (data.getData().size() > 0) {

                    // The list's toString is turned into a ';'-joined string, for example "[x1,
                    // x2]" becomes "x1;x2". Removing whitespace drops the space after each comma.
                    // Submitted as the user argument of toNewAdd.
                    user = (String) SPUtil.get(this, "username", "");
                    imageVoice_value.append(data.getData().toString().replace(",", ";").replace("[", "").replace("]", "").replaceAll("\\s", ""));
                    // New URLs follow the ones already gathered. For example, "a;" plus "b;c"
                    // gives "a;b;c".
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


    @Override
    public void newsInfoResult(NewsInfoResult data) {
        hideLoading();
        // Emptied before refilling, so a repeated reply does not add the images twice.
        mDataList.clear();
        mAdapter.cleanList();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                NewsInfoResult.DataBean bean = data.getData();
                if (bean != null) {
                    new_title.setText(bean.getNews_topic());
                    new_desc.setText(bean.getNews_content());

                    List<NewsInfoResult.DataBean.NewsThumbBean> list = bean.getNews_thumb();

                    if (list.size() > 0) {
                        for (NewsInfoResult.DataBean.NewsThumbBean s : list
                                ) {
                            // Marked as already uploaded, so a commit sends their url again
                            // instead of uploading them.
                            MoreImageItem image = new MoreImageItem(s.getFile_id() + "x", s.getFile_url().toString(), true);
                            mDataList.add(image);
                        }
                    }

                    // Same rule as in onActivityResult: above 6 images the button is hidden;
                    // otherwise sum = 6 - size, and the button is hidden at 0.
                    if (mDataList.size() != 0) {
                        if (mDataList.size() > 6) {
                            addImage.setVisibility(View.GONE);
                        } else {
                            addImage.setVisibility(View.VISIBLE);
                            sum = 6 - mDataList.size();
                            if (sum == 0) {
                                addImage.setVisibility(View.GONE);
                            }
                        }
                    }
                    mAdapter = new ImageAddAdapter(mDataList, this);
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

    @Override
    public void getResult(BeanResult data) {
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {

                new_title.setText(null);
                new_desc.setText(null);
                // Emptied so the next screen instance starts without these images; a failed send
                // keeps them.
                mDataList.clear();
                // On success the server's error text is shown as the message, and the screen then
                // closes.
                showToast(data.getError());
                finish();
            } else {
                showToast(data.getError());
            }
        }

    }


    @Override
    public void showError(String error) {
        // Hides the indicator so a failed request doesn't leave it showing.
        hideLoading();
        showToast(error);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitTime starts at 0, so the first back press always takes the first branch: it clears
        // mDataList, records the time and finishes. Another press within 2000 ms finishes and also
        // ends the process with System.exit(0). Other keys, and back key-up events, fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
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
