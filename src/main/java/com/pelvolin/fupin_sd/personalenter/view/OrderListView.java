/*
 * BaseView implementation whose four overridden callbacks (progress show and dismiss, error
 * display and result delivery) all have empty bodies, so every call is ignored.
 */
package com.pelvolin.fupin_sd.personalenter.view;

import com.pelvolin.fupin_sd.base.BaseView;
import com.pelvolin.fupin_sd.bean.OrderListResult;

public class OrderListView implements BaseView<OrderListResult> {
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void getResult(OrderListResult data) {

    }
}
