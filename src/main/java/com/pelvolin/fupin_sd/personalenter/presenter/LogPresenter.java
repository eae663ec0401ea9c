/*
 * Loads, shows and deletes log entries for a LogView through ApiService. onCreate registers three
 * restartable requests under ids 1, 2 and 3, each pairing an ApiService call with a success
 * callback on the view and an error path that passes getError's message to view.showError. The
 * public methods store their arguments in fields, then start the matching id, so the request
 * lambdas read those fields when they run.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.bean.LogResult;
import com.pelvolin.fupin_sd.personalenter.view.LogView;

/**
 * 功能描述:日志
 */


public class LogPresenter extends BasePresenter<LogView> {
    /**
     * Static, so page and id are shared by every LogPresenter instance; a call on one instance
     * overwrites the values another instance's request will read.
     */
    private static String page,id;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory reads page and tag only when request 1 runs, which is why getLogList assigns
        // both before start(1).
        restartableFirst(1,
                () -> ApiService.getInstance().getLogList(page, tag),
                (LogView view, LogResult result) -> view.getResult(result),
                (LogView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // Requests 2 and 3 both read the same id field, so whichever of toLogInfo or toDelLog ran
        // last decides the id sent.
        restartableFirst(2,
                () -> ApiService.getInstance().getLogInfo(id, tag),
                (LogView view, LogInfoResult result) -> view.getLogInfo(result),
                (LogView view, Throwable throwable) -> {String error = getError(throwable);view.showError(error);});
        restartableFirst(3,
                () -> ApiService.getInstance().getDelLog(id, tag),
                (LogView view, BeanResult result) -> view.getDelLog(result),
                (LogView view, Throwable throwable) -> {String error = getError(throwable);view.showError(error);});
    }

    public void getLogList(final String pageNo,final String tag) {
        page = pageNo;
        this.tag = tag;
        start(1);
    }

    public void toLogInfo(final String id,final String tag) {
        this.id = id;
        this.tag = tag;
        start(2);
    }

    /**
     * log_id goes into the shared id field that request 3 reads.
     */
    public void toDelLog(final String log_id,final String tag) {
        this.id = log_id;
        this.tag = tag;
        start(3);
    }
}
