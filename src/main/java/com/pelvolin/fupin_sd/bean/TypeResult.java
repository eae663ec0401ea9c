/*
 * Adds nothing to ItemLabelResult; it only gives that reply shape a second name.
 */
package com.pelvolin.fupin_sd.bean;

public class TypeResult extends ItemLabelResult {
}
