package com.pelvolin.fupin_sd.base;

/**
 * Callbacks a view implements to receive results, loading state and errors.
 */
public  interface BaseView<T> {

    /**
     * 请求回调
     */
    void getResult(T obj);

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void dismissProgress();

    /**
     * 显示错误信息
     *
     * @param message 错误信息
     */
    void showError(String message);

}
