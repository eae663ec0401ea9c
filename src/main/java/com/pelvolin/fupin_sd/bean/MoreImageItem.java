package com.pelvolin.fupin_sd.bean;

public class MoreImageItem {

    private String id;
    private String utl;
    /**
     * flay is a boxed Boolean and can be null. Unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean flay;

    private String file_height;
    private String file_width;

    /**
     * Leaves file_height and file_width null. Code that sizes the image must handle that.
     */
    public MoreImageItem(String id, String utl, Boolean flay) {
        this.id = id;
        this.utl = utl;
        this.flay = flay;
    }

    /**
     * Takes width before height, the reverse of the field order. Swapping the arguments silently
     * swaps the dimensions.
     */
    public MoreImageItem(String id, String utl, String f_width, String f_height, Boolean flay) {
        this.id = id;
        this.utl = utl;
        this.flay = flay;
        this.file_height = f_height;
        this.file_width = f_width;
    }

    public Boolean getFlay() {
        return flay;
    }

    public void setFlay(Boolean flay) {
        this.flay = flay;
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

    public String getUtl() {
        return utl;
    }

    public void setUtl(String utl) {
        this.utl = utl;

    }

    /**
     * Omits file_height and file_width.
     */
    @Override
    public String toString() {
        return "MoreImageItem{" +
                "flay=" + flay +
                ", id='" + id + '\'' +
                ", utl='" + utl + '\'' +
                '}';
    }
}
