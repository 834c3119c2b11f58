/*
 * Holds a counted list response: an envelope with a code string, a message string and one
 * InfoData, which carries an int count and a List of CityBean records whose fields are all
 * Strings. Data moves only through getters and setters that store and return fields unchanged. A
 * full read goes envelope, getData(), then getData() again on InfoData for the list, then each
 * CityBean, with a null check at each step. CityBean is Serializable while the two wrappers are
 * not.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

public class CityModel {
    /**
     * code is a String, so it must be compared with equals, and it is null until set.
     */
    private String    code;
    /**
     * data here is one InfoData wrapper, and the record list sits one level further down inside
     * it.
     */
    private InfoData data;
    private String    msg;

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
         * count is a primitive int, so it reads 0 until set, and nothing ties it to the size of
         * the data list; with count 25 and a list of 10 the two disagree, so loops over records
         * must be bounded by the list's size, not by count.
         */
        private int           count;
        /**
         * Named data like the envelope field above it, which is why a full read is
         * getData().getData(); the setter keeps the caller's list reference, not a copy.
         */
        private List<CityBean> data;

        public int getCount() {
            return count;
        }

        public List<CityBean> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setData(List<CityBean> data) {
            this.data = data;
        }
    }

    /**
     * A sibling static class, not nested inside InfoData; it is Serializable and every field is a
     * String, so any record can be serialized by itself even though its wrappers cannot.
     */
    public static class CityBean implements Serializable {
        private String activityArea;
        private String activityAreaName;
        /**
         * adddate, cardDate, partyDate, passDate and editdate are plain Strings, so no date format
         * is checked and comparisons between records work on text only.
         */
        private String adddate;
        private String address;
        private String adduser;
        private String affairs;
        private String authDepartment;
        private String cardDate;
        private String charity;
        private String contactNumber;
        private String editdate;
        private String edituser;
        private String email;
        private String enName;
        private String fax;
        private String id;
        private String instituteCode;
        private String introduce;
        private String itemx;
        private String licNo;
        private String localJudiCode;
        private String name;
        /**
         * officeAreaSize is a String, so any arithmetic on it needs parsing by the caller, and a
         * non-numeric value would fail there, not when it is set here.
         */
        private String officeAreaSize;
        private String orgLevel;
        private String orgNo;
        private String parentJudiCode;
        /**
         * parentUuid only holds text; no link to any other CityBean object is kept or checked by
         * this class.
         */
        private String parentUuid;
        private String partyCharity;
        private String partyDate;
        private String passDate;
        private String postCode;
        private String remark;
        private String shortName;
        private String status;
        private String structureType;
        private String sysOrgType;
        private String unifiedCode;
        private String uuid;
        private String website;
        private String workingTime;
        private String xforeign;

        public String getActivityArea() {
            return activityArea;
        }

        public String getActivityAreaName() {
            return activityAreaName;
        }

        public String getAdddate() {
            return adddate;
        }

        public String getAddress() {
            return address;
        }

        public String getAdduser() {
            return adduser;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getAuthDepartment() {
            return authDepartment;
        }

        public String getCardDate() {
            return cardDate;
        }

        public String getCharity() {
            return charity;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getEditdate() {
            return editdate;
        }

        public String getEdituser() {
            return edituser;
        }

        public String getEmail() {
            return email;
        }

        public String getEnName() {
            return enName;
        }

        public String getFax() {
            return fax;
        }

        public String getId() {
            return id;
        }

        public String getInstituteCode() {
            return instituteCode;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getItemx() {
            return itemx;
        }

        public String getLicNo() {
            return licNo;
        }

        public String getLocalJudiCode() {
            return localJudiCode;
        }

        public String getName() {
            return name;
        }

        public String getOfficeAreaSize() {
            return officeAreaSize;
        }

        public String getOrgLevel() {
            return orgLevel;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public String getParentJudiCode() {
            return parentJudiCode;
        }

        public String getParentUuid() {
            return parentUuid;
        }

        public String getPartyCharity() {
            return partyCharity;
        }

        public String getPartyDate() {
            return partyDate;
        }

        public String getPassDate() {
            return passDate;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getShortName() {
            return shortName;
        }

        public String getStatus() {
            return status;
        }

        public String getStructureType() {
            return structureType;
        }

        public String getSysOrgType() {
            return sysOrgType;
        }

        public String getUnifiedCode() {
            return unifiedCode;
        }

        public String getUuid() {
            return uuid;
        }

        public String getWebsite() {
            return website;
        }

        public String getWorkingTime() {
            return workingTime;
        }

        public String getXforeign() {
            return xforeign;
        }

        /**
         * Setters here assign without trimming or checks, so an empty string and null stay
         * distinct values.
         */
        public void setActivityArea(String activityArea) {
            this.activityArea = activityArea;
        }

        public void setActivityAreaName(String activityAreaName) {
            this.activityAreaName = activityAreaName;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public void setAffairs(String affairs) {
            this.affairs = affairs;
        }

        public void setAuthDepartment(String authDepartment) {
            this.authDepartment = authDepartment;
        }

        public void setCardDate(String cardDate) {
            this.cardDate = cardDate;
        }

        public void setCharity(String charity) {
            this.charity = charity;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setEditdate(String editdate) {
            this.editdate = editdate;
        }

        public void setEdituser(String edituser) {
            this.edituser = edituser;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstituteCode(String instituteCode) {
            this.instituteCode = instituteCode;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setItemx(String itemx) {
            this.itemx = itemx;
        }

        public void setLicNo(String licNo) {
            this.licNo = licNo;
        }

        public void setLocalJudiCode(String localJudiCode) {
            this.localJudiCode = localJudiCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOfficeAreaSize(String officeAreaSize) {
            this.officeAreaSize = officeAreaSize;
        }

        public void setOrgLevel(String orgLevel) {
            this.orgLevel = orgLevel;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public void setParentJudiCode(String parentJudiCode) {
            this.parentJudiCode = parentJudiCode;
        }

        public void setParentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
        }

        public void setPartyCharity(String partyCharity) {
            this.partyCharity = partyCharity;
        }

        public void setPartyDate(String partyDate) {
            this.partyDate = partyDate;
        }

        public void setPassDate(String passDate) {
            this.passDate = passDate;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStructureType(String structureType) {
            this.structureType = structureType;
        }

        public void setSysOrgType(String sysOrgType) {
            this.sysOrgType = sysOrgType;
        }

        public void setUnifiedCode(String unifiedCode) {
            this.unifiedCode = unifiedCode;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setWorkingTime(String workingTime) {
            this.workingTime = workingTime;
        }

        /**
         * Like every setter in CityBean it overwrites the field unconditionally, and since no
         * equals or hashCode is overridden, two beans with identical field values still compare
         * unequal with equals.
         */
        public void setXforeign(String xforeign) {
            this.xforeign = xforeign;
        }
    }
}
