/*
 * Callback contract for notices, items and item comments: each request has its own method taking
 * its own result bean, on top of BaseView with ItemLabelResult as the generic result.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CommentBean;
import com.pelvolin.fupin_sd.bean.CommentResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.bean.ItemListResult;
import com.pelvolin.fupin_sd.bean.NoticeResult;

/**
 * addItem and editItemInfoSum both take BeanResult, so the method called, not the bean type, tells
 * which request finished.
 */
public interface ItemLabelView extends BaseView<ItemLabelResult> {
    //获取公告
    void getNoticeList(NoticeResult result);
    //添加项目
    void addItem(BeanResult result);
    //获取项目列表
    void getItemList(ItemListResult result);
    //获取项目详情
    void getItemInfo(ItemInfoResult result);
    //获取项目评论信息列表
    void getCommentList(CommentResult result);
    //添加项目评论结果
    void getCommentResult(CommentBean result);
    //修改项目转赞
    void editItemInfoSum(BeanResult result);
}
