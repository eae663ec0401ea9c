/*
 * Dialog inflated from the my_pwd layout in its constructor; it exposes three text fields through
 * getters and leaves the ok and no buttons inert until callers pass listeners, and reading or
 * checking the entered text is left to those callers.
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

public class DialogPwd extends Dialog {

    private Context mContext;
    private Button info_bt1_ok,info_bt1_no;
    private EditText info_bt1_et1,info_bt1_et2,info_bt1_et3;


    public EditText getInfo_bt1_et3() {
        return info_bt1_et3;
    }

    public EditText getInfo_bt1_et1() {
        return info_bt1_et1;
    }


    public EditText getInfo_bt1_et2() {
        return info_bt1_et2;
    }


    public DialogPwd(Context context) {
        super(context, R.style.Transparent);
        this.mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.my_pwd, null);
        info_bt1_et1 = mView.findViewById(R.id.info_bt1_et1);
        info_bt1_et2 = mView.findViewById(R.id.info_bt1_et2);
        info_bt1_et3 = mView.findViewById(R.id.info_bt1_et3);
        info_bt1_ok = (Button) mView.findViewById(R.id.info_bt1_ok);
        info_bt1_no = (Button) mView.findViewById(R.id.info_bt1_no);


        // Uses super because all three setContentView overrides here are empty, so later calls
        // from outside cannot swap out this layout.
        super.setContentView(mView);
    }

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
     * Setting a listener again replaces the previous one on the same button; dismissing the
     * dialog, if wanted, is up to the listener.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        info_bt1_ok.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        info_bt1_no.setOnClickListener(listener);
    }
}
