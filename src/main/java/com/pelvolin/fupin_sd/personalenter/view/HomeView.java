/*
 * View contract that adds nothing to BaseView, with HomeResult as its result type.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.HomeResult;

public interface HomeView extends BaseView<HomeResult> {
}
