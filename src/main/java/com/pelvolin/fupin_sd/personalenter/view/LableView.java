/*
 * Upload callback contract; UpLoaderImageBean is both BaseView's result type and upLoader's
 * argument.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.UpLoaderImageBean;

public interface LableView extends BaseView<UpLoaderImageBean> {
    //图片上传
    void upLoader(UpLoaderImageBean result);

}
