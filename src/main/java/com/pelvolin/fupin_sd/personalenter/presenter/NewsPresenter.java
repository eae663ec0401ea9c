/*
 * Fetches news and activity data for a NewsView. onCreate registers six request factories, each
 * under an id from 1 to 6 that pairs an ApiService call with a view callback. Each public method
 * first writes its request parameters into the page, pid, type and tag fields, then calls start
 * with the matching id, so the factory reads those values when it runs. Every failure path turns
 * the error into a message with getError and passes it to showError.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.NewsView;

public class NewsPresenter extends BasePresenter<NewsView> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These ids must match the start calls below: 1 is getMyNewList, 2 is getNewsInfo, 3 is
        // getNewList, 4 is toNewMent, 5 is getPartyList and 6 is getPartyInfo.
        restartableFirst(1,
                ()-> ApiService.getInstance().getMyNewList(page,tag) ,
                (demoView, result) -> demoView.getNewListResult(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
        restartableFirst(2,
                ()-> ApiService.getInstance().getNewsInfo(pid,tag),
                (demoView, result) -> demoView.getNewInfoResult(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
        restartableFirst(3,
                ()-> ApiService.getInstance().getNewsList(page, tag),
                (demoView, result) -> demoView.getResult(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
        restartableFirst(4,
                ()-> ApiService.getInstance().getNewsMent(pid,page,tag),
                (demoView, result) -> demoView.getNewMent(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
        restartableFirst(5,
                ()-> ApiService.getInstance().getPartyList(type,page, tag),
                (demoView, result) -> demoView.getPartyList(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
        restartableFirst(6,
                ()-> ApiService.getInstance().getPartyInfo(pid,tag),
                (demoView, result) -> demoView.getPartyInfo(result),
                (demoView, error) -> {
                    String errormessage = getError(error);
                    demoView.showError(errormessage);
                });
    }

    /**
     * These fields are static, so every NewsPresenter instance shares them, and a call on one
     * instance changes the page, pid or type that the factories of another instance read.
     */
    public static int page;
    public static String pid;
    public static String type;

    /**
     * The fields must be set before start(1) because the factory lambda reads page and tag when
     * the request runs, not when it is registered.
     */
    public void getMyNewList(int startpage,String tag){
        this.page=startpage;
        this.tag=tag;
        start(1);
    }

    public void getNewsInfo(String pid,String tag){
        this.pid=pid;
        this.tag=tag;
        start(2);
    }

    public void getNewList(int startpage,String tag){
        this.page=startpage;
        this.tag=tag;
        start(3);
    }
     /**
     * 新闻评论
     * @param pid
     * @param page
     * @param tag
     */
    public void toNewMent(String pid,int page,String tag){
        this.pid=pid;
        this.page=page;
        this.tag=tag;
        start(4);
    }

    /**
     * 特色活动
     * @param type
     * @param page
     * @param tag
     */
    public void getPartyList(String type,int page,String tag){
        // Only factory 5 reads type, and type keeps its last value until the next getPartyList
        // call.
        this.type=type;
        this.page=page;
        this.tag=tag;
        start(5);
    }

    /**
     * The page field is left unchanged here because factory 6 reads only pid and tag.
     */
    public void getPartyInfo(String pid,String tag){
        this.pid=pid;
        this.tag=tag;
        start(6);
    }
}
