/*
 * Holds a verification result: a status string plus a list of VerifyBean records. Each record
 * pairs a fixed file hash with an upload hash, next to a same value, the file name, several ids, a
 * session id, and the fixed and verify times. Every field is a String with plain getters and
 * setters and no checks, so values keep whatever text they were given.
 */
package com.renbevex.czy.yasea.bean;

import java.util.List;

public class StatusInfo {

    /**
     * Status is free text, so callers can only compare it as a string.
     */
    private String status;
    /**
     * Stays null until setVerify is called or a mapper fills it, so an absent list and an empty
     * list are different states.
     */
    private List<VerifyBean> verify;

    public String getStatus() {
        return status;
    }

    public List<VerifyBean> getVerify() {
        return verify;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerify(List<VerifyBean> verify) {
        this.verify = verify;
    }

    public static class VerifyBean {

        private String filename;
        /**
         * This hash and uploadfilehash are plain strings; this class never compares them itself.
         */
        private String fixedfilehash;
        private String fixedtime;
        private String idlog;
        private String pageid;
        /**
         * Kept as a String, not a boolean, so any test of it is a text comparison on the received
         * value.
         */
        private String same;
        private String sessionid;
        private String uploadfilehash;
        private String uploaduserid;
        private String userid;
        /**
         * Like fixedtime, this time is text with no format enforced here.
         */
        private String verifytime;

        public String getFilename() {
            return filename;
        }

        public String getFixedfilehash() {
            return fixedfilehash;
        }

        public String getFixedtime() {
            return fixedtime;
        }

        public String getIdlog() {
            return idlog;
        }

        public String getPageid() {
            return pageid;
        }

        public String getSame() {
            return same;
        }

        public String getSessionid() {
            return sessionid;
        }

        public String getUploadfilehash() {
            return uploadfilehash;
        }

        public String getUploaduserid() {
            return uploaduserid;
        }

        public String getUserid() {
            return userid;
        }

        public String getVerifytime() {
            return verifytime;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFixedfilehash(String fixedfilehash) {
            this.fixedfilehash = fixedfilehash;
        }

        public void setFixedtime(String fixedtime) {
            this.fixedtime = fixedtime;
        }

        public void setIdlog(String idlog) {
            this.idlog = idlog;
        }

        public void setPageid(String pageid) {
            this.pageid = pageid;
        }

        public void setSame(String same) {
            this.same = same;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }

        public void setUploadfilehash(String uploadfilehash) {
            this.uploadfilehash = uploadfilehash;
        }

        public void setUploaduserid(String uploaduserid) {
            this.uploaduserid = uploaduserid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVerifytime(String verifytime) {
            this.verifytime = verifytime;
        }
    }
}
