/*
 * BaseView contract with LoginListResult results, plus getApk, which delivers an UpdateBean.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.pelvolin.fupin_sd.bean.UpdateBean;

public interface LoginView extends BaseView<LoginListResult> {

    //获取apk
    void getApk(UpdateBean result);
}
