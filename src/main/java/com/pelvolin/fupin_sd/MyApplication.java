/*
 * Application entry point that records itself for static access on startup and, if the stored push
 * switch is on, starts JPush and re-applies any saved alias. The switch and the alias are read
 * through SPUtil under the Parameter keys, so whatever writes those values decides push behaviour
 * on the next launch. Any exception during push setup is swallowed, so startup continues without
 * push.
 */
package com.pelvolin.fupin_sd;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.api.Parameter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Set;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    /**
     * Set in onCreate; get() returns null if called before the Application has been created.
     */
    private static MyApplication _instance;
    private static Context mContext;
    /**
     * Ends with a separator so a file name can be appended directly; evaluated once, when the
     * class loads.
     */
    public static final String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "FuPin" + File.separator;
    public static MyApplication get() {
        return _instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is this Application object itself, which is why the cast
        // succeeds.
        _instance = (MyApplication) getApplicationContext();
        mContext = getApplicationContext();

        MobclickAgent.setDebugMode(true);

        //极光推送开关
        //只有是打开的状态,才进行相应的操作
        try {
            // Defaults to "1", so push is on unless another value was saved; a stored value that
            // is not a String would throw here and skip all push setup through the catch.
            String pushSetting = (String) SPUtil.get(mContext, Parameter.KEY_JPush,"1");
            String push_tag=(String) SPUtil.get(mContext,Parameter.PUSH_TAG, "");
            if (pushSetting.equals("1")) {
                // A stopped push service is resumed before init so that a switch turned back on
                // takes effect.
                if (JPushInterface.isPushStopped(mContext)) {
                    JPushInterface.resumePush(mContext);
                }
                JPushInterface.init(mContext);
                JPushInterface.clearAllNotifications(mContext);
                JPushInterface.setDebugMode(true);
                //若已保存tag,则直接进行打标签操作
                if (!TextUtils.isEmpty(push_tag)) {
                    // The saved tag is sent as the alias; the callback ignores the response code,
                    // so a failed registration is not retried here.
                    JPushInterface.setAlias(mContext, push_tag, new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            //极光推送中出现异常则忽略
        }
    }

}
