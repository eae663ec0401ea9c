/*
 * Shows one helper record as a page of text fields and lets the user call the phone number it
 * lists. When the view is created, an id is read from shared preferences; if it is not empty, a
 * loading indicator is shown and CunWuPresenter is asked for the record. rListInfoResult then
 * fills the fields from the reply. The call button opens a confirm dialog and dials only when the
 * shown number is all digits. Of the CunWuView callbacks, only rListInfoResult and showError act
 * on a reply; the rest are empty.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import nucleus.factory.RequiresPresenter;

/**
 * 帮扶人信息
 */
 @RequiresPresenter(CunWuPresenter.class)
 public class HelpInfoFragment extends BasePresentFragment<CunWuPresenter> implements CunWuView {
     /**
      * Passed as the last argument of every toHelpInfo request this fragment makes.
      */
     private String TAG = HelpInfoFragment.class.getName();

     @InjectView(R.id.help_info1)
     TextView help_tv1;
     @InjectView(R.id.help_info2)
     TextView help_tv2;
     @InjectView(R.id.help_info3)
     TextView help_tv3;
     @InjectView(R.id.help_info4)
     TextView help_tv4;
     @InjectView(R.id.help_info5)
     TextView help_tv5;
     @InjectView(R.id.help_info6)
     TextView help_tv6;
     @InjectView(R.id.help_info7)
     TextView help_tv7;
     @InjectView(R.id.help_info8)
     TextView help_tv8;
     @InjectView(R.id.help_info9)
     TextView help_tv9;
     @InjectView(R.id.help_info10)
     TextView help_tv10;
     @InjectView(R.id.help_info11)
     TextView help_tv11;
     @InjectView(R.id.help_info12)
     TextView help_tv12;
     @InjectView(R.id.help_info13)
     TextView help_tv13;
     @InjectView(R.id.help_info14)
     TextView help_tv14;
     @InjectView(R.id.help_info15)
     TextView help_tv15;
     @InjectView(R.id.help_infobt1)
     TextView help_infobt1;//拨打电话



     /**
      * An empty id means no request is sent. After a successful reply it holds the recogniser id
      * from that reply, and later reloads use it.
      */
     private String help_id = "";
     /**
      * Set to 1 before each request and never advanced here, so every request asks for page 1.
      */
     private int page = 1;
     /**
      * Both lists are replaced by the lists from the latest reply rather than appended to.
      */
     private List<HelpInfoResult.DataBean.RecogniserIncomeSourceBean>sourceList=new ArrayList<>();
     private List<HelpInfoResult.DataBean.RecogniserLiveConditionBean>termList=new ArrayList<>();

@Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // The layout is inflated without a parent, so the container passed in is not used here.
          View info = inflater.inflate(R.layout.help_info, null);
            // Injection must come before initCreate, because initCreate sets a listener on
            // help_infobt1 and the listener reads the text fields.
            ButterKnife.inject(this, info);
            initCreate();
            return info;
     }

      private void initCreate() {
            // The cast assumes the stored value is a String. The default "" covers a missing key.
            help_id = (String) SPUtil.get(this.getActivity(), "help_user_id", "");
            // If there is no id, nothing is loaded and no loading indicator appears, but the
            // button listener is still attached.
            if (!TextUtils.isEmpty(help_id)){
             showLoading();
              getPresenter().toHelpInfo(help_id, page, TAG);
            }
         help_infobt1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The number is read from help_tv3 at click time, so it reflects the latest
                 // reply. If the field is empty, a click does nothing.
                 if(!TextUtils.isEmpty(help_tv3.getText())) {
                     final String number = help_tv3.getText().toString();
                     final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
                     // The dialog shows the name from help_tv1, with the number on the next line.
                     mMaterialDialog.setTitle(getString(R.string.phone_call)).setMessage(help_tv1.getText() + "\n" + number)
                                 .setPositiveButton(getString(R.string.call), new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // matches() requires the whole text to be digits, so
                                                 // the reluctant quantifier behaves like \d+. For
                                                 // example, "12345" is dialed, while "123-45" or
                                                 // "+12345" shows the phone_error toast instead.
                                                 Pattern p = Pattern.compile("\\d+?");
                             final Matcher match = p.matcher(help_tv3.getText().toString());
                             if (match.matches()) {
                                     // ACTION_CALL asks the system to place the call directly
                                     // rather than opening the dialer with the number filled in.
                                     Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                                     startActivity(intent);
                                 } else {
                                     showToast(getString(R.string.phone_error));
                                 }
                                 // The dialog is dismissed on both paths, whether the call started
                                 // or the error toast was shown.
                                 mMaterialDialog.dismiss();
                                     }
                                 }).setNegativeButton(getString(R.string.button_no), new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 mMaterialDialog.dismiss();
                                             }
                                         }
                         );

                 mMaterialDialog.show();
                 }
             }
         });

        }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked, so any activity this fragment started that returns RESULT_OK
        // triggers a reload of page 1 for the current help_id.
        switch (resultCode) {
            case Activity.RESULT_OK:
                page = 1;
                showLoading();
                getPresenter().toHelpInfo(help_id, page, TAG);
                break;

            default:
                break;
        }
    }

    /**
     * Empty: this screen makes no request whose reply would arrive through this callback or the
     * other empty ones below.
     */
    @Override
     public void getResult(CunWuResult data) {

     }

     @Override
     public void recognitionListResult(CunWuListResult data) {

     }

     @Override
     public void rListInfoResult(HelpInfoResult data) {
          // Loading is hidden first, so the indicator also closes when the reply is null or
          // reports an error.
          hideLoading();
         if(data!=null)
        {
                // An errorcode of 0 means success. Any other code shows the reply's error text and
                // leaves the fields as they were.
                if(data.getErrorcode()==0)
            {
                   HelpInfoResult.DataBean pro = data.getData();
            if (pro != null) {
                    // The reply's recogniser id replaces the id read from preferences, and later
                    // reloads in onActivityResult use it.
                    help_id = pro.getRecogniser_id();
                    help_tv1.setText(pro.getRecogniser_name());
                    help_tv2.setText(pro.getRecogniser_cardid());
                    help_tv3.setText(pro.getRecogniser_mobile());
                // The call button is shown only when a number arrived. Nothing in this class hides
                // it again.
                if(!TextUtils.isEmpty(help_tv3.getText())){
                    help_infobt1.setVisibility(View.VISIBLE);
                }
                    help_tv4.setText(pro.getRecogniser_address());
                    help_tv5.setText(pro.getRecogniser_standard());
                    help_tv6.setText(pro.getRecogniser_property());
                    help_tv7.setText(pro.getRecogniser_reason());
                    help_tv8.setText(pro.getRecogniser_income());//总收入
                    // help_tv9 and help_tv12 are not set directly; they are filled from the
                    // selection lists below.
                    help_tv10.setText(pro.getRecogniser_subsidy_money());//帮扶补助

                    help_tv11.setText(pro.getRecogniser_poverty_money());//特困救助金额
                    help_tv13.setText(pro.getRecogniser_help_man());//帮扶干部

                    help_tv14.setText(pro.getRecogniser_help_man_mobile());//帮扶干部电话
                    help_tv15.setText(pro.getRecogniser_help_plan());//帮扶计划
                    // Shows the name of the first income source whose selected flag is non-zero.
                    // For example, with flags 0, 1, 1 the second entry's name is shown. If no
                    // entry is flagged, help_tv9 keeps its previous text.
                    sourceList=pro.getRecogniser_income_source();
                for(HelpInfoResult.DataBean.RecogniserIncomeSourceBean cb:sourceList){
                            if(cb.getIncome_selected()!=0){
                                help_tv9.setText(cb.getIncome_name());//收入来源
                                break;
                            }
                    }
                    // Works the same way as the income sources: the first living condition with a
                    // non-zero selected flag supplies help_tv12, and otherwise the field keeps its
                    // text.
                    termList=pro.getRecogniser_live_condition();
                    for(HelpInfoResult.DataBean.RecogniserLiveConditionBean cb1 :termList){
                           if(cb1.getLive_condition_selected()!=0){
                                help_tv12.setText(cb1.getLive_condition_name());//居住条件
                                break;
                            }
                    }
            }
            }else {
                    showToast(data.getError());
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


     @Override
     public void showProgress() {

     }

     @Override
     public void dismissProgress() {

     }

 /**
  * A request failure arrives here. The loading indicator started before the request is closed, and
  * the message is shown as a toast.
  */
 @Override
 public void showError(final String error) {
   hideLoading();
   showToast(error);
     }
 }
