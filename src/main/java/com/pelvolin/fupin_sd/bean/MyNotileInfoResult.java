/*
 * Carries one notice in detail: sender, title, time, content, its replies and its attachments,
 * wrapped in errorcode and error. Each ReplyBean pairs a reply text with a UserBean that gives the
 * replier's username and job detail. Attachments are ImageBean entries that add nothing to
 * LogInfoResult.DataBean.LogImageBean.
 */
package com.pelvolin.fupin_sd.bean;

import java.util.ArrayList;
import java.util.List;

public class MyNotileInfoResult {
    private int errorcode;
    private String error;
    /**
     * Null until set, so check it before reading the notice.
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
        private String sender;
        private String title;
        private String addtime;
        private String content;
        /**
         * Starts null, unlike attach_detail, so a notice without replies must be checked.
         */
        private List<ReplyBean> reply;
        /**
         * Created empty so that getAttach_detail returns a list when no attachments are set;
         * setAttach_detail(null) brings null back.
         */
        private List<ImageBean> attach_detail = new ArrayList<>();

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public List<ImageBean> getAttach_detail() {
            return attach_detail;
        }

        public void setAttach_detail(List<ImageBean> attach_detail) {
            this.attach_detail = attach_detail;
        }

        public static class ReplyBean {
            /**
             * Nothing here requires user to be set along with reply_msg, so either may be null.
             */
            private UserBean user;
            private String reply_msg;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getReply_msg() {
                return reply_msg;
            }

            public void setReply_msg(String reply_msg) {
                this.reply_msg = reply_msg;
            }

            public static class UserBean {
                private String username;
                private String job_detail;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getJob_detail() {
                    return job_detail;
                }

                public void setJob_detail(String job_detail) {
                    this.job_detail = job_detail;
                }
            }
        }

        /**
         * No members of its own; every field comes from LogInfoResult.DataBean.LogImageBean.
         */
        public static class ImageBean extends LogInfoResult.DataBean.LogImageBean {
        }
    }
}
