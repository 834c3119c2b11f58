/*
 * Plain holder for a forensics detail reply: a string code and msg around one DataBean of order
 * fields. No values are derived or checked. Every field stays null, or 0.0 for file_size, until it
 * is set.
 */
package com.renbevex.czy.yasea.model;

public class ForensicsDetailModel {

    /**
     * code is a String here, unlike the int code in ResultModule.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fields are text except file_size. Getter and setter names follow the field spelling,
     * orignal_file included.
     */
    public static class DataBean {

        private String file_name;
        /**
         * Because this is a double, an absent size reads as 0.0 and cannot be told apart from a
         * real zero.
         */
        private double file_size;
        private String fix_id;
        private String forensics_location;
        private String forensics_time;
        private String notary_office;
        /**
         * order_num and order_number are separate fields; neither is filled from the other.
         */
        private String order_num;
        private String order_number;
        private String orignal_file;
        /**
         * Price is kept as text; no parsing or formatting happens here.
         */
        private String price;
        private String signature;
        private String status;

        public String getFile_name() {
            return file_name;
        }

        public double getFile_size() {
            return file_size;
        }

        public String getFix_id() {
            return fix_id;
        }

        public String getForensics_location() {
            return forensics_location;
        }

        public String getForensics_time() {
            return forensics_time;
        }

        public String getNotary_office() {
            return notary_office;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrignal_file() {
            return orignal_file;
        }

        public String getPrice() {
            return price;
        }

        public String getSignature() {
            return signature;
        }

        public String getStatus() {
            return status;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(double file_size) {
            this.file_size = file_size;
        }

        public void setFix_id(String fix_id) {
            this.fix_id = fix_id;
        }

        public void setForensics_location(String forensics_location) {
            this.forensics_location = forensics_location;
        }

        public void setForensics_time(String forensics_time) {
            this.forensics_time = forensics_time;
        }

        public void setNotary_office(String notary_office) {
            this.notary_office = notary_office;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setOrignal_file(String orignal_file) {
            this.orignal_file = orignal_file;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
