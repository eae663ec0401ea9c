/*
 * Names the keys for stored values; MyApplication reads KEY_JPush and PUSH_TAG through SPUtil,
 * where "1" under KEY_JPush means push is on and a non-empty PUSH_TAG is registered as the alias.
 */
package com.pelvolin.fupin_sd.api;

public class Parameter {
    /**
     * 帮扶人Uid1
     */
    public static final String HELP_USER_ID = "help_user_id";
    public static final String HELP_USER_ID1 = "help_user_id2";
    /**
     * 用户登录信息
     */
    public static final String KEY_NAME = "username";
    public static final String KEY_ID = "pid";
    public static final String KEY_PASS = "pwd";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_ICON = "icon";
    public static final String KEY_USER = "user";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_WIDTH = "width";
    /**
     * Not final, so a reassignment would change which entry MyApplication reads for the push
     * switch.
     */
    public static String KEY_JPush = "JPush";
    public static final String USER_TYPE = "user_type";
    public static final String PUSH_TAG = "push_tag";

    public static final int KEY_SIZE = 10;


}
