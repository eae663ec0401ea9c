/*
 * Edits an existing help log record whose id arrives as an intent extra. On create, the record is
 * requested from the presenter, and helpLogInfo fills the help type, chosen members, description
 * and image grid from the reply. It then snapshots the loaded text so that edits can set the
 * changed flag. The help type is picked from a dialog list and members from a multi-select popup,
 * while images are added through a picker and removed by long press. On submit, every image that
 * is not yet uploaded is scaled into the cache directory and uploaded first. uploadingImage then
 * appends the returned URLs and sends the edit, and getResult closes the screen on success.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.pelvolin.fupin_sd.personalenter.adapter.HelpUserAdapter;
import com.pelvolin.fupin_sd.personalenter.adapter.ImageAddAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.SimpleImageScaledDown;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * The nucleus library supplies MethodPresenter through getPresenter(). Every request below passes
 * TAG, and replies come back through the MethodView callbacks this class implements.
 */
@RequiresPresenter(MethodPresenter.class)
public class HelpLogEditActivity extends BasePresentActivity<MethodPresenter> implements MethodView {

    @InjectView(R.id.top)
    XHeader mXHeader;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.add_Image)
    Button addImage;
    @InjectView(R.id.help_type_id)
    TextView helpTypeId;
    @InjectView(R.id.help_type)
    TextView helpType;
    @InjectView(R.id.help_u_id)
    TextView helpUId;
    @InjectView(R.id.help_u_name)
    TextView helpUName;
    @InjectView(R.id.help_desc)
    EditText helpDesc;
    @InjectView(R.id.help_sum)
    TextView help_sum;

    private final String TAG = HelpLogEditActivity.class.getName();

    /**
     * Name of the intent extra that carries the record id. Without it, onCreate only shows an
     * error toast and sets nothing up.
     */
    public static String KEY_SPINNER = "keyId";
    /**
     * Read from preferences in initType and sent with getHelpUID to fetch the candidate members.
     */
    private String help_id = "";
    /**
     * Id of the record being edited, sent with every toHelpAdd call.
     */
    private String p_id = "";
    /**
     * Passed unchanged as the first argument of each getItemImage upload request.
     */
    private final int type = 5;
    private ListView lists;
    /**
     * Semicolon-joined image URLs sent with the edit. Each submit rebuilds it from the already
     * uploaded items, and uploadingImage adds the newly uploaded ones.
     */
    private StringBuilder imageVoice_value = new StringBuilder();

    /**
     * Code/name maps built from sourceList for the help type dialog. The tapped row's entry
     * supplies both helpType and helpTypeId.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<>();
    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<>();
    /**
     * Maps built from helpUList. The member popup itself lists helpUList and records picks by row
     * position.
     */
    private ArrayList<HashMap<String, String>> helps = new ArrayList<>();
    private List<HelpUIDResult.DataBean> helpUList = new ArrayList<>();
    /**
     * The chosen members as objects with help_id, help_name and help_type. Its JSON text is what
     * helpUId shows and what is submitted as the member value.
     */
    private JSONArray json = new JSONArray();
    /**
     * Names of the members in json, joined with "、" for helpUName.
     */
    private StringBuffer names = new StringBuffer();

    private DialogImage dialogImage;
    /**
     * Member popup, built on first use and reused. onTouchEvent nulls it so that the next member
     * request rebuilds it.
     */
    private PopupWindow window;
    private ImageAddAdapter mAdapter;

    /**
     * Static, so the list outlives this activity instance. The grid adapter wraps it, and it is
     * cleared on record load, after a successful save, and on the back key.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    /**
     * Set by the field watchers and by adding or deleting images. The header buttons submit only
     * when it is true and otherwise just finish.
     */
    private boolean changed = false;
    /** What the type, member and description fields held when the record was loaded. */
    private String typeId, helpUid, h_desc;
    /**
     * Image slots left, computed as 6 minus the list size, and passed to the picker as its maximum
     * pick count.
     */
    private int sum = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_log_add);
        ButterKnife.inject(this);
        if (hasExtra(KEY_SPINNER)) {
            showLoading();
            p_id = getIntent().getStringExtra(KEY_SPINNER);
            // initView runs after this request and creates mAdapter, which helpLogInfo uses when
            // the record arrives.
            getPresenter().getHelpLog(p_id, TAG);
            changed = false;

            initView();

            mXHeader.setTitle("编辑帮扶事件");
            mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back in the header: when something changed, a dialog offers to submit. Its
                    // negative button discards the edits and finishes.
                    if (changed) {
                        final MaterialDialog mMaterialDialog = new MaterialDialog(HelpLogEditActivity.this).setMessage("内容已被修改,是否保存");
                        mMaterialDialog.setPositiveButton("提交", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts the URL list fresh so that repeated submits don't append
                                // the same URLs twice.
                                imageVoice_value = new StringBuilder();
                                imageVoice_value.append("");
                                imageVoice_value.setLength(0);
                                List<MoreImageItem> moreFile = new ArrayList<>();
                                int i;
                                // Splits the images. For example, uploaded items a and b plus a
                                // local item c give the value "a;b;" and a moreFile list of [c].
                                for (i = 0; i < mDataList.size(); i++) {
                                    MoreImageItem mbean = mDataList.get(i);
                                    if (mbean.isUploaded() == false) {
                                        moreFile.add(mbean);
                                    } else {
                                        imageVoice_value.append(mbean.getUrl() + ";");
                                    }
                                }
                                // Checked in order: type, then members, then description. The
                                // first empty one shows a toast and nothing is sent.
                                if (TextUtils.isEmpty(helpTypeId.getText())) {
                                    showToast("请选择帮扶方式");
                                } else if (TextUtils.isEmpty(helpUId.getText())) {
                                    showToast("请选择帮扶对象");
                                } else if (TextUtils.isEmpty(helpDesc.getText())) {
                                    showToast("请输入帮扶事件内容");
                                } else {
                                    // With new images, each one is written at 800x800 bounds into
                                    // the cache directory under its own file name and then
                                    // uploaded. The edit itself is sent later by uploadingImage.
                                    // Without new images, the edit is sent at once.
                                    if (moreFile.size() > 0) {
                                        File[] fileList = new File[moreFile.size()];
                                        try {
                                            for (i = 0; i < moreFile.size(); i++) {
                                                File outFile = new File(getCacheDir(),new File(moreFile.get(i).getUrl()).getName());
                                                SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(), outFile.toString(), 800,800);
                                                fileList[i] = outFile;
                                            }
                                            showLoading();
                                            getPresenter().getItemImage(type, fileList, TAG);
                                        } catch (Exception ex) {
                                        }
                                    } else {
                                        getPresenter().toHelpAdd(p_id, helpTypeId.getText().toString(), helpUId.getText().toString(), helpDesc.getText().toString(), imageVoice_value.toString(), "edit", TAG);
                                    }
                                }
                                // Runs in every branch, including a failed validation or a failed
                                // scaling.
                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                                finish();
                            }
                        });
                        mMaterialDialog.show();
                    } else {
                        finish();
                    }
                }
            });
            mXHeader.setRight(R.drawable.ok_button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the dialog's submit, but without asking first. When nothing
                    // changed it simply finishes.
                    if (changed) {
                        imageVoice_value = new StringBuilder();
                        imageVoice_value.append("");
                        imageVoice_value.setLength(0);
                        List<MoreImageItem> moreFile = new ArrayList<>();
                        for (int i = 0; i < mDataList.size(); i++) {
                            MoreImageItem mbean = mDataList.get(i);
                            if (mbean.isUploaded() == false) {
                                moreFile.add(mbean);
                            } else {
                                imageVoice_value.append(mbean.getUrl() + ";");
                            }
                        }
                        if (TextUtils.isEmpty(helpTypeId.getText())) {
                            showToast("请选择帮扶方式");
                        } else if (TextUtils.isEmpty(helpUId.getText())) {
                            showToast("请选择帮扶对象");
                        } else if (TextUtils.isEmpty(helpDesc.getText())) {
                            showToast("请输入帮扶事件内容");
                        } else {
                            if (moreFile.size() > 0) {
                                File[] fileList = new File[moreFile.size()];
                                try {
                                    for (int i = 0; i < moreFile.size(); i++) {
                                        File outFile = new File(getCacheDir(),new File(moreFile.get(i).getUrl()).getName());
                                        SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(), outFile.toString(), 800,800);
                                        fileList[i] = outFile;
                                    }
                                    showLoading();
                                    getPresenter().getItemImage(type, fileList, TAG);
                                } catch (Exception ex) {
                                    // A scaling failure ends the click with no upload and no edit
                                    // sent.
                                    return;
                                }
                            } else {
                                getPresenter().toHelpAdd(p_id, helpTypeId.getText().toString(), helpUId.getText().toString(), helpDesc.getText().toString(), imageVoice_value.toString(), "edit", TAG);
                            }
                        }
                    } else {
                        finish();
                    }
                }
            });

            initType();

        } else {
            showToast(getString(R.string.show_error));
        }
    }

    /**
     * Each watcher compares its view with the text it held when this ran, so this must be called
     * after the loaded values are set. The flag clears again once every field reads its snapshot.
     */
    private void initOnClick() {
        // Snapshot taken now, so this must follow the loaded setText calls, or the watcher would
        // compare against empty text.
        typeId=helpTypeId.getText().toString();
        helpTypeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching its own snapshot is not enough, because another field may still differ,
                // so the flag is recomputed across all three fields. Any mismatch sets it
                // directly.
                if (TextUtils.equals(s, typeId)) {
                    changed = edited();
                } else {
                    changed = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        helpUid=helpUId.getText().toString();
        helpUId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.equals(s, helpUid)) {
                    changed = edited();
                } else {
                    changed = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        h_desc = helpDesc.getText().toString();
        helpDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.equals(s, h_desc)) {
                    changed = edited();
                } else {
                    changed = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /** Whether any watched field differs from its snapshot. */
    private boolean edited() {
        // For example, type unchanged, member list changed and then restored, and description
        // edited gives true, because of the description.
        return !TextUtils.equals(helpTypeId.getText(), typeId) || !TextUtils.equals(helpUId.getText(), helpUid)
                || !TextUtils.equals(helpDesc.getText(), h_desc);
    }

    private void initType() {
        // Both branches read the same key, so help_id does not depend on user_type.
        String user_type = (String) SPUtil.get(this, "user_type", "");
        if (TextUtils.equals(user_type, "2")) {
            help_id = (String) SPUtil.get(this, "help_user_id", "");
        } else {
            help_id = (String) SPUtil.get(this, "help_user_id", "");
        }
        // A tap requests the help types, which arrive in HelpTypeResult.
        helpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().getHelpType(TAG);
            }
        });
        // A tap requests the members for help_id, which arrive in HelpUIDResult.
        helpUName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().getHelpUID(help_id, TAG);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator left showing, for example on returning from the picker.
        hideLoading();

    }

    public void initView() {
        // Also re-run after a deletion to rebuild the adapter and listeners. It makes the add
        // button visible every time it runs.
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//设置类型
                options.setCompressionQuality(80);//设置质量
                // Lets the user pick up to sum images. onActivityResult handles results with
                // request code 10607 carrying a "data" path list.
                new PickConfig.Builder(HelpLogEditActivity.this)
                        .maxPickSize(sum)//最多可选择的图片张数
                        .isneedcamera(true)//是否需要在界面中显示相机入口
                        .spanCount(3)//列表中列的个数
                        .actionBarcolor(Color.parseColor("#008be6"))//title部分的颜色
                        .statusBarcolor(Color.parseColor("#00000000"))//status部分的颜色
                        .isneedcrop(false)//是否需要剪切
                        .setUropOptions(options)//剪切的配置
                        .isSqureCrop(true)//裁剪是否为正方形
                        .pickMode(PickConfig.MODE_MULTIP_PICK)//设置为多选
                        .build();
            }
        });
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter wraps the shared static list directly.
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Positions equal to the image count are ignored, so only existing images can be
                // deleted.
                if (position != getDataSize()) {
                    if (mDataList.size() > 0) {//删除用户选择的图片
                        final MaterialDialog mMaterialDialog = new MaterialDialog(HelpLogEditActivity.this).setMessage("确定要删除此文件吗");
                        mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example, deleting one of 4 images leaves 3, so sum becomes 3
                                // and three more can be picked.
                                changed = true;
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
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        });
                        mMaterialDialog.show();
                    }
                }
                return true;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped image's URL, which is either a local path or a server URL.
                String url = mDataList.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    showImage(url);
                }
            }
        });
    }

    public void showImage(String url) {
        // A new dialog is created on every tap, and its positive button closes it.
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

    private int getDataSize() {
        // Treats a null list as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Each picked path becomes a not-yet-uploaded item stamped with the current time. For
            // example, 2 existing images plus 3 picked gives 5, so sum is 1 and the button stays
            // visible. At 6 the button is hidden, and above 6 it is hidden too.
            if (requestCode == 10607) {
                if (data != null) {
                    changed = true;
                    ArrayList<String> paths = data.getStringArrayListExtra("data");
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (String path : paths) {
                        MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                        mDataList.add(moreBean);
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
                    // A fresh adapter makes the grid show the appended items.
                    mAdapter = new ImageAddAdapter(mDataList, this);
                    mGridView.setAdapter(mAdapter);
                }
            }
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
        // On success, the returned list's text form, such as "[b, c]", becomes "b;c" after commas
        // turn into semicolons and brackets and all whitespace are removed. It is appended after
        // the kept URLs, so "a;" becomes "a;b;c", and then the edit is sent. An empty list sends
        // nothing.
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                if (data.getData().size() > 0) {
                    imageVoice_value.append(data.getData().toString().replace(",", ";").replace("[", "").replace("]", "").replaceAll("\\s", ""));
                    getPresenter().toHelpAdd(p_id, helpTypeId.getText().toString(), helpUId.getText().toString(), helpDesc.getText().toString(), imageVoice_value.toString(), "edit", TAG);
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
        // Rebuilds types from the reply and opens the choice dialog. An empty list opens nothing,
        // and a failure shows the server error.
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                sourceList = data.getData();
                if (sourceList.size() > 0) {
                    types.clear();
                    for (HelpTypeResult.DataBean cb : sourceList) {
                        HashMap<String, String> type = new HashMap<String, String>();
                        type.put("code", "" + cb.getType_id());
                        type.put("name", "" + cb.getType_name());
                        types.add(type);
                    }
                    getTypeSpinner(types);
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    /**
     * Only the argument's size is checked. The rows come from the types field, with name and code
     * bound to the two text views.
     */
    public void getTypeSpinner(List list) {
        if (list.size() > 0) {
            SimpleAdapter adapter = new SimpleAdapter(
                    this,
                    types,
                    R.layout.item_type,
                    new String[]{"name", "code"},
                    new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 8dp to pixels with rounding. For example, a density of 2.0 gives 16.5,
            // which truncates to 16.
            int padding = (int) (8.0f * scale + 0.5f);
            listView.setPadding(0, padding, 0, padding);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
            alert.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.show();
            // Choosing a row sets the name and the code. The code change fires the helpTypeId
            // watcher, which updates the changed flag.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    HashMap<String, String> chosen = types.get(position);
                    helpType.setText(chosen.get("name"));
                    helpTypeId.setText(chosen.get("code"));
                }
            });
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
        // Rebuilds helps and opens the member popup anchored on the header. An empty list opens
        // nothing, and a failure shows the server error.
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                helpUList = data.getData();
                if (helpUList.size() > 0) {
                    helps.clear();
                    for (HelpUIDResult.DataBean cb : helpUList) {
                        HashMap<String, String> type = new HashMap<String, String>();
                        type.put("code", "" + cb.getHelp_id());
                        type.put("name", "" + cb.getHelp_name());
                        type.put("relationship", "" + cb.getHelp_relationship());
                        type.put("age", "" + cb.getHelp_age());
                        type.put("type", "" + cb.getHelp_type());
                        helps.add(type);
                    }
                    getHelpUSpinner(mXHeader, helps);
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void helpLogInfo(HelpLogResult data) {
        // Images are cleared before the reply is checked, so even a failed load empties the grid.
        hideLoading();
        mDataList.clear();
        mAdapter.cleanList();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                HelpLogResult.DataBean item = data.getData();
                if (item != null) {

                    // Concatenating with "" means a null content would appear as the text "null".
                    helpDesc.setText("" + item.getHelp_content());
                    helpType.setText(item.getHelp_type());
                    helpTypeId.setText(item.getHelp_type_id());

                    //获取帮扶人员

                    try {
                        List<HelpLogResult.DataBean.HelpFamilyJsonBean> jsonInfo = item.getHelp_family_json();
                        for (HelpLogResult.DataBean.HelpFamilyJsonBean its : jsonInfo) {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("help_id", its.getHelp_id());
                            jsonObj.put("help_name", its.getHelp_name());
                            jsonObj.put("help_type", its.getHelp_type());
                            json.add(jsonObj);
                        }
                        // Joins the names, skipping the separator after the last name. For
                        // example, A, B and C give "A、B、C".
                        for (int i = 0; i < json.size(); i++) {
                            JSONObject obj = json.getJSONObject(i);
                            names.append(obj.get("help_name"));
                            if (i != json.size() - 1) {
                                String str = names.toString();
                                if (str.endsWith("、")) {
                                } else {
                                    names = names.append("、");
                                }
                            }
                        }
                        //ids  用户选择的列表
                        helpUId.setText(json.toString());
                        //人数
                        help_sum.setText("(" + json.size() + ") ");
                        //人员名字
                        helpUName.setText(names.toString());
                    } catch (Exception e) {

                    }
                    // Placed after the loaded values are set, so these setText calls don't mark
                    // the record as changed. It runs even when the member block throws.
                    initOnClick();

                    //获取图片
                    List<HelpLogResult.DataBean.HelpThumbBean> list = item.getHelp_thumb();
                    if (list.size() > 0) {
                        for (HelpLogResult.DataBean.HelpThumbBean s : list) {
                            // Server images are marked uploaded, so submit keeps their URLs
                            // instead of uploading them again. The file id with "x" appended is
                            // the first constructor argument.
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
                        // The adapter is refreshed only when there is at least one image.
                        mAdapter.setList(mDataList);
                    }
                }
            } else {
                showToast(data.getError());
            }
        }
    }


    public void getHelpUSpinner(View parent, final List list) {
        // Once built, later calls only show the popup again, so the chosen marks and list come
        // from the first build until onTouchEvent clears window. Before building, members already
        // in json are marked chosen by matching help_id.
        if (window == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = mLayoutInflater.inflate(R.layout.popupwindow, null);
            lists = (ListView) v.findViewById(R.id.lv);
            for (int s = 0; s < json.size(); s++) {
                String hid = (String) json.getJSONObject(s).get("help_id");
                Log.e("返回", hid + "==");
                for (int j = 0; j < helpUList.size(); j++) {
                    Log.e("返回", helpUList.get(j).getHelp_id() + "==");
                    if (TextUtils.equals(hid, helpUList.get(j).getHelp_id())) {
                        helpUList.get(j).setChosen(true);
                        Log.e("获取", helpUList.get(j).getHelp_id());
                    }
                }
            }
            HelpUserAdapter adapter = new HelpUserAdapter(helpUList, this);
            lists.setAdapter(adapter);
            Button submit = (Button) v.findViewById(R.id.submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    json.clear();
                    names.delete(0, names.length());
                    // HelpUserAdapter.isSelected is keyed by row position. Each true entry takes
                    // the helpUList member at that index.
                    for (int i = 0; i < HelpUserAdapter.isSelected.size(); i++) {
                        if (HelpUserAdapter.isSelected.get(i) == true) {
                            HelpUIDResult.DataBean member = helpUList.get(i);
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("help_id", member.getHelp_id());
                            jsonObj.put("help_name", member.getHelp_name());
                            jsonObj.put("help_type", member.getHelp_type());
                            json.add(jsonObj);
                        }
                    }
                    //获取帮扶人员名字
                    for (int i = 0; i < json.size(); i++) {
                        JSONObject obj = json.getJSONObject(i);
                        names.append(obj.get("help_name"));
                        if (i != json.size() - 1) {
                            String str = names.toString();
                            if (str.endsWith("、")) {
                            } else {
                                names = names.append("、");
                            }
                        }
                    }
                    // Selecting nobody clears the member id, name and count views.
                    if (json == null || json.size() == 0) {
                        helpUId.setText(null);
                        helpUName.setText(null);
                        help_sum.setText(null);
                    } else {
                        // When every entry in isSelected is selected, a fixed label replaces the
                        // name list. For example, 4 of 4 selected gives the label, while 3 of 4
                        // gives the joined names.
                        if (json.size() != HelpUserAdapter.isSelected.size()) {
                            //ids
                            helpUId.setText(json.toString());
                            //人数
                            help_sum.setText("(" + json.size() + "人) ");
                            //人员名字
                            helpUName.setText(names.toString());
                        } else {
                            helpUId.setText(json.toString());
                            //人数
                            help_sum.setText("(" + json.size() + "人) ");
                            //人员名字
                            helpUName.setText("所有家庭成员");
                        }
                    }
                    if (window != null) {
                        window.dismiss();
                    }
                }
            });
            Button cancel = (Button) v.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (window != null) {
                        window.dismiss();
                    }
                }
            });
            lists.setItemsCanFocus(false);
            lists.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Toggles the tapped row's checkbox and records its new state at that row's
                    // position.
                    HelpUserAdapter.ViewHolder holder = (HelpUserAdapter.ViewHolder) view.getTag();
                    holder.cBox.toggle();
                    HelpUserAdapter.isSelected.put(position, holder.cBox.isChecked());
                }
            });
            // 实例化一个PopuWidow对象
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int h_screen = dm.heightPixels;
            // The popup spans the full width and the full screen height in pixels.
            window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, h_screen);

        }
        // 设置PopuWindow弹出窗体可获取焦点
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
    }

    // 触屏监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当PopupWindow显示的时候，触屏将其关闭
        if (window != null && window.isShowing()) {
            // A touch reaching the activity while the popup shows closes it and drops it, so the
            // next member request rebuilds it with fresh chosen marks.
            window.dismiss();
            window = null;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BeanResult data) {
        // The server message is always shown. On success the images are cleared, result code 1 is
        // returned, and the screen finishes.
        hideLoading();
        if (data != null) {
            showToast(data.getError());
            if (isSuccess(data.getErrorcode())) {
                mDataList.clear();
                Intent intent = new Intent(HelpLogEditActivity.this, HelpManagerActivity.class);
                setResult(1, intent);
                finish();
            }
        }
    }

    @Override
    public void showError(String error) {
        // Any failed request ends the loading indicator and shows its message.
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any loading indicator that is still showing.
        hideLoading();
    }

    //两秒内再次按返回键时结束进程
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the changed prompt. The first press, or any press after 2000 ms,
        // clears the images and finishes. A press within 2000 ms of the last one finishes and also
        // calls System.exit(0). For example, presses at 0 ms and 1500 ms exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                this.mDataList.clear();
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
