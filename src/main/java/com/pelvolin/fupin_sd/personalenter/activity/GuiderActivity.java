/*
 * Declares the fields of a guide page that extends BasePresentActivity: a ViewPager, two view
 * groups, six dot image views, a list of page views, and a public key constant.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.fupin_sd.base.BasePresentActivity;

import java.util.ArrayList;

/**
 * 欢迎引导页
 */
public class GuiderActivity extends BasePresentActivity {

    private ViewPager viewPager;
    private ViewGroup group;
    private ViewGroup main;
    private ImageView dot1, dot2, dot3, dot4, dot5, dot6;

    private ArrayList<View> pageViews;

    public static final String KEY_OPENS = "oldUser";

}
