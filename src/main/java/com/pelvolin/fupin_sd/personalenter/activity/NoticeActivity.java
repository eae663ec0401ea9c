/*
 * Presents a form for sending a notice: a title field, a content field and a submit button, under
 * a header whose back button closes the screen. onCreate inflates the layout, binds the views and
 * wires the listeners. Submitting checks both fields, shows the loading indicator and passes the
 * texts to the MethodPresenter that Nucleus attaches through RequiresPresenter. The presenter
 * answers through getResult on a reply or showError on failure, and both hide the indicator. The
 * other MethodView callbacks do nothing here.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.XHeader;

import nucleus.factory.RequiresPresenter;

/**
 * Desc:通知下发
 */
@RequiresPresenter(MethodPresenter.class)
public class NoticeActivity extends BasePresentActivity<MethodPresenter> implements MethodView {

    /**
     * Class name sent along with each getNotice call.
     */
    private final String TAG = NoticeActivity.class.getName();

    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.notice_desc)
    EditText notice_desc;
    @InjectView(R.id.notice_title)
    EditText notice_title;
    @InjectView(R.id.notice_ok)
    Button notice_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        // Binding must follow setContentView because the injector looks the views up in the layout
        // just set, and init then uses the bound fields.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        header.setTitle("通知下发");
        header.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notice_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero-length text, so a title made only of
                // spaces still passes. The title is checked first, so with both fields blank only
                // the title message appears.
                if (TextUtils.isEmpty(notice_title.getText())) {
                    showToast("标题不能为空");
                } else if (TextUtils.isEmpty(notice_desc.getText())) {
                    showToast("内容不能为空");
                } else {
                    // The indicator stays up until getResult, showError or onDestroy hides it.
                    showLoading();

                    getPresenter().getNotice(notice_title.getText().toString(), notice_desc.getText().toString(), TAG);
                }
            }
        });
    }

    @Override
    public void AddResult(BeanResult o) {

    }

    @Override
    public void uploadingVoice(UploadingResult mUploadingBean) {

    }

    @Override
    public void uploadingImage(UploadingResult o) {

    }

    @Override
    public void deleteResult(BeanResult o) {

    }

    @Override
    public void editResult(BeanResult o) {

    }

    @Override
    public void typeResult(TypeResult o) {

    }

    @Override
    public void HelpTypeResult(HelpTypeResult typeResult) {

    }

    @Override
    public void newsInfoResult(NewsInfoResult o) {

    }

    @Override
    public void iteminfoResult(ItemInfoResult o) {

    }

    @Override
    public void HelpUIDResult(HelpUIDResult o) {

    }

    @Override
    public void helpLogInfo(HelpLogResult o) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a screen closed before the reply arrives, so the indicator is not left showing.
        hideLoading();
    }

    /**
     * Reply to getNotice. A null result only hides the loading indicator. Both branches toast the
     * server's error text, and only the branch where isSuccess returns true also closes the screen.
     */
    @Override
    public void getResult(BeanResult mBeanBean) {
        hideLoading();
        if (mBeanBean != null) {
            if (isSuccess(mBeanBean.getErrorcode())) {
                showToast(mBeanBean.getError());
                finish();
            } else {
                showToast(mBeanBean.getError());
            }
        }
    }

    @Override
    public void showError(String error) {
        // On failure the indicator is dropped and the message toasted, and the form stays open
        // with its text so it can be sent again.
        hideLoading();
        showToast(error);
    }
}
