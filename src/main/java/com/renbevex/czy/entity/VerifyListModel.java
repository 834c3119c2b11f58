package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the verification history: code, msg and the list of past verifications in data.
 */
public class VerifyListModel {
    private String code;
    private String msg;
    private List<InfoData> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoData> getData() {
        return data;
    }

    /**
     * One verification; Serializable because a tapped row goes to CalibrateActivity in an Intent.
     */
    public static class InfoData implements Serializable {
        /**
         * Field names keep the reply's snake_case spelling, including is_successed.
         */
        private String file;
        private String file_size;
        private String verify_time;
        private boolean is_successed;
        private String verify_id;
        private String forensics_time;
        private String forensics_location;
        private String verify_location;
        /**
         * Every field is a String or a boolean, which keeps the row Serializable for the Intent.
         */
        private String user;

        public String getFile() {
            return file;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getVerify_time() {
            return verify_time;
        }

        /**
         * Named after the field rather than isSuccessed.
         */
        public boolean getIs_successed() {
            return is_successed;
        }

        public String getVerify_id() {
            return verify_id;
        }

        public String getForensics_time() {
            return forensics_time;
        }

        public String getForensics_location() {
            return forensics_location;
        }

        public String getVerify_location() {
            return verify_location;
        }

        public String getUser() {
            return user;
        }
    }
}
