/*
 * Builds a dialog from a fixed layout holding an image, a time label and two buttons, all found
 * once in the constructor. The getters expose the image and label so callers can update them while
 * the dialog is shown. The setters only swap the stored references and leave the displayed layout
 * unchanged. The buttons have no getters and are reached only through the listener setters.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;

public class VoiceDialog extends Dialog {
    private Context mContext;
    private TextView voice_time;

    public TextView getVoice_time() {
        return voice_time;
    }

    public ImageView getVoice_image() {
        return voice_image;
    }

    public void setVoice_time(TextView voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_image(ImageView voice_image) {
        this.voice_image = voice_image;
    }

    private ImageView voice_image;
    private Button info_bt1_ok;
    private Button info_bt1_no;


    public VoiceDialog(Context context) {
        // The theme comes from the Transparent style resource. setCustomDialog runs last because
        // it needs mContext.
        super(context, R.style.Transparent);
        mContext = context;
        setCustomDialog();

    }




    private void setCustomDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.voice_dialog,null);
        voice_image = (ImageView) mView.findViewById(R.id.voice_image_1);
        voice_time =(TextView) mView.findViewById(R.id.voice_time);
        info_bt1_ok = (Button) mView.findViewById(R.id.info_bt1_ok);
        info_bt1_no = (Button)mView.findViewById(R.id.info_bt1_no);

        // This calls super because the overrides below are empty.
        super.setContentView(mView);
    }

    /**
     * These empty overrides make any outside setContentView call a no-op, so the voice layout
     * cannot be replaced once built.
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
        // Each call replaces the confirm button's previous listener.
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
