/*
 * Holds a response with code, msg and a data object carrying two URL strings, image_url and
 * report_url. Only InfoData implements Serializable, so it can be passed on alone.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;

public class PdfUrlModel {

    private String code;
    /**
     * Null until set, so check it before reading either URL.
     */
    private InfoData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public InfoData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(InfoData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class InfoData implements Serializable{

        private String image_url;
        private String report_url;

        public String getImage_url() {
            return image_url;
        }

        public String getReport_url() {
            return report_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }
    }
}
