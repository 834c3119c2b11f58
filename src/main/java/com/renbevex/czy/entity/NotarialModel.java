package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the notarial matters list: code, msg and one page of matters in data.data.
 */
public class NotarialModel {
    private String code;
    private String msg;
    private InfoData data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The list is two levels deep: getData().getData().
     */
    public InfoData getData() {
        return data;
    }

    public static class InfoData {
        private List<NotarialBean> data;

        public List<NotarialBean> getData() {
            return data;
        }

        /**
         * One notarial matter; Serializable because the picked one goes back in an Intent.
         */
        public static class NotarialBean implements Serializable {
            /**
             * These two are the only fields, so only they travel in the Intent.
             */
            private String gzsxCode;
            private String gzsxName;

            public String getGzsxCode() {
                return gzsxCode;
            }

            public String getGzsxName() {
                return gzsxName;
            }
        }
    }
}
