/*
 * Provides a header bar as a LinearLayout that inflates comment_include_toolbar into itself and
 * caches its child views. Each part keeps the visibility the layout gives it until a setter fills
 * in its content and shows it, so callers choose which parts appear. Most setters leave a part
 * untouched when given null text or a zero resource ID. The progress bar and right text can also
 * be hidden again.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;

public class XHeader extends LinearLayout {

    /**
     * This is assigned after initView runs and is read only by the click handler in setLeftAsBack.
     */
    private Context context;
    private ProgressBar progressBar;
    ImageView left_img;
    TextView leftText;
    TextView title;
    ImageView right_img;
    TextView right_text;
    Spinner spinner;


    Toolbar toolbar;

    public XHeader(Context context) {
        // This delegates with null attributes, the usual constructor for code-created views.
        this(context, null);
    }

    public XHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated without a parent and then added with lp, so it fills the width and
        // wraps its height. The findViewById calls search this view's descendants, so they must
        // come after addView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.comment_include_toolbar, null);
        addView(rootView, lp);
        left_img = (ImageView) findViewById(R.id.toolbar_left_img);
        title = (TextView) findViewById(R.id.toolbar_title);
        right_img = (ImageView) findViewById(R.id.toolbar_right_img);
        right_text = (TextView) findViewById(R.id.toolbar_right_txt);
        spinner = (Spinner) findViewById(R.id.spinner);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_pro);
        leftText = (TextView) findViewById(R.id.toolbar_left_text);
    }

    /**
     * A zero ResID keeps the current image and visibility, but the listener is still attached. For
     * example, setLeft(0, l) only makes the existing image clickable.
     */
    public void setLeft(int ResID, View.OnClickListener listener) {
        if (ResID != 0) {
            left_img.setImageResource(ResID);
            left_img.setVisibility(VISIBLE);
        }
        left_img.setOnClickListener(listener);
    }


    public void setLeftText(String text) {
        if (text != null) {
            leftText.setVisibility(VISIBLE);
            leftText.setText(text);
        }

    }

    public void setLeftAsBack(int ResID) {
        if (ResID != 0) {
            left_img.setImageResource(ResID);
            left_img.setVisibility(VISIBLE);
            // Clicking finishes the screen. context must be an Activity, or the cast throws
            // ClassCastException at click time.
            left_img.setOnClickListener(view -> {
                Activity activity = (Activity) context;
                activity.finish();
            });
        }
    }/**
     * @param ResID   图片资源ID
     * @param text    文本
     * @param listener 点击监听
     */

    public void setRight(int ResID,String text, View.OnClickListener listener) {
        // The image and the text share one listener. For example, setRight("Save", l) skips the
        // image branch because ResID is 0, and only the text becomes visible and clickable.
        if (ResID != 0) {
            right_img.setImageResource(ResID);
            right_img.setVisibility(VISIBLE);
            right_img.setOnClickListener(listener);
        }
        if (text != null) {
            right_text.setText(text);
            right_text.setVisibility(VISIBLE);
            right_text.setOnClickListener(listener);
        }

    }

    public void setRight(int ResID, View.OnClickListener listener) {
        // This is shorthand for an image-only right button.
        setRight(ResID, null, listener);
    }

    public void setRight(String text, View.OnClickListener listener) {
        // Passing 0 skips the image branch, giving a text-only right button.
        setRight(0, text, listener);
    }


    public void setTitle(String text) {
        if (text != null) {
            title.setVisibility(VISIBLE);
            title.setText(text);
        }
    }

    public void setTitle(String text, View.OnClickListener clickListener) {
        // A null text leaves the title's text, visibility and listener unchanged.
        if (text != null) {
            title.setVisibility(VISIBLE);
            title.setText(text);
            title.setOnClickListener(clickListener);
        }
    }

    public void setTitleWithIcon(String text, View.OnClickListener clickListener) {

    }

    public void setSpinner(ArrayAdapter<String>adapter,AdapterView.OnItemSelectedListener listener){
        // The spinner is shown unconditionally, whatever the adapter is.
        spinner.setVisibility(VISIBLE);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }

    public void showProgressBar() {
        // This check means calling it before the layout provides toolbar_pro does nothing.
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    public void hideRight() {
        // Only the text is hidden; a right image set through setRight stays visible.
        right_text.setVisibility(GONE);
    }


}
