/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.pelvolin.fupin_sd.personalenter.view;

public class LogoutBean {
}
