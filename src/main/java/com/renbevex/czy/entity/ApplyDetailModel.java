/*
 * Holds one detail response as plain data: an envelope with a code string, a message string and a
 * single InfoData, which carries two PartyInfoBean lists, text fields and a nested OrderBean. No
 * method computes anything; each getter returns its field and each setter replaces it, so every
 * field stays null until set. Reaching the price means envelope, getData(), getOrder(),
 * getPrice(), and each step can return null.
 */
package com.renbevex.czy.entity;

import java.util.List;

public class ApplyDetailModel {
    /**
     * code is a String, so checks against it must use equals rather than ==, and an absent value
     * shows up as null, not as zero.
     */
    private String  code;
    /**
     * A single InfoData object, not a list, unlike the list held by ApplyModel's envelope.
     */
    private InfoData data;
    private String  msg;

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

    /**
     * A static nested class, so it can be built without an outer instance; it shares its simple
     * name with the InfoData types of ApplyModel and CityModel, but all three are separate,
     * unrelated types, so imports must name the right outer class.
     */
    public static class InfoData{
        /**
         * applicant and files share the element type PartyInfoBean, and their setters store the
         * caller's list reference itself, so later changes to that list show through this object.
         */
        private List<PartyInfoBean> applicant;
        private String                  area;
        private String                  certificate_number;
        private List<PartyInfoBean> files;
        private String                  id;
        private String                  language;
        private String                  matter;
        private String                  office;
        private OrderBean order;
        /**
         * service_method and service_time are free text; nothing here parses them or checks a
         * format.
         */
        private String                  service_method;
        private String                  service_time;
        private String                  status;

        public List<PartyInfoBean> getApplicant() {
            return applicant;
        }

        public String getArea() {
            return area;
        }

        public String getCertificate_number() {
            return certificate_number;
        }


        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getMatter() {
            return matter;
        }

        public String getOffice() {
            return office;
        }

        public OrderBean getOrder() {
            return order;
        }

        public String getService_method() {
            return service_method;
        }

        public String getService_time() {
            return service_time;
        }

        public String getStatus() {
            return status;
        }

        public void setApplicant(List<PartyInfoBean> applicant) {
            this.applicant = applicant;
        }

        public void setFiles(List<PartyInfoBean> files) {
            this.files = files;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCertificate_number(String certificate_number) {
            this.certificate_number = certificate_number;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setService_method(String service_method) {
            this.service_method = service_method;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public static class OrderBean{
            private String order_number;
            private String pay_url;
            /**
             * price is a boxed Double, so it can be null; assigning getPrice() to a primitive
             * double while it is null throws NullPointerException.
             */
            private Double price;

            public String getOrder_number() {
                return order_number;
            }

            public String getPay_url() {
                return pay_url;
            }

            public Double getPrice() {
                return price;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public void setPay_url(String pay_url) {
                this.pay_url = pay_url;
            }

            /**
             * Accepts null, which the boxed type allows, so calling it with null clears a price
             * that was set before.
             */
            public void setPrice(Double price) {
                this.price = price;
            }
        }
    }
}
