package com.pelvolin.fupin_sd.base;

import com.pelvolin.fupin_sd.api.ApiConfig;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

public class  BaseApiMatch {

    public Map<String, String> mParams;
    public SimpleDateFormat mFormatter;

    public BaseApiMatch() {
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keys are kept in natural string order, so params iterate sorted by key whatever order
        // they were put in.
        mParams = new TreeMap<String, String>((key1, key2) -> key1.compareTo(key2));
        init();
    }

    private void init() {
    }

    /**
     * 初始化公共参数
     */
    synchronized public void initCommonParams(String method) {
        // A new map each call, so it starts with only the three common entries, and a request not yet
        // posted (the post runs later, on another thread) keeps its own.
        mParams = new TreeMap<String, String>();
        // 请求方法名
        mParams.put("method", method);
        // 设备唯一标识(app使用)
        mParams.put("uuid", ApiConfig.getUUID());
        // 设备UA标识
        mParams.put("useragent", ApiConfig.getUserAgent());
    }
}
