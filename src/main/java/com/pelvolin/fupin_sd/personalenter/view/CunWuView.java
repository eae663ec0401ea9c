package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.CunWuListResult;
import com.pelvolin.fupin_sd.bean.CunWuResult;
import com.pelvolin.fupin_sd.bean.FeedbackInfoResult;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;
import com.pelvolin.fupin_sd.bean.HelpInfoResult;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.HelpMenberResult;
import com.pelvolin.fupin_sd.bean.HelpTypeResult;

/**
 * 村务公开
 */
public interface CunWuView extends BaseView<CunWuResult> {
    //反馈阳光公示
    void recognitionListResult(CunWuListResult result);

    //获取阳光公示详情
    void rListInfoResult(HelpInfoResult result);

    //获取反馈信息表
    void getHelpList(HelpListResult result);

    //获取未读信息列表
    void getFeedbackList(FeedbackListResult result);

    //获取阳光台账信息
    void getHelpTab(HelpTypeResult result);

    //获取阳光台账详细信息
    void getHelpMember(HelpMenberResult result);

    //未读信息详情
    void getFeedbackInfo(FeedbackInfoResult result);

    //阳光公示人员编辑
    void getHelpInfoEditResult(BeanResult result);
}
