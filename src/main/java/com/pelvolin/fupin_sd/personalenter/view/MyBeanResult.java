/*
 * Field-less class serving as MyView's BaseView result type.
 */
package com.pelvolin.fupin_sd.personalenter.view;

public class MyBeanResult {
}
