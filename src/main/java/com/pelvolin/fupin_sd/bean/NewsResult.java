/*
 * Holds four strings (top, date, desc and url) that are set and read through plain accessors with
 * no checks.
 */
package com.pelvolin.fupin_sd.bean;

/**
 * One row of NewsAdapter, not a server reply.
 */
public class NewsResult {
    private String top;
    private String date;
    private String desc;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed address.
     */
    private String url;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
