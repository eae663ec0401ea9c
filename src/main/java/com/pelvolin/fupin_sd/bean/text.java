/*
 * Declares an empty type with no members, so it carries no data.
 */
package com.pelvolin.fupin_sd.bean;

public class text {
}
