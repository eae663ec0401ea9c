/*
 * Holds one response whose DataBean describes a single log entry: text fields for topic,
 * description, content, status, comment count and add time, plus lists of LogVoiceBean and
 * LogImageBean attachments. The two attachment lists start as empty ArrayLists, so a DataBean that
 * never receives them can still be looped over. Every String field starts null. DataBean also
 * holds a nested DataBean of its own type, reached through getData and setData, which starts null.
 * Accessors only read or replace fields; nothing is copied or checked.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.ArrayList;
import java.util.List;

public class LogInfoResult {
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
        private String log_id;
        private String log_topic;
        private String log_desc;
        private String log_content;
        private String log_status;
        private String log_status_name;
        /**
         * Held as a String; Integer.parseInt turns "3" into 3 but throws NumberFormatException
         * when the value is null or not a valid integer.
         */
        private String log_comment_count;

        private String log_addtime;

        /**
         * Same type as the enclosing class, so one DataBean can carry another to any depth; it is
         * null unless setData is called, and code walking through data must stop at null. A
         * DataBean set as its own data forms a cycle that such a walk never leaves.
         */
        private DataBean data;
        /**
         * Starts as an empty list when the bean is constructed; setLog_voice can still replace it
         * with null, after which loops over it need a null check again.
         */
        private List<LogVoiceBean> log_voice = new ArrayList<>();
        private List<LogImageBean> log_image = new ArrayList<>();

        public String getLog_status() {
            return log_status;
        }

        public void setLog_status(String log_status) {
            this.log_status = log_status;
        }

        public String getLog_status_name() {
            return log_status_name;
        }

        public void setLog_status_name(String log_status_name) {
            this.log_status_name = log_status_name;
        }

        public String getLog_comment_count() {
            return log_comment_count;
        }

        public void setLog_comment_count(String log_comment_count) {
            this.log_comment_count = log_comment_count;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_topic() {
            return log_topic;
        }

        public void setLog_topic(String log_topic) {
            this.log_topic = log_topic;
        }

        public String getLog_desc() {
            return log_desc;
        }

        public void setLog_desc(String log_desc) {
            this.log_desc = log_desc;
        }

        public String getLog_content() {
            return log_content;
        }

        public void setLog_content(String log_content) {
            this.log_content = log_content;
        }

        public String getLog_addtime() {
            return log_addtime;
        }

        public void setLog_addtime(String log_addtime) {
            this.log_addtime = log_addtime;
        }

        /**
         * Returns the live list rather than a copy, so adding a voice entry through it changes
         * this DataBean.
         */
        public List<LogVoiceBean> getLog_voice() {
            return log_voice;
        }

        /**
         * Replaces the whole list by reference and drops the previous one, including the default
         * empty list.
         */
        public void setLog_voice(List<LogVoiceBean> log_voice) {
            this.log_voice = log_voice;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<LogImageBean> getLog_image() {
            return log_image;
        }

        public void setLog_image(List<LogImageBean> log_image) {
            this.log_image = log_image;
        }

        /**
         * One voice attachment made of a file id, a file URL and a length, all Strings.
         */
        public static class LogVoiceBean {
            private String file_url;
            private String file_id;
            /**
             * Text, so showing it as a duration or adding lengths together needs it parsed first.
             */
            private String voice_length;

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getFile_id() {
                return file_id;
            }

            public void setFile_id(String file_id) {
                this.file_id = file_id;
            }

            public String getVoice_length() {
                return voice_length;
            }

            public void setVoice_length(String voice_length) {
                this.voice_length = voice_length;
            }
        }

        /**
         * One image attachment; height and width are Strings, so a ratio such as width "400" over
         * height "200" giving 2.0 needs both parsed, and a height of 0 must be handled before
         * dividing.
         */
        public static class LogImageBean {
            private String file_id;
            private String file_url;
            private String file_height;
            private String file_width;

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

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getFile_id() {
                return file_id;
            }

            public void setFile_id(String file_id) {
                this.file_id = file_id;
            }
        }
    }
}
