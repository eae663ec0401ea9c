/*
 * Presenter for a personal account screen. Each public method stores its arguments in fields and
 * then calls start with an id registered in onCreate. The factory for that id reads those fields
 * when it runs and calls the matching ApiService method. A success result goes to a MyView
 * callback, and a failure goes through getError to showError. Some fields serve several requests,
 * so each request's values must be set right before its start call.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.MyView;

import java.io.File;

public class MyPresenter extends BasePresenter<MyView> {
    /**
     * These fields are static, so every MyPresenter instance shares them; key1 holds the old
     * password for request 2 and a notice id for requests 6 and 8.
     */
    private static String key1, key2, key3;
    private static File[] files;
    private static File imageResult;
    private static String image;
    private boolean luge;
    /**
     * Holds the upload type id for request 3 or the page number for request 5, whichever method
     * wrote it last.
     */
    private static int pid;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambda runs only when start(1) is called, so it uses the tag stored at that
        // moment rather than the one present now.
        restartableFirst(1, () -> ApiService.getInstance().getLogOut(tag),
                (myView, logOutResult) -> myView.logout(logOutResult),
                (myView, throwable) -> {
                    String e = getError(throwable);
                    myView.showError(e);
                });
        // key1, key2 and key3 are read when the request starts, so a later toEditPwd call before
        // this runs would change what is sent.
        restartableFirst(2, () -> ApiService.getInstance().myEditPwd(key1, key2, key3, tag),
                (myView, result) -> myView.editPwd(result),
                (myView, throwable) -> {
                    String e = getError(throwable);
                    myView.showError(e);
                });
        restartableFirst(3, () -> ApiService.getInstance().upLoaderImage(pid,files, tag),
                (myView, result) -> myView.loadingImage(result),
                (myView, throwable) -> {
                    String e = getError(throwable);
                    myView.showError(e);
                });
        restartableFirst(4, () -> ApiService.getInstance().editUser(image, tag),
        (myView, result) -> myView.editUser(result),
        (myView, throwable) -> {
            String e = getError(throwable);
            myView.showError(e);
        });
        restartableFirst(5, () -> ApiService.getInstance().getMyNotileList(pid, tag),
        (myView, result) -> myView.MyNotileList(result),
        (myView, throwable) -> {
            String e = getError(throwable);
            myView.showError(e);
        });
        restartableFirst(6, () -> ApiService.getInstance().getMyNotileInfo(key1, tag),
        (myView, result) -> myView.MyNotileInfo(result),
        (myView, throwable) -> {
            String e = getError(throwable);
            myView.showError(e);
        });
        restartableFirst(7, () -> ApiService.getInstance().getMyNotileSum( tag),
        (myView, result) -> myView.MyNotileSum(result),
        (myView, throwable) -> {
            String e = getError(throwable);
            myView.showError(e);
        });
        restartableFirst(8, () -> ApiService.getInstance().getReply(key1,key2, tag),
        (myView, result) -> myView.editUser(result),
        (myView, throwable) -> {
            String e = getError(throwable);
            myView.showError(e);
        });
    }

    public void toLogout(String tag) {
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag the most recent request method stored, not by every tag used.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void toEditPwd(String pwd_, String npwd_, String npwd1_, String tag) {
        this.key1 = pwd_;
        this.key2 = npwd_;
        this.key3 = npwd1_;
        this.tag = tag;
        // Fields are assigned before start(2) because the factory reads them during start.
        start(2);
    }

    public void getMyImage(int typeID,File file, String tag) {
        this.pid = typeID;
        // Wraps the single file in a one-element array for upLoaderImage.
        this.files = new File[]{file};
        this.tag = tag;
        start(3);
    }

    public void editUser(String file, String tag) {
        this.image = file;
        this.tag = tag;
        start(4);
    }

    public void toMyNotice(int page, String tag) {
        // Writes the page into pid, replacing any type id left by getMyImage.
        this.pid=page;
        this.tag=tag;
        start(5);
    }

    public void getMyNotileInfo(String pids, String tag) {
        this.key1=pids;
        this.tag=tag;
        start(6);
    }

    public void getMyNotileSum(String tag) {
        this.tag=tag;
        // Only the tag is stored, because request 7 takes no other argument.
        start(7);
    }

    public void getReply(String pids, String edit, String tag) {
        this.key1=pids;
        this.key2=edit;
        this.tag=tag;
        start(8);
    }
}
