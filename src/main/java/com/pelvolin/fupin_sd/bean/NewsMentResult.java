/*
 * Gives news comment replies their own type with CommentResult's fields and accessors and nothing
 * more.
 */
package com.pelvolin.fupin_sd.bean;

public class NewsMentResult extends CommentResult {
}
