/*
 * Callback contract with one method per operation: help log details, add, edit and delete
 * outcomes, help type and UID lookups, news, type and item details, and image and voice uploads.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.HelpLogResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.NewsInfoResult;
import com.pelvolin.fupin_sd.bean.TypeResult;
import com.pelvolin.fupin_sd.bean.UploadingResult;

public interface MethodView extends BaseView<BeanResult> {
    void helpLogInfo(HelpLogResult result);
    /**
     * AddResult, editResult and deleteResult all take BeanResult, as does BaseView's generic
     * result here, so the callback, not the type, names the operation.
     */
    void AddResult(BeanResult result);
    void editResult(BeanResult result);
    void deleteResult(BeanResult result);
    void HelpTypeResult(HelpTypeResult result);
    void HelpUIDResult(HelpUIDResult result);
    void newsInfoResult(NewsInfoResult result);
    void typeResult(TypeResult result);
    void iteminfoResult(ItemInfoResult result);
    //图片上传
    void uploadingImage(UploadingResult result);
    //语音上传
    void uploadingVoice(UploadingResult result);
}
