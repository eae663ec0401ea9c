/*
 * Lets the user view and edit one helped person's record, then saves it through CunWuPresenter.
 * onCreate reads an id stored under "help_user_id" and requests the record. rListInfoResult fills
 * the fields and the two pick lists, then calls initViews, which snapshots the loaded text of each
 * watched field and keeps the shared changed flag up to date. The header's back and save buttons
 * check that the phone has 11 characters and the address is not empty, send getHelpInfoEdit only
 * when changed is true, and getHelpInfoEditResult closes the screen on success. getSpinnerButton
 * and getSpinner share the types list, so a tapped row position maps back to the entry that was
 * clicked.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.personalenter.presenter.CunWuPresenter;
import com.pelvolin.fupin_sd.personalenter.view.CunWuView;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

//帮扶人编辑界面

@RequiresPresenter(CunWuPresenter.class)
public class HelpInfoEditActivity extends BasePresentActivity<CunWuPresenter> implements CunWuView {
    /**
     * Passed as the tag argument to every presenter call made here. It holds HelpInfoFragment's
     * class name, not this activity's.
     */
    private String TAG = HelpInfoFragment.class.getName();

    public static final String KEY_ID = "PID";
    /**
     * Starts as the value read from SPUtil in onCreate, is replaced by the recogniser id from a
     * successful load, and is the id sent with each edit request.
     */
    private String help_id = "";

    @InjectView(R.id.top)
    XHeader mHeader;

    @InjectView(R.id.help_tv1)
    TextView help_tv1;
    @InjectView(R.id.help_tv2)
    TextView help_tv2;
    /**
     * Phone field: both save paths require exactly 11 characters here, and losing focus with any
     * other non-empty length shows a warning.
     */
    @InjectView(R.id.help_tv3)
    EditText help_tv3;

    /**
     * Address field: both save paths refuse an empty value.
     */
    @InjectView(R.id.help_tv4)
    EditText help_tv4;
    @InjectView(R.id.help_tv5)
    TextView help_tv5;
    @InjectView(R.id.help_tv6)
    TextView help_tv6;
    @InjectView(R.id.help_tv7)
    TextView help_tv7;
    @InjectView(R.id.help_tv8)
    EditText help_tv8;
    /**
     * Shows the chosen income source's name; tapping it opens the income-source pick list.
     */
    @InjectView(R.id.help_tv9)
    TextView help_tv9;

    @InjectView(R.id.help_tv10)
    EditText help_tv10;
    @InjectView(R.id.help_tv11)
    TextView help_tv11;
    /**
     * Shows the chosen living condition's name; tapping it opens the living-condition pick list.
     */
    @InjectView(R.id.help_tv12)
    TextView help_tv12;

    @InjectView(R.id.help_tv13)
    EditText help_tv13;
    @InjectView(R.id.help_tv14)
    EditText help_tv14;
    @InjectView(R.id.help_tv15)
    EditText help_tv15;
    /**
     * Holds the code of the chosen income source, which is sent in the edit request in place of
     * the name shown in help_tv9.
     */
    @InjectView(R.id.help_1pid)
    TextView help_1pid;
    /**
     * Holds the code of the chosen living condition, which is sent alongside help_1pid.
     */
    @InjectView(R.id.help_2pid)
    TextView help_2pid;


    private List<HelpInfoResult.DataBean> helpHomeList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> homeList = new ArrayList<>();
    private SimpleAdapter infoAdapter;

    private boolean isResume = false;
    /**
     * Page number sent with the record request in onCreate; no shown code changes it from 1.
     */
    private int page = 1;

    /**
     * Replaced wholesale by the list in a successful response. While it is empty, tapping help_tv9
     * does nothing.
     */
    private List<HelpInfoResult.DataBean.RecogniserIncomeSourceBean> sourceList = new ArrayList<>();
    /**
     * Filled the same way from the living-condition list. While it is empty, tapping help_tv12
     * does nothing.
     */
    private List<HelpInfoResult.DataBean.RecogniserLiveConditionBean> termList = new ArrayList<>();


    /**
     * Rebuilt on every pick-list tap from one of the two lists above. getSpinner's adapter and its
     * row click both index into this same list, so a row position always matches the entry shown.
     */
    private ArrayList<HashMap<String, String>> types = new ArrayList<>();


    /**
     * setContentView must run before ButterKnife.inject, because injection looks up views in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_info_edit);
        ButterKnife.inject(this);
        help_id = (String) SPUtil.get(this, "help_user_id", "");
        // With no stored id, no request is sent. The fields keep their layout text, initViews
        // never runs, changed stays false, and a valid save simply closes the screen.
        if (!TextUtils.isEmpty(help_id)) {

            // The loading indicator is hidden again by rListInfoResult or by showError, whichever
            // callback arrives.
            showLoading();
            getPresenter().toHelpInfo(help_id, page, TAG);
        }
        init();
        getSpinnerButton();


    }

    /**
     * Shared by all the text watchers and read by the back and save buttons. It only becomes true
     * after initViews has attached the watchers.
     */
    private boolean changed = false;

    //判断内容改变与否
    private void initViews() {
        // Snapshots are taken after rListInfoResult has set the loaded text, so each watcher
        // compares against the saved value. Each watcher overwrites changed with only its own
        // field's comparison, so the flag reflects whichever watched field changed last.
        final String tv3 = help_tv3.getText().toString();
        help_tv3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv3)) {
                    changed = true;

                } else {
                    changed = false;

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Checks the phone only when it loses focus. Empty input passes this check, but the save
        // paths still reject it because its length is not 11.
        help_tv3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String mobile = help_tv3.getText().toString();
                    // For example, a 10-character entry shows the toast here, while 11 characters
                    // or an empty field stay silent.
                    if (!TextUtils.isEmpty(mobile) && mobile.length() != 11) {
                        showToast("手机号码不正确");
                    }
                }
            }
        });


        final String tv4 = help_tv4.getText().toString();
        help_tv4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv4)) {
                    changed = true;

                } else {
                    changed = false;

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final String tv8 = help_tv8.getText().toString();
        help_tv8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv8)) {
                    changed = true;

                } else {
                    changed = false;

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // help_1pid is not typed into; its text is set in getSpinner. This watcher therefore fires
        // when a different income source is picked, which marks the record as changed.
        final String tvpid = help_1pid.getText().toString();
        help_1pid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tvpid)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final String tv10 = help_tv10.getText().toString();
        help_tv10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv10)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same as above for the living-condition code set in getSpinner.
        final String tpid2 = help_2pid.getText().toString();
        help_2pid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tpid2)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final String tv13 = help_tv13.getText().toString();
        help_tv13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv13)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final String tv14 = help_tv14.getText().toString();
        help_tv14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv14)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final String tv15 = help_tv15.getText().toString();
        help_tv15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.equals(charSequence, tv15)) {
                    changed = true;

                } else {
                    changed = false;

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    //设置spinner按钮
    private void getSpinnerButton() {

        // Each tap rebuilds types from sourceList, with the code taken from the income id
        // converted to a string and the name from the income name.
        help_tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourceList.size() > 0) {
                    types.clear();
                    for (HelpInfoResult.DataBean.RecogniserIncomeSourceBean cb : sourceList) {
                        HashMap<String, String> type = new HashMap<>();
                        type.put("code", cb.getIncome_id() + "");
                        type.put("name", cb.getIncome_name());
                        types.add(type);
                    }
                    // true sends the picked name and code to help_tv9 and help_1pid.
                    getSpinner(types, true);
                }
            }
        });

        help_tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termList.size() > 0) {
                    types.clear();
                    for (HelpInfoResult.DataBean.RecogniserLiveConditionBean cb : termList) {
                        HashMap<String, String> type = new HashMap<>();
                        type.put("code", cb.getLive_condition_id() + "");
                        type.put("name", cb.getLive_condition_name());
                        types.add(type);
                    }
                    // false sends the picked name and code to help_tv12 and help_2pid.
                    getSpinner(types, false);
                }
            }
        });
    }


    //设置title和左右按钮
    private void init() {

        mHeader.setTitle("编辑");
        mHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved changes, the back button asks whether to save instead of leaving
                // straight away.
                if (changed) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(HelpInfoEditActivity.this).setTitle("编辑完成").setMessage("内容已被修改是否保存");
                    mMaterialDialog.setPositiveButton(getString(R.string.button_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The yes button applies the same phone-length and non-empty-address
                            // checks as the save button.
                            if (help_tv3.getText().length() != 11) {
                                showToast("请输入11位手机号");
                            } else if (TextUtils.isEmpty(help_tv4.getText())) {
                                showToast("家庭住址不能为空!");
                            } else {
                                showLoading();
                                // The arguments must follow the presenter's parameter order: id,
                                // phone, address, tv8, income code, tv10, an empty string,
                                // living-condition code, tv13, tv14 and tv15, then the tag.
                                getPresenter().getHelpInfoEdit(help_id, help_tv3.getText().toString(), help_tv4.getText().toString(),
                                        help_tv8.getText().toString(), help_1pid.getText().toString(), help_tv10.getText().toString(), "", help_2pid.getText().toString(), help_tv13.getText().toString(), help_tv14.getText().toString(), help_tv15.getText().toString(), TAG);
                            }
                            // The dialog closes whether or not validation passed. After a
                            // validation toast the user stays on the edit screen with their edits
                            // intact.
                            mMaterialDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            // No discards the edits and closes without sending anything.
                            finish();
                        }
                    });
                    mMaterialDialog.show();
                } else {
                    hideSoftKeyboard();
                    finish();
                }
            }
        });
        // Validation runs before the changed check, so even an untouched record cannot be closed
        // with this button if its loaded phone is not 11 characters long.
        mHeader.setRight(0, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (help_tv3.getText().length() != 11) {
                    showToast("请输入11位手机号");
                } else if (TextUtils.isEmpty(help_tv4.getText())) {
                    showToast("家庭住址不能为空!");
                } else {
                    // Sends only when something changed; otherwise it just closes the screen.
                    if (changed) {
                        showLoading();
                        getPresenter().getHelpInfoEdit(help_id, help_tv3.getText().toString(), help_tv4.getText().toString(),
                                help_tv8.getText().toString(), help_1pid.getText().toString(), help_tv10.getText().toString(), "", help_2pid.getText().toString(), help_tv13.getText().toString(), help_tv14.getText().toString(), help_tv15.getText().toString(), TAG);
                    } else {
                        hideSoftKeyboard();
                        finish();
                    }
                }
            }
        });
    }


    //弹出选择列表
    public void getSpinner(List list, final boolean isIncomeSource) {
        // Shows a dialog list of name/code pairs. The adapter and item click read the types field,
        // not list, which is only used for the size check. isIncomeSource true fills the income-source
        // views, false the living-condition views.
        if (list.size() > 0) {
            SimpleAdapter objectArrayAdapter = new SimpleAdapter(this, types,
                    R.layout.item_type, new String[]{"name", "code"}, new int[]{R.id.type_name,
                    R.id.type_pid});
            ListView listView1 = new ListView(this);
            listView1
                    .setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Converts 8dp to pixels. At a density of 2.0, 8 * 2.0 + 0.5 = 16.5, which truncates
            // to 16 px; adding 0.5 rounds to the nearest pixel.
            float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (8 * scale + 0.5f);
            listView1.setPadding(0, dpAsPixels, 0, dpAsPixels);
            listView1.setDividerHeight(0);
            listView1.setAdapter(objectArrayAdapter);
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
            // Setting the click listener after show() works because a row cannot be tapped before
            // the dialog has been drawn.
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    alert.dismiss();
                    HashMap<String, String> chosen = types.get(position);
                    if (isIncomeSource) {
                        // This setText on the code field triggers that field's watcher, which sets
                        // changed.
                        help_tv9.setText(chosen.get("name"));
                        help_1pid.setText(chosen.get("code"));
                    } else {
                        help_tv12.setText(chosen.get("name"));
                        help_2pid.setText(chosen.get("code"));
                    }


                }
            });
        }
    }

    /**
     * This screen does nothing with the CunWuView callbacks it does not use.
     */
    @Override
    public void recognitionListResult(CunWuListResult data) {

    }

    /**
     * Only errorcode 0 with non-null data fills the form. Any other case hides the loading
     * indicator and leaves the fields, the lists and changed as they were.
     */
    @Override
    public void rListInfoResult(HelpInfoResult data) {
        hideLoading();
        homeList.clear();
        if (data != null) {
            if (data != null && data.getErrorcode() == 0) {
                HelpInfoResult.DataBean pro = data.getData();
                if (pro != null) {
                    help_id = pro.getRecogniser_id();
                    help_tv1.setText(pro.getRecogniser_name());
                    help_tv2.setText(pro.getRecogniser_cardid());
                    help_tv3.setText(pro.getRecogniser_mobile());
                    help_tv4.setText(pro.getRecogniser_address());
                    help_tv5.setText(pro.getRecogniser_standard());
                    help_tv6.setText(pro.getRecogniser_property());
                    help_tv7.setText(pro.getRecogniser_reason());
                    help_tv8.setText(pro.getRecogniser_income());
                    help_tv10.setText(pro.getRecogniser_subsidy_money());
                    help_tv11.setText(pro.getRecogniser_poverty_money());
                    help_tv13.setText(pro.getRecogniser_help_man());
                    help_tv14.setText(pro.getRecogniser_help_man_mobile());
                    help_tv15.setText(pro.getRecogniser_help_plan());
                    // The first entry with a non-zero selected flag supplies the name and code
                    // shown. If no entry is selected, help_tv9 and help_1pid keep their layout
                    // text.
                    sourceList = pro.getRecogniser_income_source();
                    for (HelpInfoResult.DataBean.RecogniserIncomeSourceBean cb : sourceList) {
                        if (cb.getIncome_selected() != 0) {
                            help_tv9.setText(cb.getIncome_name().toString());
                            help_1pid.setText(cb.getIncome_id() + "");
                            break;
                        }
                    }

                    termList = pro.getRecogniser_live_condition();
                    // Same rule for the living-condition list and help_tv12 and help_2pid.
                    for (HelpInfoResult.DataBean.RecogniserLiveConditionBean cb : termList) {
                        if (cb.getLive_condition_selected() != 0) {
                            help_tv12.setText(cb.getLive_condition_name().toString());
                            help_2pid.setText(cb.getLive_condition_id() + "");
                            break;
                        }
                    }

                    // Runs after all the setText calls above, so none of them trigger a watcher
                    // and each snapshot holds the loaded value.
                    initViews();

                }
            }
        }
    }

    @Override
    public void getFeedbackList(FeedbackListResult data) {

    }

    @Override
    public void getFeedbackInfo(FeedbackInfoResult data) {

    }

    @Override
    public void getHelpInfoEditResult(BeanResult data) {
        // When isSuccess returns true, the message is shown, result code 2 is set with an intent
        // naming HelpManagerActivity, and the screen closes. Otherwise the message is shown and
        // the screen stays open for another try.
        hideSoftKeyboard();
        hideLoading();
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                Intent intent = new Intent(this, HelpManagerActivity.class);
                setResult(2, intent);
                finish();
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void getHelpTab(HelpTypeResult data) {

    }

    @Override
    public void getHelpMember(HelpMenberResult data) {

    }

    @Override
    public void getHelpList(HelpListResult data) {

    }

    /**
     * Progress is shown through showLoading and hideLoading instead, so these callbacks are left
     * empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(CunWuResult data) {

    }

    /**
     * Hides the loading indicator so a failed request does not leave it spinning, then shows the
     * error text.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Clears any loading indicator and the soft keyboard as the screen is torn down.
        super.onDestroy();
        hideLoading();
        hideSoftKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the focused view, so nothing is hidden when no view has
        // focus or the input method is not active.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
