/*
 * Starts background server requests for one screen's presenter, covering image and voice uploads,
 * creating visit, help, notice, news and signature records, SMS codes, password changes, and
 * lookups of types and details. Each request is registered in onCreate under a numeric id, with a
 * factory that calls ApiService and two callbacks that send the result or an error message to
 * MethodView. Each public method first copies its arguments into the static fields and then calls
 * start with the matching id, so the factory reads those values when it runs. onDestroy cancels
 * pending calls through the stored tag.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;
import com.pelvolin.fupin_sd.personalenter.view.MethodView;

import java.io.File;

import rx.Observable;

/**
 * Each request kind has a fixed id from 1 to 18, and a public method that fills the fields its
 * factory reads before calling start with that id.
 */
public class MethodPresenter extends BasePresenter<MethodView> {
    /**
     * Holds different meanings per request: the upload type for ids 1, 4 and 12, the SMS or
     * password type for ids 10 and 11, and the page for id 16.
     */
    private static int typeID;
    /**
     * Read only by the upload factories for ids 1, 4 and 12.
     */
    private static File[] files;
    /**
     * Generic slots whose meaning depends on the request; item_et1 is a phone number for ids 10
     * and 11 but news content for id 14. Being static, the values are shared by every instance and
     * stay until another call overwrites them.
     */
    private static String item_id, item_et1, item_et2, item_et3, item_desc, item_et4, item_et5, item_et6, item_title,
            requestFile, ctype, pid;

    @Override
    protected void onCreate(Bundle savedState) {
        // The registrations below run after the base setup, so every id that a public method later
        // passes to start already has a factory and callbacks.
        super.onCreate(savedState);
        //上传图片
        restartableFirst(1, () -> ApiService.getInstance().upLoaderImage(typeID, files, tag),
                (MethodView view, UploadingResult result) -> view.uploadingImage(result),
                (MethodView view, Throwable throwable) -> {
                    // Every error callback in this method does the same thing: getError turns the
                    // throwable into a message string, and showError shows it on the view.
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 上传新闻图片
        restartableFirst(12, () -> ApiService.getInstance().upLoaderImage(typeID, files, tag),
                (MethodView view, UploadingResult result) -> view.uploadingImage(result),
                (MethodView view, Throwable throwable) -> {
                    // Id 12 makes the same upLoaderImage call and uses the same uploadingImage
                    // callback as id 1. Only the id differs, so news images are started through
                    // their own entry, getNewImage.
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 我的走访新增
        restartableFirst(2, () -> ApiService.getInstance().itemAdd(item_id, item_et1, item_et2, item_et3, item_et4, item_et5, item_et6, requestFile, ctype, tag),
                (MethodView view, BeanResult result) -> view.AddResult(result),
                (MethodView view, Throwable throwable) -> {
                    // The create-visit result goes to AddResult, which id 10 also uses. Most other
                    // create and edit requests report through getResult.
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 查询走访类型
        restartableFirst(3, () -> ApiService.getInstance().itemType(tag),
                (MethodView view, TypeResult result) -> view.typeResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //语音上传
        restartableFirst(4, () -> ApiService.getInstance().upLoaderImage(typeID, files, tag),
                (MethodView view, UploadingResult result) -> view.uploadingVoice(result),
                (MethodView view, Throwable throwable) -> {
                    // Id 4 shares the image upload call with ids 1 and 12, but its result is
                    // delivered to uploadingVoice instead of uploadingImage.
                    String error = getError(throwable);
                    view.showError(error);
                });
        //走访处理计划
        restartableFirst(5, () -> ApiService.getInstance().itemPlan(item_id,item_desc, requestFile, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    // Ids 5, 6, 7, 8, 9, 11 and 14 all end in getResult, so the view cannot tell
                    // which of them finished from the callback alone.
                    String error = getError(throwable);
                    view.showError(error);
                });
        //随手记
        restartableFirst(6, () -> ApiService.getInstance().logAdd(item_title,item_desc, requestFile, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //我的求助增加
        restartableFirst(7, () -> ApiService.getInstance().helpAdd(item_id,item_et2,item_et3,item_desc, requestFile,ctype, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //增加公告
        restartableFirst(8, () -> ApiService.getInstance().NoticeAdd(item_title,item_desc, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 个性签名
        restartableFirst(9, () -> ApiService.getInstance().getSign(item_desc, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //获取短信验证码
        restartableFirst(10, () -> ApiService.getInstance().getCheckCode(item_et1,typeID, tag),
                (MethodView view, BeanResult result) -> view.AddResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 修改密码
        restartableFirst(11, () -> ApiService.getInstance().getEditPwd(item_et1,item_et2,item_et3,typeID, tag),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        //我的求助 类别
        restartableFirst(13, () -> ApiService.getInstance().getHelpType(tag),
                (MethodView view, HelpTypeResult result) -> view.HelpTypeResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 新增新闻
        restartableFirst(14, () -> ApiService.getInstance().getNewAdd(item_title,item_et1,item_et2,item_et3,item_et4,item_et5,item_et6, tag,ctype,pid),
                (MethodView view, BeanResult result) -> view.getResult(result),
                (MethodView view, Throwable throwable) -> {
                    // For news, the image and voice value travels in item_et6 rather than
                    // requestFile, because toNewAdd stores it there.
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 新闻详情
        restartableFirst(15, () -> ApiService.getInstance().getNewsInfo(item_et1, tag),
                (MethodView view, NewsInfoResult result) -> view.newsInfoResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 走访详情
        restartableFirst(16, () -> ApiService.getInstance().getItemInfo(pid,typeID, tag),
                (MethodView view, ItemInfoResult result) -> view.iteminfoResult(result),
                (MethodView view, Throwable throwable) -> {
                    // typeID carries the page number stored by toItemInfo, passed as the second
                    // argument to getItemInfo.
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 求助用户信息
        restartableFirst(17, () -> ApiService.getInstance().getHelpUID(pid, tag),
                (MethodView view, HelpUIDResult result) -> view.HelpUIDResult(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        // 求助记录
        restartableFirst(18, () -> ApiService.getInstance().getHelpLog(pid, tag),
                (MethodView view, HelpLogResult result) -> view.helpLogInfo(result),
                (MethodView view, Throwable throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the requests tied to the tag currently stored, which is the tag passed by
        // the last request method called.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * 上传图片
     */
    public void getItemImage(int tid, File[] file, String tag) {
        // These writes go to the static fields shared by every instance, so the upload for id 1
        // uses whatever was stored most recently.
        this.typeID = tid;
        this.files = file;
        this.tag = tag;
        start(1);
    }

    /**
     * 上传语音
     */
    public void getItemVoice(int tid, File file, String tag) {
        this.typeID = tid;
        // A single voice file is wrapped in a one-element array so that id 4 can reuse
        // upLoaderImage; a file f becomes {f}.
        this.files = new File[]{file};
        this.tag = tag;
        start(4);
    }

    /**
     * 走访信息新增
     */
    public void getItemAdd(String item_id, String item_et1, String item_et2, String item_et3, String item_et4, String item_et5, String item_et6, String requestFile, String type, String tag) {
        this.item_id = item_id;
        this.item_et1 = item_et1;
        this.item_et2 = item_et2;
        this.item_et3 = item_et3;
        this.item_et4 = item_et4;
        // The assignment order does not matter, because the factory for id 2 reads all of these
        // fields only when start(2) runs it.
        this.item_et6 = item_et6;
        this.item_et5 = item_et5;
        this.requestFile = requestFile;
        this.ctype = type;
        this.tag = tag;
        start(2);
    }

    public void getItemType(String tag) {
        // Id 3 reads nothing except tag, so no other field needs to be set first.
        this.tag = tag;
        start(3);
    }

    public void toItemPlan(String item_id,String item_desc, String imageVoice_value, String tag) {
        this.item_id =item_id;
        this.item_desc = item_desc;
        this.tag = tag;
        // requestFile holds the image and voice value that is sent with the visit plan.
        this.requestFile = imageVoice_value;
        start(5);
    }

    public void toLogAdd(String title,String desc,String imageVoice_value, String tag) {
        this.item_title =title;
        this.item_desc =desc;
        this.tag = tag;
        this.requestFile = imageVoice_value;
        start(6);
    }

    public void toHelpAdd(String item_id,String typeId,String unameId,String item_desc,String imageVoice_value,String type, String tag) {
        this.item_id =item_id;
        // The help type and user ids reuse item_et2 and item_et3, the same slots that hold the
        // code and password for id 11.
        this.item_et2 = typeId;
        this.item_et3 = unameId;
        this.item_desc = item_desc;
        this.tag = tag;
        this.ctype = type;
        this.requestFile = imageVoice_value;
        start(7);
    }

    public void getNotice(String title,String desc, String tag) {
        // requestFile is left unchanged here, because the notice factory for id 8 reads only
        // item_title, item_desc and tag.
        this.item_title =title;
        this.item_desc =desc;
        this.tag = tag;
        start(8);
    }

    public void getSign(String desc, String tag) {
        this.item_desc =desc;
        this.tag = tag;
        start(9);
    }

    public void getCheckCode(String number,int type, String tag) {
        // The phone number goes into item_et1 and the code type into typeID, matching the
        // arguments that id 10 passes to getCheckCode.
        this.item_et1 =number;
        this.typeID = type;
        this.tag = tag;
        start(10);
    }

    public void getEditPwd(String number,String code,String pwd,int type_id, String tag) {
        // The number, verification code and new password fill item_et1 to item_et3 in that order,
        // and the factory for id 11 passes them on in the same order.
        this.item_et1 =number;
        this.item_et2 =code;
        this.item_et3 = pwd;
        this.typeID = type_id;
        this.tag = tag;
        start(11);
    }

    public void getNewImage(int typeID,File[] fileimage, String tag) {
        // The parameter typeID hides the field, so the this prefix is needed to write the static
        // value that id 12 reads.
        this.typeID = typeID;
        this.files = fileimage;
        this.tag = tag;
        start(12);
    }

    public void getHelpType(String tag) {
        this.tag = tag;
        start(13);
    }

    public void toNewAdd(String title, String content, String status, String user, String push_manage, String push_villager, String imageVoice_value, String tag, String type,String pcid) {
        this.item_title =title;
        // Content, status, user and the two push flags fill item_et1 to item_et5, the image and
        // voice value goes to item_et6, and pcid goes to pid.
        this.item_et1 =content;
        this.item_et2 =status;
        this.item_et3 = user;
        this.item_et4 = push_manage;
        this.item_et5 = push_villager;
        this.item_et6 = imageVoice_value;
        this.tag = tag;
        this.ctype = type;
        this.pid = pcid;
        start(14);
    }

    public void getNewsInfo(String id ,String tag) {
        // The news id reuses item_et1, which is the only value id 15 reads besides tag.
        this.item_et1 = id;
        this.tag = tag;
        start(15);
    }

    public void toItemInfo(String id, int page, String tag) {
        this.pid = id;
        // The page number is stored in typeID because id 16 reads it from there, together with the
        // id stored in pid.
        this.typeID = page;
        this.tag = tag;
        start(16);
    }

    public void getHelpUID(String help_id, String tag) {
        // The help id goes into pid, the field that id 17 passes to getHelpUID.
        this.pid = help_id;
        this.tag = tag;
        start(17);
    }

    public void getHelpLog(String help_id, String tag) {
        // As in getHelpUID, pid carries the help id; id 18 sends it to getHelpLog.
        this.pid = help_id;
        this.tag = tag;
        start(18);
    }
}
