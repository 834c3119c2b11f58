/*
 * Holds one party's details as plain strings plus one boolean, each with a getter and setter and
 * no logic between them. Field names mix camelCase and underscores, and the accessors keep the
 * underscore, so bean property names such as birth_date and is_receiver match the field names
 * exactly. Implements Serializable so a whole instance can be passed on by Java serialization.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;

public class PartyInfoBean implements Serializable{

    /**
     * dsrName and name are separate fields; setting one never changes the other, and nothing
     * decides which of them a reader should prefer.
     */
    private String dsrName;

    private String dsrZjhm;

    private String gender;

    private String name;

    /**
     * Primitive boolean, so a new instance reads false until set; its getter is isIs_receiver
     * because boolean properties take the is prefix on top of the field name.
     */
    private boolean is_receiver;

    private String contact_address;

    private String email;

    private String certificate_type;

    private String certificate_address;


    private String certificate_number;

    private String used_name;

    private String translated_name;

    private String fixed_phone;

    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String birth_date;

    private String dsrCellPhone;

    /**
     * Getters hand back the stored value with no default, so any String field never set reads as
     * null.
     */
    public String getBirth_date() {
        return birth_date;
    }

    public String getCertificate_address() {
        return certificate_address;
    }

    public String getCertificate_number() {
        return certificate_number;
    }

    public String getCertificate_type() {
        return certificate_type;
    }

    public String getContact_address() {
        return contact_address;
    }

    public String getDsrCellPhone() {
        return dsrCellPhone;
    }

    public String getDsrName() {
        return dsrName;
    }

    public String getDsrZjhm() {
        return dsrZjhm;
    }

    public String getEmail() {
        return email;
    }

    public String getFixed_phone() {
        return fixed_phone;
    }

    public String getGender() {
        return gender;
    }

    public boolean isIs_receiver() {
        return is_receiver;
    }

    public String getName() {
        return name;
    }

    public String getTranslated_name() {
        return translated_name;
    }

    public String getUsed_name() {
        return used_name;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setCertificate_address(String certificate_address) {
        this.certificate_address = certificate_address;
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    public void setCertificate_type(String certificate_type) {
        this.certificate_type = certificate_type;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public void setDsrCellPhone(String dsrCellPhone) {
        this.dsrCellPhone = dsrCellPhone;
    }

    public void setDsrName(String dsrName) {
        this.dsrName = dsrName;
    }

    public void setDsrZjhm(String dsrZjhm) {
        this.dsrZjhm = dsrZjhm;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFixed_phone(String fixed_phone) {
        this.fixed_phone = fixed_phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_receiver(boolean is_receiver) {
        this.is_receiver = is_receiver;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTranslated_name(String translated_name) {
        this.translated_name = translated_name;
    }

    public void setUsed_name(String used_name) {
        this.used_name = used_name;
    }
}
