/*
 * Base Nucleus Rx presenter that turns a request failure into a short message for the user,
 * logging each throwable first.
 */
package com.pelvolin.fupin_sd.base;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nucleus.presenter.RxPresenter;

public class BasePresenter<View> extends RxPresenter<View> {
    public String tag;




    /**
     * 获取提示错误信息
     */
    public String getError(Throwable e) {
        // Fallback for any throwable type not matched below.
        String error = "数据异常";
        Log.e("异常返回值",e.toString());
        // Checks run in order and the first matching type wins; the JSONException tested here is
        // fastjson's.
        if (e instanceof ServerErrorException) {
            //服务器异常
            error = "服务器异常";
        }else if (e instanceof NetworkUnknownException){
            error="未知错误";
        }else if (e instanceof JSONException){
            Log.e("异常",e.toString());
            error = "数据解析异常";
        }else if (e instanceof UnknownHostException) {
            error = "网络连接异常";
        } else if (e instanceof SocketTimeoutException) {
            error = "网络差请重试";
        }

        return error;
    }


}
