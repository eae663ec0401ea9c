/*
 * Keeps the app's language choice, zh or uy, in a static field and in preferences stored through
 * SPUtil, and applies it to the context's resource configuration, mapping zh to
 * Locale.SIMPLIFIED_CHINESE and uy to Locale.US.
 */
package com.pelvolin.fupin_sd.personalenter.util;

import android.content.Context;
import android.content.res.Configuration;

import com.android.mylibrary.utils.SPUtil;

import java.util.Locale;

public class LanguageConfig {

    public static final String KEY_LANGUAGE ="language";

    public static final String CHINESE = "zh";
    public static final String UYGUR = "uy";
    /**
     * Every isChinese and isUygur call also overwrites this with the value it just read.
     */
    public static String language = CHINESE;

    /**
     * 加载本地配置语言
     */
    public static void loadLanguage(Context context) {
        if (isChinese(context)){
            language = CHINESE;
        }else if (isUygur(context)){
            language = UYGUR;
        }
        // A stored value that is neither, such as en, survives: language holds en from the reads
        // and is written back, and the locale is left as it was.
        setLanguage(context,language);
    }

    /**
     * 设置语言
     */
    public static void setLanguage(Context context, String language) {
        LanguageConfig.language = language;
        SPUtil.putAndApply(context, KEY_LANGUAGE, language);
        Configuration config = context.getResources().getConfiguration();
        //应用用户选择语言
        if (isChinese(context)) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if (isUygur(context)) {
            config.locale = Locale.US;
        }
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isChinese(Context context){
        language = (String) SPUtil.get(context,KEY_LANGUAGE,CHINESE);
        return language.equals(CHINESE);
    }

    public static boolean isUygur(Context context){
        language = (String) SPUtil.get(context,KEY_LANGUAGE,CHINESE);
        return language.equals(UYGUR);
    }

}
