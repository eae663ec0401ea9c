/*
 * Shows one notice in detail and lets the user send a reply to it. onCreate reads the notice id
 * from the KEY_PID extra, asks the presenter for the detail, and sets up the header, the reply
 * button and the attachment list; without the extra it only shows an error toast. The MyNotileInfo
 * callback passes a successful result to getDataShow. That method fills the text views, chooses
 * between showing the first reply and showing linayout, and rebuilds the attachment items. A
 * successful editUser result clears the input and fetches the detail again for the same pid.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.bean.MyNotileInfoResult;
import com.pelvolin.fupin_sd.bean.MyNotileResult;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.adapter.ImageshowAdapter;
import com.pelvolin.fupin_sd.personalenter.presenter.MyPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MyBeanResult;
import com.pelvolin.fupin_sd.personalenter.view.MyView;
import com.pelvolin.fupin_sd.widget.MyListView;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyPresenter.class)
public class MyNotileInfoActivity extends BasePresentActivity<MyPresenter> implements MyView {

    /**
     * Intent extra key for the notice id; MyNotileActivity puts the message id under it.
     */
    public static final String KEY_PID = "p_id";

    @InjectView(R.id.top)
    XHeader header;
    @InjectView(R.id.mNotileBt)
    Button mNotileBt;
    @InjectView(R.id.mNotile_edit)
    EditText mNotile_edit;
    @InjectView(R.id.linayout)
    LinearLayout linayout;
    @InjectView(R.id.user_name)
    TextView user_name;
    @InjectView(R.id.gridView)
    MyListView mGridView;
    @InjectView(R.id.reply_msg)
    TextView reply_msg;
    @InjectView(R.id.reply_user)
    TextView reply_user;
    @InjectView(R.id.reply_type)
    TextView reply_type;
    @InjectView(R.id.linResult)
    RelativeLayout linResult;
    @InjectView(R.id.n_title)
    TextView nTitle;
    @InjectView(R.id.n_date)
    TextView nDate;
    @InjectView(R.id.n_desc)
    TextView nDesc;
    private String TAG = MyNotileInfoActivity.class.getName();

    /**
     * Notice id used for both the detail request and the reply. It stays empty when the extra is
     * missing.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mynotile_info);
        ButterKnife.inject(this);
        if (hasExtra(KEY_PID)) {
            pid = getIntent().getStringExtra(KEY_PID);
            getPresenter().getMyNotileInfo(pid, TAG);
            header.setTitle("详情");
            header.setLeft(R.drawable.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mNotileBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast and sends nothing. Any other text is sent with pid
                    // as a reply.
                    String edit = mNotile_edit.getText().toString();
                    if (!TextUtils.isEmpty(edit)) {
                        getPresenter().getReply(pid, edit, TAG);
                    } else {
                        showToast("请输入回复内容");
                    }

                }
            });
            gridView();
        } else {
            this.showToast(getString(R.string.show_error));
        }
    }

    /**
     * Static, so every instance of this activity shares one attachment list. getDataShow clears
     * and refills it on each successful detail result.
     */
    public static List<MoreImageItem> mDataList = new ArrayList<MoreImageItem>();
    private ImageshowAdapter mGridAdapter;

    private void gridView() {
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridAdapter = new ImageshowAdapter(mDataList, this);
        mGridView.setAdapter(mGridAdapter);
    }


    private void getDataShow(MyNotileInfoResult.DataBean itemData) {
        if (itemData != null) {
            List<MyNotileInfoResult.DataBean.ReplyBean> bean = itemData.getReply();
            // Only the first reply is shown. With at least one reply, linResult is shown and
            // linayout hidden; with none, the two swap. For example, two replies still show just
            // entry 0.
            if (bean != null && bean.size() != 0) {
                reply_user.setText(bean.get(0).getUser().getUsername());
                reply_type.setText(bean.get(0).getUser().getJob_detail());
                reply_msg.setText(bean.get(0).getReply_msg());
                linResult.setVisibility(View.VISIBLE);
                linayout.setVisibility(View.GONE);
            } else {
                linayout.setVisibility(View.VISIBLE);
                linResult.setVisibility(View.GONE);
            }
            user_name.setText(itemData.getSender());
            nTitle.setText(itemData.getTitle());
            nDate.setText(itemData.getAddtime());
            nDesc.setText(itemData.getContent());

            List<MyNotileInfoResult.DataBean.ImageBean> list = itemData.getAttach_detail();

            // The shared list is cleared first so a reload after a reply does not repeat earlier
            // attachments.
            mDataList.clear();
            if (list.size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                // Each attachment becomes a MoreImageItem carrying the current time in this
                // pattern, its file URL, width and height, and true. For example, three
                // attachments give three items and a visible list, while none hide the list.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                MoreImageItem moreBean = null;
                for (MyNotileInfoResult.DataBean.ImageBean i : list) {
                    moreBean = new MoreImageItem(df.format(new Date()), i.getFile_url(), i.getFile_width(), i.getFile_height(),true);
                    mDataList.add(moreBean);
                }
                // Hands the refilled shared list back to the adapter after the loop.
                mGridAdapter.setList(mDataList);
            } else {
                mGridView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator left when the screen closes.
        hideLoading();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(MyBeanResult beanResult) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void logout(BeanResult data) {

    }

    @Override
    public void loadingImage(UploadingResult data) {

    }

    @Override
    public void editPwd(BeanResult data) {

    }

    @Override
    public void editUser(BeanResult data) {
        // Only a successful result acts; otherwise nothing changes and the input keeps its text.
        if (data != null) {
            if (isSuccess(data.getErrorcode())) {
                mNotile_edit.setText(null);
                showToast(data.getError());
                getPresenter().getMyNotileInfo(pid, TAG);
            }

        }
    }

    @Override
    public void MyNotileList(MyNotileResult data) {

    }

    @Override
    public void MyNotileInfo(MyNotileInfoResult data) {
        // A null or unsuccessful result leaves the screen as it was.
        if (null != data) {
            if (isSuccess(data.getErrorcode())) {
                getDataShow(data.getData());
            }
        }
    }

    @Override
    public void MyNotileSum(MyNotileSumResult data) {

    }
}
