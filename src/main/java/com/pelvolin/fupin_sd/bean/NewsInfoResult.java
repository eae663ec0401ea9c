/*
 * Holds a reply for one news entry: a status code, an error text and a single DataBean. The
 * DataBean has a topic, add time, village and duty-user names, content, a comment count and a list
 * of thumbnails. NewsThumbBean adds nothing to LogInfoResult.DataBean.LogImageBean, so a thumbnail
 * has exactly the fields and accessors of that image row.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class NewsInfoResult {
    private int errorcode;
    private String error;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String news_id;
        private String news_topic;
        private String news_addtime;
        private String news_village_name;
        private String news_duty_user_name;
        private String news_content;
        /**
         * The comment count arrives as text. Parse it before comparing, since in string order "10"
         * sorts before "9".
         */
        private String news_comment_count;
        /**
         * Stays null until set, and the getter returns this list itself.
         */
        private List<NewsThumbBean> news_thumb;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_topic() {
            return news_topic;
        }

        public void setNews_topic(String news_topic) {
            this.news_topic = news_topic;
        }

        public String getNews_addtime() {
            return news_addtime;
        }

        public void setNews_addtime(String news_addtime) {
            this.news_addtime = news_addtime;
        }

        public String getNews_village_name() {
            return news_village_name;
        }

        public void setNews_village_name(String news_village_name) {
            this.news_village_name = news_village_name;
        }

        public String getNews_duty_user_name() {
            return news_duty_user_name;
        }

        public void setNews_duty_user_name(String news_duty_user_name) {
            this.news_duty_user_name = news_duty_user_name;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getNews_comment_count() {
            return news_comment_count;
        }

        public void setNews_comment_count(String news_comment_count) {
            this.news_comment_count = news_comment_count;
        }

        public List<NewsThumbBean> getNews_thumb() {
            return news_thumb;
        }

        public void setNews_thumb(List<NewsThumbBean> news_thumb) {
            this.news_thumb = news_thumb;
        }

        /**
         * Subclassing gives this reply its own nested type while reusing the image row's fields,
         * so any change to LogImageBean changes this thumbnail as well.
         */
        public static class NewsThumbBean extends LogInfoResult.DataBean.LogImageBean {
        }
    }
}
