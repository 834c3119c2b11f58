/*
 * Holds a response about uploaded files and their reports: code and status strings plus a list of
 * ResultBean entries. Each entry keeps text fields such as file and report paths and sizes, hash,
 * location, times and download status behind getters and setters. A second set of public fields
 * has no accessors, so other code reads and writes them directly on the object. Sizes and times
 * are Strings, so any arithmetic or date handling needs parsing first.
 */
package com.renbevex.czy.yasea.bean;

import java.util.List;

public class UpLoadPdfInfo {


    /**
     * Code and status are separate strings, and nothing here ties one to the other.
     */
    private String code;
    private String status;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ResultBean {

        /**
         * Defaults to false; like the public fields below it has no accessor, so code sets it
         * directly on the object.
         */
        public    boolean isGroup=false;
        private String date_from;
        private String downloadStatus;
        private String filehash;
        private String filename;
        private String filepath;
        /**
         * The size is text, so it must be parsed before any numeric comparison; reportsize works
         * the same way.
         */
        private String filesize;
        private String location;
        private String reportpath;
        private String reportsize;
        private String uploadreporttime;
        private String uploadtime;
        /**
         * names and urls are separate arrays, and nothing here ties their lengths or matching
         * indexes together.
         */
        public String[] names;
        public String[] urls;
        public String name;
        public String key;
        /**
         * A plain public path string, separate from the getter-backed filepath and reportpath.
         */
        public String  downloadPath;

        public String getDate_from() {
            return date_from;
        }

        public String getDownloadStatus() {
            return downloadStatus;
        }

        public String getFilehash() {
            return filehash;
        }

        public String getFilename() {
            return filename;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getLocation() {
            return location;
        }

        public String getReportpath() {
            return reportpath;
        }

        public String getReportsize() {
            return reportsize;
        }

        public String getUploadreporttime() {
            return uploadreporttime;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setDate_from(String date_from) {
            this.date_from = date_from;
        }

        public void setDownloadStatus(String downloadStatus) {
            this.downloadStatus = downloadStatus;
        }

        public void setFilehash(String filehash) {
            this.filehash = filehash;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setReportpath(String reportpath) {
            this.reportpath = reportpath;
        }

        public void setReportsize(String reportsize) {
            this.reportsize = reportsize;
        }

        public void setUploadreporttime(String uploadreporttime) {
            this.uploadreporttime = uploadreporttime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }
    }
}
