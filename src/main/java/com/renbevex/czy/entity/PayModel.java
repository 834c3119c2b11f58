/*
 * Holds payment values as strings plus a double total price and a nested InfoData that carries a
 * single pay_url string. A response-style code, msg and data trio sits in the same class as a set
 * of order and signing fields, and all of them are independent: nothing here builds one value from
 * others, such as paySign or orderStr. Every accessor reads or writes this.field directly with no
 * checks.
 */
package com.renbevex.czy.entity;

public class PayModel {
    private String appId;

    private String appsecret;

    private String body;

    private String code;

    /**
     * Null until set, so getData().getPay_url() needs a null check on data first.
     */
    private InfoData data;

    private String msg;

    private String nonceStr;

    private String notifyUrl;

    private String orderNo;

    private String orderStr;

    private String pantener;

    private String partenerId;

    private String paySign;

    private String prepayId;

    private String sellerId;

    private String signType;

    private String subject;

    private String timeStamp;

    /**
     * Primitive double, so an absent price reads 0.0 and cannot be told apart from a real zero;
     * binary floating point also holds most decimal amounts only approximately, for example 0.1 +
     * 0.2 evaluates to 0.30000000000000004.
     */
    private double totalPrice;

    public String getAppId() {
        return this.appId;
    }

    public String getAppsecret() {
        return this.appsecret;
    }

    public String getBody() {
        return this.body;
    }

    public String getCode() {
        return this.code;
    }

    public InfoData getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getNonceStr() {
        return this.nonceStr;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getOrderStr() {
        return this.orderStr;
    }

    /**
     * Reads the public field pack declared at the end of the class; Java lets a method use a field
     * whose declaration comes later in the class body.
     */
    public String getPack() {
        return this.pack;
    }

    public String getPantener() {
        return this.pantener;
    }

    public String getPartenerId() {
        return this.partenerId;
    }

    public String getPaySign() {
        return this.paySign;
    }

    public String getPrepayId() {
        return this.prepayId;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public void setBody(String body) {
        this.body = body;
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

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    /**
     * Setting pack to null here undoes its initial value, after which getPack returns null like
     * the other unset fields.
     */
    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPantener(String pantener) {
        this.pantener = pantener;
    }

    public void setPartenerId(String partenerId) {
        this.partenerId = partenerId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Static nested class, so it can be created without a PayModel instance and attached through
     * setData.
     */
    public static class InfoData {
        private String pay_url;

        public String getPay_url() {
            return this.pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Unlike every other field it is public and given a value when an instance is created, so it
     * is not null by default, and code can read or write it directly without going through getPack
     * or setPack.
     */
    public String pack = "";
}
