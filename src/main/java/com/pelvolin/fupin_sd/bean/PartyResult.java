/*
 * Holds a reply listing articles beside the status code and error text. Each row has an id, topic,
 * content and add time, all as strings. Its DataBean is also the base of PartyInfoResult.DataBean,
 * so a field added here appears in the single-article reply too.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class PartyResult {
    private int errorcode;
    private String error;
    /**
     * Stays null until set, and it is returned as is, not copied.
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

    public static class DataBean {
        /**
         * The id is a string, so comparing two ids needs equals rather than ==.
         */
        private String article_id;
        private String article_topic;
        private String article_content;
        private String article_addtime;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticle_topic() {
            return article_topic;
        }

        public void setArticle_topic(String article_topic) {
            this.article_topic = article_topic;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_addtime() {
            return article_addtime;
        }

        public void setArticle_addtime(String article_addtime) {
            this.article_addtime = article_addtime;
        }
    }
}
