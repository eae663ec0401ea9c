/*
 * Holds the order-list query for an OrderListView by storing the order type and paging values as
 * strings. When the presenter is destroyed, it cancels ApiService requests by tag.
 */
package com.pelvolin.fupin_sd.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_sd.api.ApiService;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.personalenter.view.OrderListView;

public class OrderListPresenter  extends BasePresenter<OrderListView> {

    private String orderType;//请求的订单种类

    private String page;//当前页数

    private String pageSize;//每页大小
    private String tag;//用于取消请求

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelRequest receives the tag stored by the latest getOrderlistData call.
        ApiService.getInstance().cancelRequest(tag);
    }


    /**
     * page and pageSize stay strings and are stored unparsed before start(1) runs.
     */
    public void getOrderlistData(String orderType, String page, String pageSize, String tag) {
        this.orderType = orderType;
        this.page = page;
        this.pageSize = pageSize;
        this.tag = tag;
        start(1);
    }

}
