/*
 * Builds a dialog from a fixed layout holding two text fields and confirm and cancel buttons, all
 * looked up once in the constructor. Callers read the fields through the getters and attach click
 * handlers with the two listener setters. Closing the dialog is left to those handlers.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.fupin_sd.R;

public class SuggestDialog extends Dialog {
    private Context mContext;
    private EditText info_bt1_et1;
    private EditText info_bt1_et2;
	
	public EditText getInfo_bt1_et1() {
		return info_bt1_et1;
	}
	
	public EditText getInfo_bt1_et2() {
		return info_bt1_et2;
	}
	
	private Button info_bt1_ok;
    private Button info_bt1_no;


    public SuggestDialog(Context context) {
        super(context, R.style.Transparent);
        mContext = context;
        setCustomDialog();

    }




    private void setCustomDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_info_bt1,null);
        info_bt1_et1 = (EditText) mView.findViewById(R.id.info_bt1_et1);
        info_bt1_et2 = (EditText) mView.findViewById(R.id.info_bt1_et2);
        info_bt1_ok = (Button) mView.findViewById(R.id.info_bt1_ok);
        info_bt1_no = (Button)mView.findViewById(R.id.info_bt1_no);

        // This calls super directly because this class's own setContentView overloads do nothing.
        super.setContentView(mView);
    }

    /**
     * All three setContentView overloads are empty. Any later attempt to replace the content is
     * ignored, so the layout inflated in setCustomDialog stays in place.
     */
    @Override
    public void setContentView(int layoutResID) {
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }
    @Override
    public void setContentView(View view) {
    }


    /**
     * 确定键监听器
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        // Each call replaces the listener set by the previous call.
        info_bt1_ok.setOnClickListener(listener);
    }
    /**
     * 取消键监听器
     * @param listener
     */
    public  void setOnNegativeListener(View.OnClickListener listener){
        info_bt1_no.setOnClickListener(listener);
    }

}
