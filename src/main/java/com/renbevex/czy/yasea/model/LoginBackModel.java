/*
 * Holds a login reply: a string code and msg around one DataBean describing the user. Only
 * DataBean is Serializable, so the user data can be serialized on its own while the outer wrapper
 * cannot.
 */
package com.renbevex.czy.yasea.model;

import java.io.Serializable;

public class LoginBackModel {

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
     * Serializable with no serialVersionUID declared, so Java derives one from the class shape,
     * and adding or changing a field changes it.
     */
    public static class DataBean implements Serializable{

        private String uid;
        private String real_name;
        private String idcard_number;
        private String phone_number;
        private String create_time;
        /**
         * Booleans default to false, so an unset is_certificated or show_tab reads as false.
         */
        private boolean is_certificated;
        private String file_path;
        private boolean show_tab;

        public String getUid() {
            return uid;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard_number() {
            return idcard_number;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Named isIs_certificated because the field itself already carries the is_ prefix.
         */
        public boolean isIs_certificated() {
            return is_certificated;
        }

        public boolean isShow_tab() {
            return show_tab;
        }

        public void setShow_tab(boolean show_tab) {
            this.show_tab = show_tab;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setIdcard_number(String idcard_number) {
            this.idcard_number = idcard_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_certificated(boolean is_certificated) {
            this.is_certificated = is_certificated;
        }

        /**
         * Includes uid, real_name, idcard_number, phone_number and create_time; is_certificated,
         * file_path and show_tab are left out.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "uid='" + uid + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", idcard_number='" + idcard_number + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }
}
