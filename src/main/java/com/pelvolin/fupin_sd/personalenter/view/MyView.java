/*
 * Callbacks for image upload, user and password edits, logout, notice list and details, and unread
 * count, each delivering its own result bean.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.MyNotileInfoResult;
import com.pelvolin.fupin_sd.bean.MyNotileResult;
import com.pelvolin.fupin_sd.bean.MyNotileSumResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;

/**
 * MyBeanResult has no fields, so BaseView's generic result carries no data here; payloads arrive
 * through the specific callbacks.
 */
public interface MyView extends BaseView<MyBeanResult> {
    //图片上传
    void loadingImage(UploadingResult result);
    //用户信息编辑
    void editUser(BeanResult result);
    //密码修改
    void editPwd(BeanResult result);
    //退出登录
    void logout(BeanResult result);
    //通知列表
    void MyNotileList(MyNotileResult result);
    //通知列表详情
    void MyNotileInfo(MyNotileInfoResult result);
    //未读信息总数
    void MyNotileSum(MyNotileSumResult result);
}
