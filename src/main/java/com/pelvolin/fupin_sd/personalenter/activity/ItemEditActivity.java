/*
 * Screen for editing an existing project: onCreate reads the project id from the KEY_SPINNER extra
 * and asks the presenter for its details, which iteminfoResult writes into the form and the image
 * grid. The type field opens a chooser fed by typeResult, and new photos come back through
 * onActivityResult. Photos are removed by long-pressing them in the grid. The commit button
 * validates the fields, then either uploads local photos first (uploadingImage then calls
 * toButton) or goes straight to toButton, which sends the edit; AddResult closes the screen on
 * success. All image steps share the static mDataList and the free-slot count sum, out of a limit
 * of six.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.pelvolin.fupin_sd.personalenter.fragment.FragmentItem;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.MyGridView;
import com.pelvolin.fupin_sd.widget.SimpleImageScaledDown;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * 项目编辑
 */
@RequiresPresenter(MethodPresenter.class)
public class ItemEditActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    @InjectView(R.id.add_Image)
    Button addImage;
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.item_addET1)
    EditText item_addET1;
    @InjectView(R.id.item_addET2)
    EditText item_addET2;
    @InjectView(R.id.item_addET3)
    TextView item_addET3;
    @InjectView(R.id.item_addId)
    TextView item_pid;
    @InjectView(R.id.item_addET4)
    EditText item_addET4;
    @InjectView(R.id.item_addET5)
    EditText item_addET5;
    @InjectView(R.id.item_addET6)
    EditText item_addET6;
    @InjectView(R.id.item_dian)
    TextView item_dian;
    @InjectView(R.id.gridView)
    MyGridView mGridView;

    /**
     * Copies of the form text taken in toButton just before the edit request is sent.
     */
    private String item_et1, item_et2, item_et3, item_et4, item_et5, item_et6;
    /**
     * Static list, so it is shared across instances of this screen; onDestroy and the back key
     * clear it.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    private ImageAddAdapter mAdapter;
    private String TAG = ItemEditActivity.class.getName();
    /**
     * URLs of images already on the server, each followed by ";". Rebuilt on every commit, and
     * extended in uploadingImage with the URLs of newly uploaded files.
     */
    private StringBuilder imageResult_value = new StringBuilder();
    DialogImage imageDialog;
    private String imageUrl;
    private List<TypeResult.DataEntity> typeList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> types = new ArrayList<>();
    /**
     * Passed to getItemImage with every upload.
     */
    private final int typeID = 2;
    /**
     * Intent extra key for the project id. Without it the screen only shows an error toast.
     */
    public static String KEY_SPINNER = "keyId";
    private String id = "";
    /**
     * Free image slots out of 6. For example, 4 images give sum = 2, so the picker allows 2 more
     * picks.
     */
    private int sum = 6;
    private int page = 1;

    /**
     * Only when the id extra exists are views injected and listeners set; otherwise no view field
     * is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_add);
        if (hasExtra(KEY_SPINNER)) {
            id = getIntent().getStringExtra(KEY_SPINNER);
            showLoading();
            // The details request goes out first. Its data is handled in iteminfoResult, which
            // fills the injected views.
            getPresenter().toItemInfo(id, page, TAG);
            ButterKnife.inject(this);
            initView();
            initHeader();
            item_addET3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    getPresenter().getItemType(TAG);
                }
            });
            // Prefix taken from the name field at this moment. For "张三、李四", indexOf is 2, so frist
            // is "张三". For an empty field, frist is "、" (length 1). For a text starting with "、",
            // index 0 fails the > 0 test and the whole text plus "、" is used.
            final String frist;
            String names = item_addET5.getText().toString();
            if (names.indexOf("、") > 0) {
                frist = names.substring(0, names.indexOf("、"));
            } else {
                frist = names + "、";
            }
            item_addET5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // For an edit that starts at or before frist's length, the text as it was
                    // before the change is written back. The watcher is detached while doing so,
                    // so setText does not call it again.
                    if (start <= frist.length()) {
                        item_addET5.removeTextChangedListener(this);
                        item_addET5.setText(s);
                        item_addET5.addTextChangedListener(this);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Appends the "、" separator unless the text already ends with it, puts the cursor at
            // the end and enables the field for typing the next name.
            item_dian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stb = item_addET5.getText().toString();
                    if (!stb.endsWith("、")) {
                        stb += "、";
                    }
                    item_addET5.setText(stb);
                    item_addET5.setSelection(stb.length());
                    item_addET5.setEnabled(true);
                }
            });
            initView();
        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Image count that treats a null list as 0. The long-press handler uses it to tell the
     * position after the last image apart from real images.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Wires the add button and rebuilds the grid adapter over the shared mDataList. It is called
     * again after each deletion to refresh the grid.
     */
    public void initView() {
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                // The picker is capped at sum picks, the remaining slots. It offers the camera,
                // skips cropping and is given JPEG quality-80 UCrop options.
                new PickConfig.Builder(ItemEditActivity.this)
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
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // A long press at position equal to the image count does nothing. Any other
                // position asks for confirmation before deleting that image.
                if (position == getDataSize()) {
                } else {
                    if (mDataList.size() > 0) {
                        final MaterialDialog mMaterialDialog = new MaterialDialog(ItemEditActivity.this).setMessage("确定要删除此文件吗");
                        mMaterialDialog.setPositiveButton("删除",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After removal the free slots are recomputed. For
                                        // example, 6 images minus 1 leaves 5, so sum = 1 and the
                                        // add button shows again. initView then rebinds the grid
                                        // to the shortened list.
                                        mDataList.remove(position);
                                        if (mDataList.size() <= 6) {
                                            addImage.setVisibility(View.VISIBLE);
                                            sum = 6 - mDataList.size();
                                            if (sum == 0) {
                                                addImage.setVisibility(View.GONE);
                                            }
                                        }
                                        initView();
                                        mMaterialDialog.dismiss();
                                    }
                                }
                        ).setNegativeButton("取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }
                        );
                        mMaterialDialog.show();
                    }
                }

                return true;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview only when the tapped item has a non-empty URL.
                imageUrl = mDataList.get(position).getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    showImage();
                }
            }
        });

    }

    /**
     * Handles request code 10607 with the chosen paths in the "data" extra. Each path becomes a
     * not-yet-uploaded item stamped with the current time.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String path : paths) {
                MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                mDataList.add(moreBean);
            }
            // Recomputes the free slots. For example, 3 existing plus 2 picked gives 5, so sum =
            // 1. At exactly 6 the button is hidden. Above 6 the button is hidden too, and sum
            // keeps its old value.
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
            mAdapter = new ImageAddAdapter(mDataList, this);
            mGridView.setAdapter(mAdapter);
        }
    }

    /**
     * Sets the title, a back arrow that finishes the screen and the commit button that runs
     * validation and submission.
     */
    private void initHeader() {
        mHeader.setTitle("项目编辑");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        mHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                imageResult_value = new StringBuilder();
                imageResult_value.append("");
                imageResult_value.setLength(0);
                List<MoreImageItem> moreFile = new ArrayList<>();
                // Splits the images: uploaded ones add their URL plus ";" (for example
                // "a.jpg;b.jpg;"), and the others are collected for upload.
                for (int i = 0; i < mDataList.size(); i++) {
                    MoreImageItem mbean = mDataList.get(i);
                    if (!mbean.isUploaded()) {
                        moreFile.add(mbean);
                    } else {
                        imageResult_value.append(mbean.getUrl() + ";");
                    }

                }
                // Checks the fields in order and stops at the first empty one with its own toast.
                // item_pid is filled only by loaded project info or by a choice in the type
                // dialog.
                if (TextUtils.isEmpty(item_addET1.getText())) {
                    showToast(getString(R.string.item_title));
                } else if (TextUtils.isEmpty(item_addET2.getText())) {
                    showToast(getString(R.string.item_content));
                } else if (TextUtils.isEmpty(item_pid.getText())) {
                    showToast(getString(R.string.item_type_is));
                } else if (TextUtils.isEmpty(item_addET4.getText())) {
                    showToast(getString(R.string.help_sum_1));
                } else if (TextUtils.isEmpty(item_addET5.getText())) {
                    showToast(getString(R.string.item_user_name));
                } else if (TextUtils.isEmpty(item_addET6.getText())) {
                    showToast(getString(R.string.item_money_sum));
                } else {
                    showLoading();
                    // With local images, each is scaled into an 800×800 bound copy in the cache
                    // directory and the files are uploaded. Submission then continues in
                    // uploadingImage. Without local images the edit is sent at once.
                    if (moreFile.size() > 0) {
                        File[] fileList = new File[moreFile.size()];

                        try {
                            for (int i = 0; i < moreFile.size(); i++) {
                                File outFile = null;
                                // Items whose URL starts with "http" are not scaled, and their
                                // slot in fileList stays null.
                                if (!moreFile.get(i).getUrl().toString().startsWith("http")) {
                                    outFile = new File(getCacheDir(), new File(moreFile.get(i).getUrl()).getName());
                                    SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(), outFile.toString(), 800, 800);
                                }
                                fileList[i] = outFile;
                            }
                            getPresenter().getItemImage(typeID, fileList, TAG);

                        } catch (Exception e) {
                            hideLoading();
                            showToast(getString(R.string.show_error));
                        }
                    } else {
                        toButton();
                    }
                }
            }
        });
    }

    /**
     * Gathers the form and sends the edit request with the project id, the ";"-joined image URLs
     * and the fixed value "1".
     */
    private void toButton() {
        item_et1 = item_addET1.getText().toString();
        item_et2 = item_addET2.getText().toString();
        item_et3 = item_pid.getText().toString();
        item_et4 = item_addET4.getText().toString().replace("人", "");
        item_et5 = item_addET5.getText().toString();
        item_et6 = item_addET6.getText().toString();
        // Turns only the first "、" back into a newline. For example, "张三、李四、王五" becomes
        // "张三\n李四、王五". iteminfoResult did the reverse for display.
        item_et5 = item_et5.replaceFirst("、", "\n");
        getPresenter().getItemAdd(id, item_et1, item_et2, item_et3, item_et4, item_et5, item_et6, imageResult_value.toString(),"1",TAG);
    }

    /**
     * Shows imageUrl in a dialog whose positive button only closes it.
     */
    public void showImage() {
        imageDialog = new DialogImage(ItemEditActivity.this, imageUrl);
        imageDialog.getImageView();
        imageDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        imageDialog.show();
    }

    /**
     * Turns the type list into name/code maps and shows them in a dialog list. SimpleAdapter puts
     * "name" into type_name and "code" into type_pid.
     */
    private void initView(List<TypeResult.DataEntity> chosen) {

        types.clear();
        for (TypeResult.DataEntity cb : chosen) {
            HashMap<String, String> type = new HashMap<String, String>();
            type.put("code", cb.getProject_type_id());
            type.put("name", cb.getProject_type_name());
            types.add(type);
        }
        if (types.size() > 0) {
            SimpleAdapter adapter = new SimpleAdapter(this, types, R.layout.item_type,
                    new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid});
            final ListView listView = new ListView(this);
            listView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final float scale = getResources().getDisplayMetrics().density;
            // 8 dp in pixels, rounded. At density 2.0 this is 8 × 2 + 0.5 = 16.5, truncated to 16.
            int padding = (int) (8 * scale + 0.5f);
            listView.setPadding(0, padding, 0, padding);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this)
                    .setTitle(getString(R.string.item_isType)).setContentView(listView);
            alert.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    // The visible name goes to item_addET3 and the code to item_pid. The code is
                    // what the commit checks and sends as the type.
                    HashMap<String, String> chosen = types.get(position);
                    item_addET3.setText(chosen.get("name"));
                    item_pid.setText(chosen.get("code"));
                }
            });
        } else {
            // An empty type list only shows the empty toast.
            showToast(getString(R.string.empty));
        }
    }

    /**
     * Clearing the static list here keeps images from one visit out of the next opening of the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataList.clear();
        hideLoading();
    }

    @Override
    public void AddResult(BeanResult data) {
        if (data != null) {
            // A true result from isSuccess is the success path here. It returns result code 1 to the
            // caller and closes the screen.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError().toString());
                Intent intent = new Intent(ItemEditActivity.this, FragmentItem.class);
                setResult(1, intent);
                item_addET1.setText(null);
                item_addET2.setText(null);
                finish();
            } else {
                // On failure the server's error is shown and the screen stays open for another
                // try.
                showToast(data.getError());
            }
        }
    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    private StringBuilder imageVoice_value = new StringBuilder();

    /**
     * Appends the URLs returned by the upload and then sends the edit. A successful result with an
     * empty list hides the loading view without submitting.
     */
    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                if (data.getData().size() > 0) {
                    // A standard list's text form such as "[a.jpg, b.jpg]" becomes "a.jpg;b.jpg"
                    // after the commas turn into ";" and the brackets and whitespace are dropped.
                    // It is appended after the earlier URLs, giving for example
                    // "x.jpg;a.jpg;b.jpg".
                    imageResult_value.append(data.getData().toString().replace(",", ";").replace("[", "").replace("]", "").replaceAll("\\s", ""));
                    Log.e("222", imageResult_value.toString());
                    toButton();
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

    /**
     * Hides the loading view and shows the type chooser, leaving out the first entry whose id is
     * "-1". The break stops the loop right after the removal, so iteration never continues over
     * the changed list.
     */
    @Override
    public void typeResult(TypeResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                typeList = data.getData();
                for (TypeResult.DataEntity tr : typeList) {
                    if (TextUtils.equals(tr.getProject_type_id().toString(), "-1")) {
                        typeList.remove(tr);
                        break;
                    }
                }
                // With no types left nothing is shown, so the empty toast in initView is not
                // reached from here.
                if (typeList.size() > 0) {
                    initView(typeList);
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void HelpTypeResult(HelpTypeResult data) {

    }

    @Override
    public void newsInfoResult(NewsInfoResult data) {

    }

    /**
     * Writes the loaded project into the form and adds its existing thumbnails to the image list.
     */
    @Override
    public void iteminfoResult(ItemInfoResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                ItemInfoResult.DataBean.ProjectBean pro = data.getData().getProject();
                if (pro != null) {
                    item_addET1.setText(pro.getProject_name());
                    item_addET2.setText(pro.getProject_desc());
                    item_addET3.setText(pro.getProject_type_name());
                    item_pid.setText(pro.getProject_type_id());
                    // The count is shown with "人" appended; toButton takes it off again.
                    item_addET4.setText(pro.getProject_help_count() + "人");
                    item_addET6.setText(pro.getProject_money());
                    String names = pro.getProject_user_name().toString();
                    // Stored names are newline-separated, and they are shown joined by "、".
                    // toButton turns the first separator back into a newline.
                    item_addET5.setText(names.replace("\n", "、"));
                    List<ItemInfoResult.DataBean.ProjectBean.ProjectThumbBean> list = pro.getProject_thumb();
                    if (list.size() > 0) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        for (ItemInfoResult.DataBean.ProjectBean.ProjectThumbBean i : list) {
                            // Existing thumbnails are marked as uploaded, so a commit sends their
                            // URL again without uploading them. Their first argument is the file
                            // id with "x" appended, not a time stamp.
                            MoreImageItem image = new MoreImageItem(i.getFile_id() + "x", i.getFile_url().toString(), true);
                            mDataList.add(image);
                        }
                        // Same free-slot rule as in onActivityResult. For example, 2 thumbnails
                        // leave sum = 4.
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
                        mAdapter.setList(mDataList);
                    }

                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void HelpUIDResult(HelpUIDResult data) {

    }

    @Override
    public void helpLogInfo(HelpLogResult data) {

    }

    /**
     * Removes every whitespace character, for example "a b\n" becomes "ab". A null input gives an
     * empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BeanResult data) {

    }

    /**
     * Presenter errors end the loading state and show the message as a toast.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * 加载本地图片
     */
    public static Bitmap getLocalBitmap(String url) {
        // Decodes the file at the given path. A missing file gives null.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
        }
        return bitmap;
    }

    /**
     * Time of the last back press in milliseconds. At 0, the first press always counts as more
     * than 2 seconds ago.
     */
    private long exitTime = 0;

    /**
     * The back key is consumed here. A press more than 2 seconds after the last one clears the
     * image list, records the time and finishes. A press within 2 seconds finishes and also calls
     * System.exit(0).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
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
