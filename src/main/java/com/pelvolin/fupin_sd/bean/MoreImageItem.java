/*
 * Holds one image entry: an id, a url, an optional width and height, and an uploaded marker that
 * setUploaded can change later. It has no no-argument constructor, so it has to be built through
 * one of its two constructors.
 */
package com.pelvolin.fupin_sd.bean;

public class MoreImageItem {

    private String id;
    private String url;
    /**
     * uploaded is a boxed Boolean and can be null. Unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean uploaded;

    private String file_height;
    private String file_width;

    /**
     * Leaves file_height and file_width null; the five-argument constructor is the one that sets
     * sizes.
     */
    public MoreImageItem(String id, String url, Boolean uploaded) {
        this.id = id;
        this.url = url;
        this.uploaded = uploaded;
    }

    /**
     * Width comes before height in the parameters, so new MoreImageItem(id, url, "300", "200", b)
     * stores width "300" and height "200"; swapping the two arguments swaps the stored sizes
     * without any error.
     */
    public MoreImageItem(String id, String url, String f_width, String f_height, Boolean uploaded) {
        this.id = id;
        this.url = url;
        this.uploaded = uploaded;
        this.file_height = f_height;
        this.file_width = f_width;
    }

    public Boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getFile_height() {
        return file_height;
    }

    public void setFile_height(String file_height) {
        this.file_height = file_height;
    }

    public String getFile_width() {
        return file_width;
    }

    public void setFile_width(String file_width) {
        this.file_width = file_width;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;

    }

    /**
     * Prints only uploaded, id and url; file_width and file_height are not part of the text.
     */
    @Override
    public String toString() {
        return "MoreImageItem{" +
                "uploaded=" + uploaded +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
