/*
 * Holds a response made of a msg text, a success flag and a list of DataEntity items. Each item
 * groups one OrdersEntity with a list of GoodsEntity and a list of ButtonEntity. All fields are
 * public and have no accessors, so they are read and written directly, and any list left
 * unassigned is null.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

//data对象
//data对象的 - orders对象
//data对象的 - goods对象
//data对象的   -  button对象

public class OrderListResult {
    public String msg;
    /**
     * A primitive boolean that reads false when never set, the same as an explicit false.
     */
    public boolean success;
    public List<DataEntity> data;

    public static class DataEntity {
        //  - orders对象
        public OrdersEntity orders;
        //对象的 - goods对象
        public List<GoodsEntity> goods;
        //对象的   -  button对象
        public List<ButtonEntity> button;

        public static class OrdersEntity {
            public String order_id;
            public String order_sn;
            public String shop_id;
            public String status;
            /**
             * total_num is an int while total_price and goods_num are Strings, so totals worked
             * out across goods need those Strings parsed first.
             */
            public int total_num;
            public String shop_name;
            public String shop_phone;
            public String total_price;
            public String order_freight;
            public String goods_code;
            public String order_detail_url;
        }

        public static class GoodsEntity {
            public String goods_id;
            public String goods_name;
            public String goods_image;
            public String goods_price;
            public String goods_num;
        }

        public static class ButtonEntity {
            public int button_id;
            public String button_name;
            /**
             * An int, not a boolean, so code that tests it decides which stored values count as
             * enabled.
             */
            public int enable;
        }
    }
}
