/*
 * Dialog built in its constructor from the new_dialog layout; it exposes three check boxes through
 * getters and lets callers attach click handling to its ok and no buttons, and the code here gives
 * neither button any behavior of its own.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.pelvolin.fupin_sd.R;

public class DialogNew extends Dialog {

    private Context mContext;
    private Button info_bt1_ok,info_bt1_no;


    private CheckBox checkBox,checkBox1,checkBox2;

    public CheckBox getCheckBox2() {
        return checkBox2;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }



    public CheckBox getCheckBox1() {
        return checkBox1;
    }

    public DialogNew(Context context) {
        super(context, R.style.Transparent);
        this.mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.new_dialog, null);
        checkBox = mView.findViewById(R.id.checkBox);
        checkBox1 = mView.findViewById(R.id.checkBox1);
        checkBox2 = mView.findViewById(R.id.checkBox2);
        info_bt1_ok = (Button) mView.findViewById(R.id.info_bt1_ok);
        info_bt1_no = (Button) mView.findViewById(R.id.info_bt1_no);


        // Must be the super call: the overrides below are empty, so setContentView through this
        // class would leave the dialog without content.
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
     * The buttons are looked up during construction, so these setters work on any built instance;
     * each call replaces any listener set earlier on that button.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        info_bt1_ok.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        info_bt1_no.setOnClickListener(listener);
    }
}
