/*
 * Screen for entering a new item: a title, a description, a type, three more text fields and up to
 * six pictures. The commit button checks the fields in order. Without pictures it sends the item
 * through MethodPresenter at once. With pictures it first scales each one into the cache directory
 * and uploads them, and uploadingImage then sends the item with the returned paths. Presenter
 * replies arrive through the MethodView callbacks, which hide the loading indicator. The picked
 * pictures sit in a static list that the grid adapter shares, so it is cleared on destroy and on
 * back.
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
import android.util.DisplayMetrics;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class ItemAddActivity extends BasePresentActivity<MethodPresenter> implements MethodView {
    /**
     * Passed as the last argument of each presenter call made from this activity.
     */
    private String TAG = ItemAddActivity.class.getName();
    public static final String KEY_t1 = "item_t"; //标题
    public static final String KEY_desc1 = "item_d"; //描述
    private String imageUrl;
    /**
     * Public key name that no code in this class reads.
     */
    public static String KEY_SPINNER = "keyId";
    /**
     * Holds the uploaded image paths as one semicolon-joined string; it stays empty when the item
     * is committed without pictures.
     */
    private StringBuilder imageResult_value = new StringBuilder();

    private List<TypeResult.DataEntity> typeList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> types = new ArrayList<HashMap<String, String>>();
    /**
     * Sent as the first argument of the image upload call.
     */
    private final int typeID = 2;
    /**
     * Snapshots of the six inputs, filled by toButton just before the item is sent.
     */
    private String item_et1, item_et2, item_et3, item_et4, item_et5, item_et6;
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.item_addET1)
    EditText item_addET1;
    @InjectView(R.id.item_addET2)
    EditText item_addET2;
    @InjectView(R.id.item_addET3)
    TextView item_addET3; //type_name
    @InjectView(R.id.item_addId)
    TextView item_pid; //type_code
    @InjectView(R.id.item_addET4)
    EditText item_addET4;
    @InjectView(R.id.item_addET5)
    EditText item_addET5;
    @InjectView(R.id.item_addET6)
    EditText item_addET6;
    @InjectView(R.id.item_dian)
    TextView item_dian;
    @InjectView(R.id.add_Image)
    Button addImage;
    @InjectView(R.id.gridView)
    MyGridView mGridView;

    /**
     * Static, so it outlives this activity instance and is shared with ImageAddAdapter. onDestroy
     * and the back key clear it so the next screen starts empty.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<>();
    private ImageAddAdapter mAdapter;

    private String t1 = "";
    private String t2 = "";
    /**
     * How many more pictures the picker may return: 6 minus the pictures already held. With 4 held
     * it is 2.
     */
    private int sum = 6;
    DialogImage imageDialog;

    /**
     * Sets up the header, the type picker, the name field and the separator button, and fills
     * title and description with the draft saved by onStop under KEY_t1 and KEY_desc1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_add);
        ButterKnife.inject(this);
        initHeader();

        // Tapping the type field asks the presenter for the type list; typeResult later shows the
        // choices.
        item_addET3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().getItemType(TAG);
            }
        });
        // Prefills the name field with the saved user name, or with "" when none is stored.
        final String uid = (String) SPUtil.get(this, "username", "");//取出保存在SP里面的用户名
        item_addET5.setText(uid);
        item_addET5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The watcher is removed before setText and added back after it, so the text it
                // sets does not call beforeTextChanged again and recurse.
                if (start <= uid.length()) {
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

        // Appends the "、" separator to the name field only when the text does not already end with
        // it, then puts the cursor at the end. "alice" becomes "alice、"; "alice、" stays as it is.
        item_dian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_addET5.setEnabled(true);
                String stb = item_addET5.getText().toString();
                if (!stb.endsWith("、")) {
                    stb = stb + "、";
                }
                item_addET5.setText(stb);
                item_addET5.setSelection(stb.length());
            }
        });

        t1 = (String) SPUtil.get(this, KEY_t1, "");
        t2 = (String) SPUtil.get(this, KEY_desc1, "");
        item_addET1.setText(t1);
        item_addET2.setText(t2);

        initView();
    }

    /**
     * Returns 0 instead of throwing when the list reference is null.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Wires the add button and the grid to the picture list. The long-click delete handler calls
     * this again to rebuild the adapter from the shrunken list.
     */
    public void initView() {

        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                // Opens the multi-pick gallery limited to sum pictures, without cropping. The
                // chosen paths come back through onActivityResult.
                new PickConfig.Builder(ItemAddActivity.this)
                        .maxPickSize(sum)//最多选取几张
                        .isneedcamera(true)//是否需要在界面中显示相机入口
                        .spanCount(3)//列数
                        .actionBarcolor(Color.parseColor("#008be6"))//状态栏和标题栏着色
                        .statusBarcolor(Color.parseColor("#00000000"))
                        .isneedcrop(false)//是否需要裁剪
                        .setUropOptions(options)//具体的UCrop参数配置
                        .isSqureCrop(true)
                        .pickMode(PickConfig.MODE_MULTIP_PICK)//多选模式
                        .build();
            }
        });
        //设置透明的选择器，不显示网格的选中背景
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A new adapter over the same static list is set each time, so the grid redraws from the
        // list's current contents.
        mAdapter = new ImageAddAdapter(mDataList, this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {

                // Ignores a long press on the position equal to the list size and any long press
                // when the list is empty.
                if (position != getDataSize() && mDataList.size() > 0) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(ItemAddActivity.this).setMessage("确定要删除此文件吗");
                    mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDataList.remove(position);
                            // Recomputes the remaining quota after the removal. With 6 pictures,
                            // deleting one leaves 5, so sum becomes 1 and the add button shows
                            // again. The button is hidden only when the quota is 0.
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

                return true;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the preview only for items that have a non-empty path.
                imageUrl = mDataList.get(position).getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    showImage();
                }

            }
        });
    }


    /**
     * Handles only a successful result with request code 10607. Each returned path is added to the
     * picture list with the current time formatted as "yyyy-MM-dd HH:mm:ss".
     */
    @Override
    /**
     * 处理回调数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data"); //内存卡图片路径的集合
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String path : paths) {
                MoreImageItem moreBean = new MoreImageItem(df.format(new Date()), path, false);
                mDataList.add(moreBean);
            }

            if (mDataList.size() != 0) {
                // Above six pictures the add button is hidden and sum keeps its old value. At six
                // or fewer, sum becomes 6 minus the count, and the button is hidden when that is
                // 0.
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
    }

    /**
     * Saves the title and description as a draft whenever the screen stops; onCreate reads them
     * back.
     */
    @Override
    protected void onStop() {
        SPUtil.putAndApply(this, KEY_t1, item_addET1.getText().toString());
        SPUtil.putAndApply(this, KEY_desc1, item_addET2.getText().toString());
        super.onStop();
    }

    private void initHeader() {
        mHeader.setTitle(getString(R.string.item_add));
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The commit button checks title, description, type code, then the fourth, fifth and sixth
        // fields, and shows the toast for the first one that is empty.
        mHeader.setRight(0, getString(R.string.button_commit), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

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
                    // Each picture is decoded at a size bounded by 800 by 800 into a cache file
                    // named after the source file. The cache files, not the originals, are
                    // uploaded. Any exception stops the whole upload and shows the error toast.
                    if (mDataList.size() > 0) {
                        File[] fileList;
                        fileList = new File[mDataList.size()];
                        try {
                            for (int i = 0; i < mDataList.size(); i++) {
                                File outFile = new File(getCacheDir(), new File(mDataList.get(i).getUrl()).getName());
                                SimpleImageScaledDown.decodeSampledBitmapFromResource(mDataList.get(i).getUrl(), outFile.toString(), 800, 800);
                                fileList[i] = outFile;

                            }
                            // The item itself is sent later by uploadingImage, after the server
                            // returns the image paths.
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
     * Reads all six inputs and sends the item along with the joined image paths.
     */
    private void toButton() {
        item_et1 = item_addET1.getText().toString();
        item_et2 = item_addET2.getText().toString();
        item_et3 = item_pid.getText().toString();
        item_et4 = item_addET4.getText().toString();
        item_et5 = item_addET5.getText().toString();
        item_et6 = item_addET6.getText().toString();
        // Only the first "、" becomes a line break; "a、b、c" is sent as "a\nb、c".
        item_et5 = item_et5.replaceFirst("、", "\n");
        getPresenter().getItemAdd("", item_et1, item_et2, item_et3, item_et4, item_et5, item_et6, imageResult_value.toString(), "0", TAG);
    }

    /**
     * Shows the picture at imageUrl in a dialog that its positive button closes.
     */
    public void showImage() {
        imageDialog = new DialogImage(this, imageUrl);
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
     * Turns the type list into "code"/"name" maps and shows them in a list inside a dialog.
     */
    private void initView(List<TypeResult.DataEntity> chosen) {
        /* 用来绑定到ListView中的map*/
        types.clear();
        for (TypeResult.DataEntity cb : chosen) {
            HashMap<String, String> type = new HashMap<String, String>();
            type.put("code", cb.getProject_type_id());
            type.put("name", cb.getProject_type_name());
            types.add(type);
        }

        if (types.size() > 0) {
            /* 参数1：上下文；参数2：绑定的数据源；参数3：条目的布局；参数4：map中的key值；参数5：对应的控件id */
            SimpleAdapter adapter = new SimpleAdapter(this, types, R.layout.item_type, new String[]{"name", "code"}, new int[]{R.id.type_name, R.id.type_pid});
            ListView listView = new ListView(this);
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts 8 dp to pixels and rounds; at density 2.0, 8 * 2.0 + 0.5 = 16.5 gives 16
            // px.
            int padding = (int) (8 * dm.density + 0.5f);
            listView.setPadding(0, padding, 0, padding);
            listView.setDividerHeight(0);
            listView.setAdapter(adapter);
            final MaterialDialog alert = new MaterialDialog(this).setTitle(getString(R.string.item_isType)).setContentView(listView);
            alert.show();

            // Picking a row closes the dialog. The name is shown in item_addET3 and the code goes
            // into item_pid, which is what the commit check and toButton read.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    HashMap<String, String> chosen = types.get(position);
                    item_addET3.setText(chosen.get("name"));
                    item_pid.setText(chosen.get("code"));

                }
            });

        } else {
            // Shows the empty-list toast when there are no types.
            showToast(getString(R.string.empty));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataList.clear();
        hideLoading();
    }

    /**
     * On success, returns result code 1 to the caller. Title and description are cleared before
     * finish so that onStop saves an empty draft instead of the sent text.
     */
    @Override
    public void AddResult(BeanResult data) {
        hideLoading();
        if (data != null) {
            // Here the branch taken when isSuccess returns true is the success path.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                Intent intent = new Intent(this, FragmentItem.class);
                setResult(1, intent);
                item_addET1.setText(null);
                item_addET2.setText(null);
                finish();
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
     * Drops the first type whose id is "-1". The loop breaks right after the removal because
     * continuing to iterate after removing would throw ConcurrentModificationException. The dialog
     * is shown only if some types remain.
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
    public void uploadingVoice(UploadingResult data) {

    }

    @Override
    public void uploadingImage(UploadingResult data) {
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                // An empty path list hides the loading indicator without sending the item.
                if (data.getData().size() > 0) {
                    // Turns the list's text form into a semicolon-separated string, e.g. "[a, b]"
                    // becomes "a; b" and then "a;b" once whitespace is removed.
                    // Replaces the paths of any earlier attempt, so a second commit sends each once.
                    imageResult_value.setLength(0);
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

    }

    /**
     * Called with an error message; hides the loading indicator and shows the message as a toast.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }


    /**
     * Decodes a local file into a Bitmap. Returns null when the file cannot be opened or read, and
     * BitmapFactory also yields null for data it cannot decode.
     */
    public static Bitmap getLocalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
            fis.close();
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Time of the last back press that closed the screen; 0 until the first one.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after exitTime clears the picture list, records the time
        // and finishes. A press within 2000 ms finishes and also ends the process. Either way the
        // key is consumed by returning true.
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
