/*
 * Holds the full detail of one feedback appeal: an errorcode, an error text and a data object with
 * topic, content, contact, answer status, handling department, result, time and lists of image and
 * voice attachments. An errorcode of 0 is what isSuccess in BasePresentFragment treats as success,
 * and 401 there sends the user back to login. The nested AppealThumbBean and AppealVoiceBean types
 * describe the attachment entries, and field names follow the keys in the sample response above.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.List;

public class FeedbackInfoResult {

    /**
     * errorcode : 0
     * error :
     * data : {"appeal_id":"13345","appeal_topic":"测试回复","appeal_content":"...","appeal_recogniser_name":"...","appeal_mobile":"...","appeal_need_answer":"否","appedl_need_answer_status":null,"appeal_status_name":"需回复客户","appeal_is_answer":"是","appeal_dept":"反馈帮扶干部\n","appeal_result":"","appeal_addtime":"2017-09-14 11:15:14","appeal_thumb":[],"appeal_voice":[{"file_url":"/uploads/form/talk_voice/6.amr","file_id":"2399","voice_length":"6"}]}
     */

    private int errorcode;
    private String error;
    /**
     * Null until set, so check before reading the appeal fields.
     */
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
        /**
         * appeal_id : 13345
         * appeal_topic : 测试回复
         * appeal_content :
         * appeal_recogniser_name :
         * appeal_mobile :
         * appeal_need_answer : 否
         * appedl_need_answer_status : null
         * appeal_status_name : 需回复客户
         * appeal_is_answer : 是
         * appeal_dept : 反馈帮扶干部

         * appeal_result :
         * appeal_addtime : 2017-09-14 11:15:14
         * appeal_thumb : []
         * appeal_voice : [{"file_url":"/uploads/form/talk_voice/6.amr","file_id":"2399","voice_length":"6"}]
         */

        private String appeal_id;
        private String appeal_topic;
        private String appeal_content;
        private String appeal_recogniser_name;
        private String appeal_mobile;
        /**
         * Holds yes/no answers as Chinese text, as in the sample value, rather than a boolean, so
         * compare against that text.
         */
        private String appeal_need_answer;
        /**
         * Keep this spelling as it stands, since it follows the sample key; the sample value is
         * null, so callers must allow for a missing status.
         */
        private String appedl_need_answer_status;
        private String appeal_status_name;
        /**
         * Also yes/no text, like appeal_need_answer.
         */
        private String appeal_is_answer;
        /**
         * The sample value ends in a line break, so trim it before showing it on one line.
         */
        private String appeal_dept;
        private String appeal_result;
        /**
         * Kept as text in the yyyy-MM-dd HH:mm:ss pattern; parse it, for example with the same
         * pattern BaseApiMatch uses, before comparing times.
         */
        private String appeal_addtime;
        /**
         * Image attachments; the sample holds an empty array, so handle an empty or null list.
         */
        private List<AppealThumbBean> appeal_thumb;
        /**
         * Voice attachments, each with a path, an id and a length.
         */
        private List<AppealVoiceBean> appeal_voice;

        public String getAppeal_id() {
            return appeal_id;
        }

        public void setAppeal_id(String appeal_id) {
            this.appeal_id = appeal_id;
        }

        public String getAppeal_topic() {
            return appeal_topic;
        }

        public void setAppeal_topic(String appeal_topic) {
            this.appeal_topic = appeal_topic;
        }

        public String getAppeal_content() {
            return appeal_content;
        }

        public void setAppeal_content(String appeal_content) {
            this.appeal_content = appeal_content;
        }

        public String getAppeal_recogniser_name() {
            return appeal_recogniser_name;
        }

        public void setAppeal_recogniser_name(String appeal_recogniser_name) {
            this.appeal_recogniser_name = appeal_recogniser_name;
        }

        public String getAppeal_mobile() {
            return appeal_mobile;
        }

        public void setAppeal_mobile(String appeal_mobile) {
            this.appeal_mobile = appeal_mobile;
        }

        public String getAppeal_need_answer() {
            return appeal_need_answer;
        }

        public void setAppeal_need_answer(String appeal_need_answer) {
            this.appeal_need_answer = appeal_need_answer;
        }

        public String getAppedl_need_answer_status() {
            return appedl_need_answer_status;
        }

        public void setAppedl_need_answer_status(String appedl_need_answer_status) {
            this.appedl_need_answer_status = appedl_need_answer_status;
        }

        public String getAppeal_status_name() {
            return appeal_status_name;
        }

        public void setAppeal_status_name(String appeal_status_name) {
            this.appeal_status_name = appeal_status_name;
        }

        public String getAppeal_is_answer() {
            return appeal_is_answer;
        }

        public void setAppeal_is_answer(String appeal_is_answer) {
            this.appeal_is_answer = appeal_is_answer;
        }

        public String getAppeal_dept() {
            return appeal_dept;
        }

        public void setAppeal_dept(String appeal_dept) {
            this.appeal_dept = appeal_dept;
        }

        public String getAppeal_result() {
            return appeal_result;
        }

        public void setAppeal_result(String appeal_result) {
            this.appeal_result = appeal_result;
        }

        public String getAppeal_addtime() {
            return appeal_addtime;
        }

        public void setAppeal_addtime(String appeal_addtime) {
            this.appeal_addtime = appeal_addtime;
        }

        public List<AppealThumbBean> getAppeal_thumb() {
            return appeal_thumb;
        }

        public void setAppeal_thumb(List<AppealThumbBean> appeal_thumb) {
            this.appeal_thumb = appeal_thumb;
        }

        public List<AppealVoiceBean> getAppeal_voice() {
            return appeal_voice;
        }

        public void setAppeal_voice(List<AppealVoiceBean> appeal_voice) {
            this.appeal_voice = appeal_voice;
        }

        /**
         * One voice attachment; the sample file path ends in .amr.
         */
        public static class AppealVoiceBean {
            /**
             * file_url : /uploads/form/talk_voice/6.amr
             * file_id : 2399
             * voice_length : 6
             */

            private String file_url;
            private String file_id;
            /**
             * Text, not an int; the sample value "6" must be parsed before use as a number.
             */
            private String voice_length;

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                // The sample value is a path beginning with a slash, with no scheme or host.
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
         * One image attachment, with the same path and id fields as a voice entry but no length;
         * the sample shows no entries.
         */
        public static class AppealThumbBean {
            private String file_url;
            private String file_id;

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
