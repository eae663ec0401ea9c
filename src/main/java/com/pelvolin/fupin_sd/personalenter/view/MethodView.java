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

/**
 * BaseView delivers BeanResult, the same type that AddResult, editResult and deleteResult receive.
 * Every other callback carries its own result type. Image and voice uploads both report through
 * UploadingResult.
 */
public interface MethodView extends BaseView<BeanResult> {
    void helpLogInfo(HelpLogResult helpLogResult);
    void AddResult(BeanResult uploadingResult);
    void editResult(BeanResult beanResult);
    void deleteResult(BeanResult uploadingResult);
    void HelpTypeResult(HelpTypeResult uploadingResult);
    void HelpUIDResult(HelpUIDResult uploadingResult);
    void newsInfoResult(NewsInfoResult uploadingResult);
    void typeResult(TypeResult uploadingResult);
    void iteminfoResult(ItemInfoResult uploadingResult);
    //图片上传
    void uploadingImage(UploadingResult uploadingResult);
    //语音上传
    void uploadingVoice(UploadingResult uploadingResult);
}
