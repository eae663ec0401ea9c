/*
 * Connects the item screen to ApiService. onCreate registers nine numbered tasks, and each task
 * has three parts: a factory that calls ApiService, a success callback that passes the result to
 * an ItemLabelView method, and an error callback that turns the throwable into a message through
 * getError and calls showError. Each public method stores its arguments in the shared fields and
 * the inherited tag, then calls start with the matching number. The factory reads those fields
 * when it runs, so the values from the most recent call are the ones sent.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.ItemLabelView;

public  class ItemPresenter extends BasePresenter<ItemLabelView>{

    /**
     * Holds a different id for each task: the item type for the list, the item id for detail,
     * money, stop and delete, and the comment type for the comment tasks.
     */
    private String  type_id;  //项目或评论类型的id
    private int page;//页数
    private String money; //资金总额
    private String tomoney;//本次金额
    /**
     * Holds the comment target id for tasks 6 and 8, and the project id for task 9.
     */
    private String pid;
    private String comment;
    private String tid;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These ids must match the numbers passed to start below. onCreate has to register a task
        // before any start call for that id can run it.
        restartableFirst(1, () -> {
            return ApiService.getInstance().getItemLabel(tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getResult(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });
        //获取项目列表
        restartableFirst(2, () -> {
            return ApiService.getInstance().getItemList(type_id, page,tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getItemList(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });

        //根据项目id获取项目详情
        restartableFirst(3, () -> {
            // The detail request uses type_id as the item id and also sends whatever page was last
            // stored.
            return ApiService.getInstance().getItemInfo(type_id, page,tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getItemInfo(result);
        }, (ItemLabelView, throwable) -> {
            String error = getError(throwable);
            ItemLabelView.showError(error);
        });

        //编辑项目金额
        restartableFirst(4, () -> {
            return ApiService.getInstance().getInfoMoney(money, tomoney, type_id,tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.editItemInfoSum(result);
        }, (ItemLabelView, throwable) -> {
            String error = getError(throwable);
            ItemLabelView.showError(error);
        });

        //暂停项目
        restartableFirst(5, () -> {
            return ApiService.getInstance().getStopItem( type_id,tag);
        }, (ItemLabelView, result) -> {
            // Stop results go to editItemInfoSum, the same view method as task 4, so the view
            // handles both results through one callback.
            ItemLabelView.editItemInfoSum(result);
        }, (ItemLabelView, throwable) -> {
            String error = getError(throwable);
            ItemLabelView.showError(error);
        });

        //获取评论列表
        restartableFirst(6, () -> {
            return ApiService.getInstance().getCommentList(type_id, pid, page, tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getCommentList(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });

        //通知公告

        restartableFirst(7, () -> {
            return ApiService.getInstance().getNoticeList(page,tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getNoticeList(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });

        //添加评论
        restartableFirst(8, () -> {
            return ApiService.getInstance().getCommentAdd(type_id, tid,pid,comment,tag);
        }, (ItemLabelView, result) -> {
            ItemLabelView.getCommentResult(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });

        //删除项目
        restartableFirst(9, () -> {
            return ApiService.getInstance().getDeleteItem( pid,type_id,tag);
        }, (ItemLabelView, result) -> {
            // Delete results are delivered to the view's addItem method.
            ItemLabelView.addItem(result);
        }, (itemLabelView, throwable) -> {
            String error = getError(throwable);
            itemLabelView.showError(error);
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests under the most recently stored tag are cancelled here. Requests started
        // earlier with a different tag are not cancelled by this call.
        ApiService.getInstance().cancelRequest(tag);
    }

    //项目标签
    public void toItemLabel(String tag) {
        // The tag must be stored before start, because the factory reads this field when the task
        // runs.
        this.tag=tag;
        start(1);
    }

    //获取项目列表
    public void getItemList(String id,int page,String tag){
        this.tag=tag;
        this.type_id=id;
        this.page=page;
        start(2);
    }

    //根据项目id获取项目详情
    public void toItemInfo(String id,int page,String tag){
        this.tag=tag;
        this.type_id=id;
        this.page=page;
        start(3);
    }

    //编辑项目资金
    public void toMoney(String money,String tomoney,String item_id,String tag){
        this.money=money;
        this.tomoney=tomoney;
        this.type_id=item_id;
        this.tag=tag;
        start(4);
    }

    //暂停项目
    public void toStopItem(String item_id,String tag){
        this.type_id=item_id;
        this.tag=tag;
        start(5);
    }
     //查询评论
    public void toComment(String comment_type,String id,int page,String tag) {
        this.type_id=comment_type;
        this.pid=id;
        this.page=page;
        this.tag=tag;
        start(6);
    }

     //通知公告
    public void toNotice(int page,String tag) {
        // Other fields keep their earlier values, since the notice request reads only page and
        // tag.
        this.page=page;
        this.tag=tag;
        start(7);
    }

    //评论上传
    public void getCommentAdd(String comment_type,String tid, String pid,String comment,String tag) {
        this.type_id=comment_type;
        this.pid=pid;
        this.tid=tid;
        this.comment=comment;
        this.tag=tag;
        start(8);
    }

    //删除项目
    public void toDeleteItem(String project_id,String type,String tag) {
        // project_id is stored in pid, not type_id, because in this task type_id carries the type
        // argument.
        this.pid=project_id;
        this.type_id=type;
        this.tag=tag;
        start(9);
    }
}
