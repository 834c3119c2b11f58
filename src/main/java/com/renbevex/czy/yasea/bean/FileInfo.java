/*
 * Holds one page of a file listing: total_count alongside a list of FilesBean entries, each
 * describing one stored file by name, id, SHA-256 text, upload time, user, device, address and
 * report URL. Both classes are plain data holders with getters and setters and no checks, so any
 * field stays null or 0 until it is set.
 */
package com.renbevex.czy.yasea.bean;

import java.util.List;

public class FileInfo {

    /**
     * Kept apart from files, so it can differ from files.size(); nothing here keeps the two in
     * step.
     */
    private int total_count;
    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public static class FilesBean {

        private String address;
        private String device;
        private String evidence_report_url;
        private String file_name;
        private int id;
        /**
         * Held as text, not bytes, and no length or format is checked here.
         */
        private String sha256;
        /**
         * The upload time stays as text; any parsing into a date has to happen outside this class.
         */
        private String upload_time;
        private String user;

        public String getAddress() {
            return address;
        }

        public String getDevice() {
            return device;
        }

        public String getEvidence_report_url() {
            return evidence_report_url;
        }

        public String getFile_name() {
            return file_name;
        }

        public int getId() {
            return id;
        }

        public String getSha256() {
            return sha256;
        }

        public String getUpload_time() {
            return upload_time;
        }

        public String getUser() {
            return user;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setEvidence_report_url(String evidence_report_url) {
            this.evidence_report_url = evidence_report_url;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSha256(String sha256) {
            this.sha256 = sha256;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
