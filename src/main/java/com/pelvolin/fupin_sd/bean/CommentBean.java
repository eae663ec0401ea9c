/*
 * Adds nothing to BeanResult, so it carries only errorcode and error.
 */
package com.pelvolin.fupin_sd.bean;

public class CommentBean extends BeanResult {
}
