/*
 * Declares an empty type with no fields or methods, so an instance carries no data.
 */
package com.pelvolin.fupin_sd.bean;

public class LogoutBean {
}
