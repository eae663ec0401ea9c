/*
 * Screen for creating a help log entry: the user picks a help type and one or more family members
 * from server lists, writes a description, attaches up to six images, and confirms. Tapping the
 * type or member field asks MethodPresenter for data. Its callbacks HelpTypeResult and
 * HelpUIDResult open a dialog or a checkbox popup, and these write the chosen code or JSON into
 * the id TextViews. On confirm, images not yet uploaded are scaled into the cache and sent with
 * getItemImage. uploadingImage then appends the returned addresses and calls toHelpAdd, whose
 * outcome arrives in getResult. The image entries live in the static mDataList, which outlives
 * each instance and is cleared on back and on success.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
 * 新建救助日志
 */

@RequiresPresenter(MethodPresenter.class)
public class HelpLogAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {

    /**
     * Passed as the tag argument of every presenter request made here.
     */
    private final String TAG = HelpLogAddActivity.class.getName();
    /**
     * Passed as the first argument of getItemImage when images are uploaded.
     */
    private final int type = 5;

    @InjectView(R.id.top)
    XHeader mXHeader;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.add_Image)
    Button addImage;
    private ImageAddAdapter mAdapter;
    private DialogImage dialogImage;
    /**
     * Loaded in onCreate from the "help_user_id" preference, with an empty default. It is sent
     * with both getHelpUID and toHelpAdd.
     */
    private String help_id = "";
    /**
     * Receives the "code" of the type picked in the dialog. While it is empty, confirm only shows
     * a toast.
     */
    @InjectView(R.id.help_type_id)
    TextView helpTypeId;
    @InjectView(R.id.help_type)
    TextView helpType;
    /**
     * Receives the JSON array of selected members built by the popup's submit button. It is
     * cleared when nobody is selected.
     */
    @InjectView(R.id.help_u_id)
    TextView helpUId;
    @InjectView(R.id.help_u_name)
    TextView helpUName;
    @InjectView(R.id.help_desc)
    EditText helpDesc;

    /**
     * The list inside the member popup, assigned when getHelpUSpinner builds the popup.
     */
    ListView lists;
    /**
     * Shows the selected member count, e.g. "(2人) ", or nothing.
     */
    @InjectView(R.id.help_sum)
    TextView help_sum;
    /**
     * Semicolon-separated image addresses sent to toHelpAdd. It is rebuilt on every confirm and
     * then extended by uploadingImage.
     */
    private StringBuilder imageVoice_value = new StringBuilder();

    /**
     * One map per help type, with keys "code" and "name". The dialog adapter reads it, so a row
     * position is also an index into this list.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();
    private List<HelpTypeResult.DataBean> sourceList = new ArrayList<HelpTypeResult.DataBean>();
    /**
     * One map per member, with keys code, name, relationship, age and type. It is rebuilt by
     * HelpUIDResult.
     */
    private ArrayList<HashMap<String, String>> helps = new ArrayList<HashMap<String, String>>();
    /**
     * Member beans from the server. The popup adapter shows them, and the submit loop indexes them
     * by the same position as HelpUserAdapter.isSelected.
     */
    private List<HelpUIDResult.DataBean> helpUList = new ArrayList<HelpUIDResult.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_log_add);
        // Must run before initView, which uses addImage and mGridView.
        ButterKnife.inject(this);
        help_id = (String) SPUtil.get(this, "help_user_id", "");
        initView();
        mXHeader.setTitle("新建帮扶");
        mXHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image list is static, so it is emptied here; otherwise the next opening of
                // this screen would show the same images.
                mDataList.clear();
                finish();
            }
        });

        mXHeader.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将数据源拆分为待上传的本地文件和已上传的地址。
                imageVoice_value = new StringBuilder();
                imageVoice_value.append("");
                imageVoice_value.setLength(0);

                List<MoreImageItem> moreFile = new ArrayList<MoreImageItem>();
                // Splits the list by upload state. For example, one local pick plus uploaded items
                // "a" and "b" leave moreFile with one entry and imageVoice_value as "a;b;".
                for (int i = 0; i < mDataList.size(); i++) {
                    MoreImageItem mbean = mDataList.get(i);//取出list中的对象
                    // A false flag means getUrl is a local path still to upload; true means it
                    // already holds an uploaded address.
                    if (mbean.isUploaded() == false) {//先判断图片如果为false
                        moreFile.add(mbean);
                    } else {
                        imageVoice_value.append(mbean.getUrl() + ";");
                    }
                }
                // Checks type, then member, then description, and reports only the first one
                // missing. No upload starts until all three are filled.
                if (TextUtils.isEmpty(helpTypeId.getText())) {
                    showToast("请选择帮扶方式");
                } else if (TextUtils.isEmpty(helpUId.getText())) {
                    showToast("请选择帮扶对象");
                } else if (TextUtils.isEmpty(helpDesc.getText())) {
                    showToast("请输入帮扶事件内容");
                } else {
                    //判断上传文件信息,并且获取一次bean中的file。
                    if (moreFile.size() > 0) {
                        // Each slot holds the scaled copy of the moreFile entry with the same
                        // index.
                        File[] fileList = new File[moreFile.size()];//图片
                        try {

                            //保存压缩后的图片文件夹
                            for (int i = 0; i < moreFile.size(); i++) {
                                // The cache copy is named after its slot and the source file, so two
                                // picks with the same file name from different folders stay apart.
                                File outFile = new File(getCacheDir(),
                                        i + "_" + new File(moreFile.get(i).getUrl()).getName());
                                // Writes a reduced copy of the local image to outFile, passing 800
                                // as both target dimensions; the original file is left in place.
                                SimpleImageScaledDown.decodeSampledBitmapFromResource(moreFile.get(i).getUrl(),
                                        outFile.toString(), 800, 800);
                                fileList[i] = outFile;
                            }

                            // Hidden again by uploadingImage or showError once the presenter
                            // answers.
                            showLoading();
                            // Exceptions in the loop above jump past this call, so nothing is
                            // uploaded or submitted, and the user is told.
                            getPresenter().getItemImage(type, fileList, TAG);//上传图片到服务器

                        } catch (Exception e) {
                            hideLoading();
                            showToast(getString(R.string.show_error));
                        }
                    } else {
                        // With no local files left, submits straight away with only the addresses
                        // already uploaded.
                        getPresenter().toHelpAdd(help_id, helpTypeId.getText().toString(), helpUId.getText().toString(), helpDesc.getText().toString(), imageVoice_value.toString(), "add", TAG);
                    }
                }
            }
        });
        // Sets up the two pickers only after the header, so both taps are ready before the first
        // frame.
        initType();
    }

    private void initType() {
        // Each tap fetches the types again. HelpTypeResult then opens the choice dialog.
        helpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().getHelpType(TAG);
            }
        });

        // Each tap fetches the members for help_id. HelpUIDResult then opens the checkbox popup.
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
        // Clears any loading indicator still showing, e.g. when returning from the image picker.
        hideLoading();
    }

    public void initView() {
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                // maxPickSize(sum) caps this pick at the free slots; e.g. with four images held,
                // sum is 2. onActivityResult reads the chosen paths from the "data" extra of a
                // result with request code 10607.
                new PickConfig.Builder(HelpLogAddActivity.this)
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
        // The adapter wraps the static list itself, so removals through mDataList show up after
        // the grid reloads.
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // A long press at a position equal to the list size falls outside mDataList and is
                // ignored.
                if (position != getDataSize()) {
                    if (mDataList.size() > 0) {
                        final MaterialDialog mMaterialDialog = new MaterialDialog(HelpLogAddActivity.this)
                                .setMessage("确定要删除此文件吗");
                        mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Removes by the position captured at the long press. For example,
                                // going from 6 images to 5 sets sum to 1 and shows the add button
                                // again.
                                mDataList.remove(position);
                                if (mDataList.size() <= 6) {
                                    addImage.setVisibility(View.VISIBLE);
                                    sum = 6 - mDataList.size();
                                    if (sum == 0) {
                                        addImage.setVisibility(View.GONE);
                                    }
                                }
                                // Running initView again puts a new adapter on the grid, so the
                                // removed item disappears.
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
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //弹出大图
                String url = mDataList.get(position).getUrl();

                // An item with an empty url opens no preview.
                if (!TextUtils.isEmpty(url)) {
                    showImage(url);
                }
            }
        });
    }

    /**
     * Opens a new preview dialog each time; its positive button only closes it.
     */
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
     * Returns 0 when the list is null, which keeps the position check in the long-press listener
     * from failing.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Static, so picks survive across instances of this screen until one of the clear calls runs.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    /**
     * Slots left for new images; the total is capped at 6, counting the kept static list.
     */
    private int sum = 6 - mDataList.size();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10607 is read; other results leave the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            if (data != null) {

                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //将选择的图片存放在mDataList集合中。
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (String path : paths) {
                    // Each new path is stamped with the current time and marked not uploaded, so
                    // the next confirm uploads it.
                    MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                    mDataList.add(moreBean);
                }
                // Updates the add button. For example, 4 held plus 2 picked gives 6, sum 0, and
                // the button is hidden. More than 6 also hides it, but sum keeps its old value.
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
                // A new adapter is set so the grid shows the added items.
                mAdapter = new ImageAddAdapter(mDataList, this);
                mGridView.setAdapter(mAdapter);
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
        hideLoading();
        // A null result is ignored, and the loading indicator is already hidden.
        if (data != null) {
            // The true branch of isSuccess is handled as success throughout this class; otherwise
            // the server's error text is shown.
            if (isSuccess(data.getErrorcode())) {
                // When the server returns no addresses, nothing is submitted.
                if (data.getData().size() > 0) {
                    // Turns the list's text form, e.g. "[a, b]", into "a;b" and appends it to the
                    // kept addresses. For example, "x;" becomes "x;a;b". Any whitespace inside an
                    // address is removed too.
                    imageVoice_value.append(data.getData().toString().replace(",", ";").replace("[", "").replace("]", "").replaceAll("\\s", ""));
                    getPresenter().toHelpAdd(help_id, helpTypeId.getText().toString(), helpUId.getText().toString(), helpDesc.getText().toString(), imageVoice_value.toString(), "add", TAG);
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
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {

                // Replaces the previous list with the server's.
                sourceList = data.getData();
                if (sourceList.size() > 0) {
                    // Cleared first, so repeated taps do not stack duplicate rows.
                    types.clear();
                    for (HelpTypeResult.DataBean cb : sourceList) {
                        HashMap<String, String> type = new HashMap<String, String>();
                        // The + "" turns each value into text, so a null id or name is stored as
                        // "null".
                        type.put("code", cb.getType_id() + "");
                        type.put("name", cb.getType_name() + "");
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
     * Only the size of list is used; the adapter and click handler read the types field.
     */
    public void getTypeSpinner(final List list) {
        if (list.size() > 0) {
            // Shows "name" in type_name and "code" in type_pid for each row.
            SimpleAdapter adapter = new SimpleAdapter(this, types, R.layout.item_type,
                    new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid});
            final ListView listView1 = new ListView(this);
            listView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float density = this.getResources().getDisplayMetrics().density;
            // Converts 8 dp to pixels and rounds; at density 2.0 this is 16.5, stored as 16.
            int padding = (int) (8.0f * density + 0.5f);
            listView1.setPadding(0, padding, 0, padding);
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
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    // The position indexes types, since the adapter was built on that same list.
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

    /**
     * The member popup is built once and reused. onTouchEvent sets it back to null, so the next
     * open builds a new one.
     */
    PopupWindow window;

    @Override
    public void HelpUIDResult(HelpUIDResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {

                // Replaces the previous member list with the server's.
                helpUList = data.getData();
                if (helpUList.size() > 0) {
                    helps.clear();
                    for (HelpUIDResult.DataBean cb : helpUList) {
                        HashMap<String, String> type = new HashMap<String, String>();
                        type.put("code", cb.getHelp_id() + "");
                        type.put("name", cb.getHelp_name() + "");
                        type.put("relationship", cb.getHelp_relationship() + "");
                        type.put("age", cb.getHelp_age() + "");
                        type.put("type", cb.getHelp_type() + "");
                        helps.add(type);
                    }
                    // The header is passed as the anchor view for showing the popup.
                    getHelpUSpinner(mXHeader, helps);
                }
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void helpLogInfo(HelpLogResult data) {

    }

    /**
     * Builds the popup only when none exists. An existing popup keeps the adapter and listeners it
     * was built with.
     */
    public void getHelpUSpinner(View parent, final List list) {
        if (window == null) {
                LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View v = lay.inflate(R.layout.popupwindow, null);
                lists = (ListView) v.findViewById(R.id.lv);
                // Row checkbox state is kept in HelpUserAdapter.isSelected, keyed by row position.
                HelpUserAdapter adapter = new HelpUserAdapter(helpUList, this);
                lists.setAdapter(adapter);

                Button submit = (Button) v.findViewById(R.id.submit);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONArray json = new JSONArray();
                        // Collects help_id, help_name and help_type for each selected position, in
                        // list order.
                        for (int i = 0; i < HelpUserAdapter.isSelected.size(); i++) {

                            if (HelpUserAdapter.isSelected.get(i)) {
                                HelpUIDResult.DataBean member = helpUList.get(i);

                                JSONObject jsonObj = new JSONObject();

                                jsonObj.put("help_id", member.getHelp_id());
                                jsonObj.put("help_name", member.getHelp_name());
                                jsonObj.put("help_type", member.getHelp_type());
                                json.add(jsonObj);
                            }
                        }
                        //拼接名字
                        StringBuffer names = new StringBuffer();
                        // Joins the names with "、"; e.g. A and B become "A、B". The endsWith check
                        // avoids a doubled separator when a name already ends with one.
                        for (int i = 0; i < json.size(); i++) {
                            names.append(json.getJSONObject(i).get("help_name"));
                            if (i != json.size() - 1 && !names.toString().endsWith("、")) {
                                names = names.append("、");
                            }
                        }

                        // With nothing selected, all three views are cleared. With some selected,
                        // the names are listed. When the JSON count equals the size of isSelected,
                        // the field shows "所有家庭成员" instead.
                        if (json == null | json.size() == 0) {
                            helpUId.setText(null);
                            help_sum.setText(null);
                            helpUName.setText(null);
                        } else if (json.size() != HelpUserAdapter.isSelected.size()) {
                            helpUId.setText(json.toString());
                            // E.g. two of three members selected gives "(2人) ".
                            help_sum.setText("(" + json.size() + "人) ");
                            helpUName.setText(names.toString());
                        } else {
                            helpUId.setText(json.toString());
                            help_sum.setText("(" + json.size() + "人) ");
                            helpUName.setText("所有家庭成员");
                        }

                        if (window != null) {
                            window.dismiss();
                        }
                    }
                });

                Button cancel = (Button) v.findViewById(R.id.cancel);
                // Cancel closes the popup without touching the text views; the checkbox states
                // stay in isSelected.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0, len = HelpUserAdapter.isSelected.size(); i < len; i++) {
                        }
                        if (window != null) {
                            window.dismiss();
                        }
                    }
                });

                // Keeps focus off the row children, so a tap on a row reaches the item listener
                // below.
                lists.setItemsCanFocus(false);
                lists.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Toggles the row's checkbox and stores its new state under the row
                        // position read by submit.
                        HelpUserAdapter.ViewHolder holder = (HelpUserAdapter.ViewHolder) view.getTag();
                        //在每次获取点击的item时将对于的checkbox状态改变，同时修改map的值。
                        holder.cBox.toggle();
                        HelpUserAdapter.isSelected.put(i, holder.cBox.isChecked());
                    }
                });

                DisplayMetrics dm = getResources().getDisplayMetrics();
                int h_screen = dm.heightPixels;    //获取手机屏幕的高度
                // The popup is full width, and its height equals the screen height in pixels.
                window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, h_screen);

        }
        // Made focusable before it is shown, so the popup receives input while open.
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching the activity closes the popup and drops it. The next open then builds a
        // new popup from the current helpUList.
        if (window != null && window.isShowing()) {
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
        // A null result is ignored; the screen stays open.
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                // On success the static image list is emptied before leaving, so the next new log
                // starts without images.
                mDataList.clear();
                showToast(data.getError());
                Intent intent = new Intent(this, HelpManagerActivity.class);
                // Returns result code 1 to the caller before closing.
                setResult(1, intent);
                finish();
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showError(String error) {
        // Any failed request ends here, so the loading indicator is hidden and the error text is
        // shown.
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * Time of the last back press that took the first branch. It starts at 0, so the first press
     * always takes that branch.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // More than 2000 ms since the recorded press clears the images, records the time and
            // finishes. A press within 2000 ms finishes and also ends the process through
            // System.exit.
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
