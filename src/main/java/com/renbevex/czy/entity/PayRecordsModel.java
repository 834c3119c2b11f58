/*
 * Holds a response with code, msg and a data object that carries an int count and a list of
 * payment records. PayBean sits directly under PayRecordsModel beside InfoData rather than inside
 * it, so it is named PayRecordsModel.PayBean. Only PayBean implements Serializable.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

public class PayRecordsModel {

    private String code;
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


    public static class InfoData {

        /**
         * Defaults to 0 and is not derived from the list's size, so the two can disagree.
         */
        private int count;
        /**
         * Stored and returned without copying, so changes through getData reach this object.
         */
        private List<PayBean> data;

        public int getCount() {
            return count;
        }

        public List<PayBean> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<PayBean> data) {
            this.data = data;
        }


    }


    public static class PayBean implements Serializable{

        /**
         * Timestamp kept as text with no format enforced, so sorting by it orders strings.
         */
        private String create_time;
        private String name;
        private String order_num;
        private String pay_way;
        private String paystatus;
        /**
         * Boxed Double, so a missing price stays null; unboxing it, for example into a double or
         * in arithmetic, throws NullPointerException.
         */
        private Double price;

        public String getCreate_time() {
            return create_time;
        }

        public String getName() {
            return name;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public Double getPrice() {
            return price;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
