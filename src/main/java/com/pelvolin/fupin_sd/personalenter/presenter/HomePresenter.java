/*
 * Loads the home data through ApiService and sends the result or an error string to the attached
 * HomeView, using a request tag so the request can be cancelled when the presenter is destroyed.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers restartable 1 with Nucleus; it runs only after start(1) and delivers its first
        // result, or the mapped error, to the view.
        restartableFirst(
                //Api 数据接口
                1, () -> {
                    return ApiService.getInstance().getHomeResult(tag);
                },
                (view, notice) -> view.getResult(notice),
                //失败
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);

                }
        );
    }

    /**
     * Static, so all instances share it; the last toHomeResult call decides which tag every
     * onDestroy cancels.
     */
    private static String tag;


    public void toHomeResult(String tag) {
        HomePresenter.tag = tag;
        start(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under the last stored tag.
        ApiService.getInstance().cancelRequest(tag);
    }
}
