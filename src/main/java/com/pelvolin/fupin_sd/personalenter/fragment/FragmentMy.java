/*
 * Shows the user's profile and settings screen: avatar, name, address, push toggle, language
 * choice, password change, logout and an unread-notice count. ButterKnife binds the views, and
 * initView fills them from SPUtil preferences. It also attaches click handlers that either write
 * preferences directly or call MyPresenter. Presenter replies come back through the MyView
 * callbacks, which hide the loading indicator, show toasts and update views or preferences. The
 * avatar flow takes three steps: pick an image for a result, upload the saved file, then store the
 * returned URL and send it to editUser.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.api.Parameter;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.MyNotileInfoResult;
import com.pelvolin.fupin_sd.bean.MyNotileResult;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;
import com.pelvolin.fupin_sd.personalenter.activity.MyNotileActivity;
import com.pelvolin.fupin_sd.personalenter.activity.common.UploadeImage;
import com.pelvolin.fupin_sd.personalenter.presenter.MyPresenter;
import com.pelvolin.fupin_sd.personalenter.util.LanguageConfig;
import com.pelvolin.fupin_sd.personalenter.view.MyBeanResult;
import com.pelvolin.fupin_sd.personalenter.view.MyView;
import com.pelvolin.fupin_sd.widget.DialogPwd;
import com.pelvolin.fupin_sd.widget.XHeader;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the MyPresenter that getPresenter() returns. Its results come back through the
 * MyView callbacks below.
 */
@RequiresPresenter(MyPresenter.class)
public class FragmentMy extends BasePresentFragment<MyPresenter> implements MyView {

    /**
     * Passed as the tag on every presenter call; its value is the fully qualified class name.
     */
    private String TAG = FragmentMy.class.getName();
    @InjectView(R.id.setting_pwd)
    TextView setting_pwd;
    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.my_username)
    TextView username;
    @InjectView(R.id.user_Address)
    TextView user_Address;
    @InjectView(R.id.out_bt)
    Button out_bt;
    @InjectView(R.id.profile_image)
    CircleImageView photoImage;
    @InjectView(R.id.setting_tuisong)
    CheckBox setting_tuisong;
    @InjectView(R.id.language)
    TextView language;
    @InjectView(R.id.setting_notile)
    LinearLayout setting_notile;
    @InjectView(R.id.mynotile_sum)
    TextView mynotile_sum;
    View f_config;
    /**
     * The password dialog last created by showPwd; it stays null until showPwd runs, and editPwd
     * and onDestroy dismiss it.
     */
    private DialogPwd dialog;
    private final int typeID = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and then bound. Binding must come before initView, which reads
        // the injected fields.
        f_config = inflater.inflate(R.layout.main_my, null);
        ButterKnife.inject(this, f_config);

        // The notice count is requested here and again in onResume, so it refreshes each time the
        // fragment returns to the foreground; the reply arrives in MyNotileSum.
        getPresenter().getMyNotileSum(TAG);
        initView();
        return f_config;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getMyNotileSum(TAG);
    }

    private void initView() {
        LanguageConfig.loadLanguage(getActivity());
        header.setTitle(getString(R.string.my_title));
        out_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // Each value defaults to an empty string, so the TextUtils.isEmpty checks below treat a
        // missing key the same as a blank one.
        final String icon = (String) SPUtil.get(getActivity(), "icon", "");
        final String name = (String) SPUtil.get(getActivity(), "username", "");
        final String address = (String) SPUtil.get(getActivity(), "address", "");
        // A non-empty icon is loaded as a URL, with the default picture as placeholder and on
        // error. Otherwise the default drawable is loaded directly.
        if (!TextUtils.isEmpty(icon)) {
            Picasso.with(getActivity()).load(icon).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(photoImage);
        } else {
            Picasso.with(getActivity()).load(R.drawable.default_info).error(R.drawable.default_info).into(photoImage);
        }

        // Name and address are shown only when a value is stored; otherwise these views keep the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(name)) {
            username.setVisibility(View.VISIBLE);
            username.setText(name);
        }

        if (!TextUtils.isEmpty(address)) {
            user_Address.setVisibility(View.VISIBLE);
            user_Address.setText(address);
        }


        setting_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPwd();
            }
        });

        initButton();


        setting_notile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                openActivity(MyNotileActivity.class, bundle);
            }
        });

    }

    private void initButton() {

        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is matched in onActivityResult, which uploads the chosen image.
                Intent intent = new Intent(getActivity(), UploadeImage.class);
                intent.putExtra("isUseVoice", false);
                startActivityForResult(intent, 5);
            }
        });

        setting_tuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores "1" and unchecked stores "2", and the toast tells the user a
                // restart is needed. For "2" push is stopped at once; for "1" pending
                // notifications are cleared and push is resumed.
                String hide = "" + (setting_tuisong.isChecked() ? "1" : "2");
                SPUtil.putAndApply(getActivity(), Parameter.KEY_JPush, hide);
                showToast("重新启动应用生效!");
                if (hide.equals("2")) {
                    JPushInterface.stopPush(getActivity().getApplicationContext());
                } else {
                    JPushInterface.clearAllNotifications(getActivity().getApplicationContext());
                    JPushInterface.resumePush(getActivity().getApplicationContext());
                }

            }
        });
        // An unset key defaults to "1", so the toggle starts checked until the user turns it off.
        // Any stored value other than "1" shows it unchecked.
        if (((String) SPUtil.get(getActivity(), Parameter.KEY_JPush, "1")).equals("1")) {
            setting_tuisong.setChecked(true);
        } else {
            setting_tuisong.setChecked(false);
        }
        language.setText(getString(R.string.select_language));

        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_lang, null);
                // The dialog is a local variable captured by both option handlers, so either one
                // can dismiss it.
                final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                dialog.setView(dialogview);
                dialog.show();
                TextView chinese = (TextView) dialogview.findViewById(R.id.chinese_label);
                chinese.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second write to the same key replaces the first, so the locale code
                        // is what stays stored under language.
                        SPUtil.putAndApply(getActivity(), "language", "chinese");
                        SPUtil.putAndApply(getActivity(), "language", Locale.CHINESE.getLanguage());
                        LanguageConfig.setLanguage(getActivity(), Locale.CHINESE.getLanguage());
                        initView();
                        // After the language is set, the fragment in R.id.content is replaced by a
                        // new FragmentMy, so all its views are built again.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.content, new FragmentMy());
                        transaction.commit();
                        dialog.dismiss();
                    }
                });
                TextView uygur = (TextView) dialogview.findViewById(R.id.uyghur_label);
                uygur.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SPUtil.putAndApply(getActivity(), "language", "uygur");
                        // As in the Chinese branch, the last write wins, so "uy" is what stays
                        // stored under the language key.
                        SPUtil.putAndApply(getActivity(), "language", "uy");
                        LanguageConfig.setLanguage(getActivity(), "uy");
                        initView();
                        language.setText(R.string.uyghur);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.content, new FragmentMy());
                        transaction.commit();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(MyBeanResult data) {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void logout(BeanResult data) {
        // A non-null reply clears all stored preferences and opens the login screen.
        if (data != null) {
            Bundle bundle = new Bundle();
            SPUtil.clear(getActivity().getApplicationContext());
            openActivity(LoginActivity.class, bundle);
        }
    }

    @Override
    public void loadingImage(UploadingResult data) {
        hideLoading();
        // The avatar is saved and sent to editUser only when isSuccess returns true for the reply's
        // errorcode. The first entry of getData() is used as the image URL.
        if (data != null && isSuccess(data.getErrorcode())) {
            SPUtil.putAndApply(getActivity(), "icon", data.getData().get(0));
            getPresenter().editUser(data.getData().get(0).toString(), TAG);
        }
    }

    @Override
    public void editPwd(BeanResult data) {
        hideLoading();
        // For any non-null reply the server's error text is shown, whether or not it succeeded,
        // and then the password dialog is closed.
        if (data != null) {
            if (isSuccess(data.getErrorcode()))
                showToast(data.getError());
            else {
                showToast(data.getError());
            }
            dialog.dismiss();
        }
    }

    @Override
    public void editUser(BeanResult data) {
        hideLoading();
        if (data != null) {
            // A toast is shown only for a successful reply; a failed one just hides the loading
            // indicator.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
            }
        }
    }

    public void showPwd() {
        dialog = new DialogPwd(getActivity());
        final EditText pwd = dialog.getInfo_bt1_et1();
        final EditText npwd = dialog.getInfo_bt1_et2();
        final EditText npwd1 = dialog.getInfo_bt1_et3();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd_ = pwd.getText() + "";
                String npwd_ = npwd.getText() + "";
                String npwd1_ = npwd1.getText() + "";

                // The confirmation is compared first, then the old and new passwords are checked
                // for emptiness; because confirm equals new at that point, confirm cannot be empty
                // on its own. Example: old "a", new "", confirm "" passes the match check and is
                // stopped by the empty check.
                if (!TextUtils.equals(npwd1_, npwd_)) {
                    showToast("输入新密码两次不一致!");
                } else {
                    if (TextUtils.isEmpty(pwd_) || TextUtils.isEmpty(npwd_))
                        showToast("输入不可为空");
                    else {
                        // Loading is shown before the request; the editPwd or showError callback
                        // hides it.
                        showLoading();
                        getPresenter().toEditPwd(pwd_, npwd_, npwd1_, TAG);
                    }
                }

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The confirm handler clears preferences, opens login and finishes the host activity before it
     * calls toLogout, so the local logout does not wait for the server reply.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("确定要账号退出吗?");
        dialog.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtil.clear(getActivity());
                openActivity(LoginActivity.class, null);
                getActivity().finish();
                getPresenter().toLogout(TAG);
            }
        });
        dialog.setNegativeButton(getString(R.string.button_no), null);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void MyNotileList(MyNotileResult data) {

    }

    @Override
    public void MyNotileInfo(MyNotileInfoResult data) {

    }

    @Override
    public void MyNotileSum(MyNotileSumResult data) {
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                // The count is applied only when isSuccess returns true. A count whose string form
                // is "0" hides the badge instead of showing zero.
                mynotile_sum.setText(data.getData().getCount() + "");
                // Example: a count of 3 sets the text to "3" and takes the else branch, which
                // makes the badge visible.
                if (data.getData().getCount().toString().equals("0")) {
                    mynotile_sum.setVisibility(View.GONE);

                } else {
                    mynotile_sum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 from the avatar click is handled, and only when the picker returned
        // RESULT_OK.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked image is read from the fixed file re_temp.jpg at the external storage
                // root. That same file is uploaded and also shown locally at once, before the
                // upload reply arrives.
                String url = Environment.getExternalStorageDirectory() + "/re_temp.jpg";
                File file = new File(url);
                showLoading();
                getPresenter().getMyImage(typeID, file, TAG);
                Bitmap bitmap = getLocalBitmap(url); //从本地取图片(在sdcard中获取)
                photoImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Returns null when the file cannot be opened or read, because the IOException is caught and
     * ignored, or when BitmapFactory cannot decode it; in that case setImageBitmap clears the
     * avatar view.
     */
    public static Bitmap getLocalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
            fis.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
}
