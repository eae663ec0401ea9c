/*
 * Holds a reply listing news entries. Each entry has an id, name, content, add time, a status code
 * with its display name, and thumbnails. Unlike NewsInfoResult, data here is a list, and each row
 * has news_name and status fields where that class has topic, village and comment count.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class NewsListResult {
    private int errorcode;
    private String error;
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
        private String news_id;
        private String news_name;
        private String news_content;
        private String news_addtime;
        /**
         * The status code and its readable name come as two separate strings, and nothing here
         * keeps them consistent.
         */
        private String news_status;
        private String news_status_name;
        private List<NewsThumbBean> news_thumb;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_name() {
            return news_name;
        }

        public void setNews_name(String news_name) {
            this.news_name = news_name;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getNews_addtime() {
            return news_addtime;
        }

        public void setNews_addtime(String news_addtime) {
            this.news_addtime = news_addtime;
        }

        public String getNews_status() {
            return news_status;
        }

        public void setNews_status(String news_status) {
            this.news_status = news_status;
        }

        public String getNews_status_name() {
            return news_status_name;
        }

        public void setNews_status_name(String news_status_name) {
            this.news_status_name = news_status_name;
        }

        public List<NewsThumbBean> getNews_thumb() {
            return news_thumb;
        }

        public void setNews_thumb(List<NewsThumbBean> news_thumb) {
            this.news_thumb = news_thumb;
        }

        /**
         * This is the same empty subclass of the image row as in NewsInfoResult. The two are still
         * distinct types, so a List of one cannot be assigned where a List of the other is
         * expected.
         */
        public static class NewsThumbBean extends LogInfoResult.DataBean.LogImageBean {
        }
    }
}
