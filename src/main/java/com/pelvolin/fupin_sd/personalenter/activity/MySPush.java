/*
 * Shows the title and alert text of the push notification that opened this screen, under a header.
 * initView reads both strings from the launching intent's extras under the push library's keys and
 * puts them into two text views.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentActivity;
import com.pelvolin.fupin_sd.widget.XHeader;

public class MySPush  extends BasePresentActivity {
    private TextView sp_title;
    private TextView sp_message;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spush);
        initView();
    }



    private void initView() {
        XHeader x_header = (XHeader) findViewById(R.id.top);
        x_header.setTitle(getString(R.string.spush_title));
        Intent intent = getIntent();
        // Without extras, title and content stay null and both text views are given null, which a
        // TextView shows as empty text.
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            content = bundle.getString(JPushInterface.EXTRA_ALERT);
        }
        sp_title = (TextView) findViewById(R.id.sp_title);
        sp_title.setText(title);

        sp_message = (TextView) findViewById(R.id.sp_message);
        sp_message.setText(content);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

}
