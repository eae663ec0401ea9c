/*
 * Carries a list of comments together with the reply's errorcode and error text. CommentResult
 * holds that status pair and a list of DataBean, one per comment. Each DataBean only stores values
 * and runs no logic.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class CommentResult {
    /**
     * Left unset it stays 0, the value that isSuccess in BasePresentActivity counts as success.
     */
    private int errorcode;
    private String error;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment: id, author name, text, add time and reply are kept as strings exactly as they
     * were set.
     */
    public static class DataBean {
        private String comment_id;
        private String comment_user_name;
        private String comment_content;
        private String comment_addtime;
        private String comment_reply;
        /**
         * The only int field here, so it defaults to 0 when never set; nothing in this class
         * interprets its value.
         */
        private int comment_btn_disply;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_user_name() {
            return comment_user_name;
        }

        public void setComment_user_name(String comment_user_name) {
            this.comment_user_name = comment_user_name;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_addtime() {
            return comment_addtime;
        }

        public void setComment_addtime(String comment_addtime) {
            this.comment_addtime = comment_addtime;
        }

        public String getComment_reply() {
            return comment_reply;
        }

        public void setComment_reply(String comment_reply) {
            this.comment_reply = comment_reply;
        }

        public int getComment_btn_disply() {
            return comment_btn_disply;
        }

        public void setComment_btn_disply(int comment_btn_disply) {
            this.comment_btn_disply = comment_btn_disply;
        }
    }
}
