/*
 * Shows the work page: it displays a sign-in label from stored preferences, runs a location client
 * that writes the latest latitude and longitude into a label, and turns taps on eight tiles into
 * either a sign-in request or the opening of another screen. A sign-in tap sends the shown
 * coordinates through MethodPresenter; getResult stores the signed flag and calls init again so
 * the label changes. The location client is stopped in onStop and restarted in onStart. Most
 * MethodView callbacks are left empty here.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.mylibrary.utils.SPUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.activity.LogAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NewAddActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NewListActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeActivity;
import com.pelvolin.fupin_sd.personalenter.activity.NoticeListActivity;
import com.pelvolin.fupin_sd.personalenter.presenter.MethodPresenter;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MethodPresenter.class)
public class FragmentWorks extends BasePresentFragment<MethodPresenter> implements MethodView {

    /**
     * Passed with the sign-in request as its tag.
     */
    private final String TAG = FragmentWorks.class.getName();
    @InjectView(R.id.top)
    XHeader mHeader;
    @InjectView(R.id.sign_id)
    TextView sign_id;
    /**
     * Holds the stored sign flag; "1" means signed, anything else, including the default empty
     * string, shows the sign-in text.
     */
    private String sign = "";

    @InjectViews({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6, R.id.linear7, R.id.linear8})
    List<LinearLayout> layouts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_work, null);
        // Must come before setTitle and init, because both use fields that are only set by
        // injection.
        ButterKnife.inject(this, view);
        mHeader.setTitle("工作");
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // Falls back to "" when nothing has been stored under "sign".
        sign = (String) SPUtil.get(getActivity(), "sign", "");
        sign_id.setText(TextUtils.equals(sign, "1") ? "已签" : "签到");

        // The client is given the application context, so it does not hold this fragment's
        // activity. A client from an earlier init() is stopped first.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();

        // The options are applied after start(), on the client just created.
        initLocation();
    }

    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4,
            R.id.linear7, R.id.linear6, R.id.linear5, R.id.linear8})
    void onLinearOnClick(View v) {
        // The bundle is always empty; it only satisfies the openActivity signature.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.linear1:
                // The label holds whatever logMsg last wrote, e.g. "36.5,117.25"; before the first
                // fix it is empty, and the tap sends nothing.
                String rest = mLocationResult.getText().toString();
                if (!TextUtils.isEmpty(rest)) {
                    getPresenter().getSign(rest, TAG);
                }
                break;
            case R.id.linear2:
                openActivity(NewAddActivity.class, bundle);
                break;

            case R.id.linear3:
                openActivity(LogAddActivity.class, bundle);
                break;

            case R.id.linear4:
                openActivity(NoticeActivity.class, bundle);
                break;
            case R.id.linear5:
                openActivity(FragmentLog.class, bundle);
                break;
            case R.id.linear7:
                openActivity(ContentFragment.class, bundle);
                break;
            case R.id.linear6:
                openActivity(NewListActivity.class, bundle);
                break;
            case R.id.linear8:
                openActivity(NoticeListActivity.class, bundle);
                break;
            default:
                break;
        }


    }

    /**
     * Empty callbacks: this screen only reacts to getResult and showError.
     */
    @Override
    public void AddResult(BeanResult data) {

    }

    @Override
    public void uploadingVoice(UploadingResult data) {

    }

    @Override
    public void uploadingImage(UploadingResult data) {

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
    public void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator that may still be showing when the fragment goes away.
        hideLoading();
    }

    @Override
    public void getResult(BeanResult data) {
        // Hides loading first, so the indicator is cleared on both success and error codes; a null
        // result shows no message.
        hideLoading();
        if (data != null) {
            // When isSuccess returns true, the message is shown, the flag is stored as "1" and
            // init() runs again to relabel the button. Each init() also stops the LocationClient
            // and creates and starts another.
            if (isSuccess(data.getErrorcode())) {
                showToast(data.getError());
                SPUtil.putAndApply(getActivity(), "sign", "1");
                init();
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void showError(String error) {
        // Error strings from the presenter arrive here and are shown as a toast.
        hideLoading();
        showToast(error);
    }

    //定位结果显示
    @InjectView(R.id.result_id)
    TextView mLocationResult;

    //定位客户端及监听
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment, so it exists before init registers it; each client made in init
     * gets this same listener.
     */
    public BDLocationListener myListener = new MyLocationListener();


    @Override
    public void onStop() {
        super.onStop();
        //关闭定位
        if (mLocationClient != null) {
            // Stopping here ends the once-per-second updates; onStart starts them again.
            mLocationClient.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null only if init has not yet run; otherwise the client stopped in onStop resumes.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Requests a high-accuracy fix every 1000 ms with GPS on, gcj02 coordinates, and address,
        // description and nearby-place details.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标类型为gcj02
        option.setCoorType("gcj02");
        //设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //打开GPS
        option.setOpenGps(true);
        //开启定位通知
        option.setLocationNotify(true);
        //返回位置描述信息
        option.setIsNeedLocationDescribe(true);
        //返回的定位结果包含地点、名称等
        option.setIsNeedLocationPoiList(true);
        //停止定位时不保留定位进程
        option.setIgnoreKillProcess(false);
        //不忽略异常信息
        option.SetIgnoreCacheException(false);
        //不允许使用模拟GPS结果
        option.setEnableSimulateGps(false);
        //设置定位参数
        mLocationClient.setLocOption(option);
    }


    /*
     * 定位回调
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Builds "latitude,longitude", e.g. latitude 36.5 and longitude 117.25 give
            // "36.5,117.25", which linear1 later sends as the sign-in location.
            StringBuffer sb = new StringBuffer(256);
            sb.append(location.getLatitude());
            sb.append(",");
            sb.append(location.getLongitude());
            logMsg(sb.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, so logMsg's null check skips updates from fixes that arrive
        // after the view is gone.
        ButterKnife.reset(this);

    }


    /**
     * Called for each fix, so it also hides loading each time; any exception while setting the
     * text is swallowed.
     */
    public void logMsg(String msg) {
        hideLoading();
        try {
            if (mLocationResult != null)
                mLocationResult.setText(msg);
        } catch (Exception e) {
        }

    }



}
