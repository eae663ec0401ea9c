/*
 * Log callbacks on top of BaseView, with LogResult as the result type: one method for log details
 * and one for the delete outcome.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.BeanResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.bean.LogResult;

public interface LogView extends BaseView<LogResult> {

    //获取日志详情
    void getLogInfo(LogInfoResult result);
    //删除日志
    void getDelLog(BeanResult result);

}
