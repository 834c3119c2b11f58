/*
 * Holds a list response: an envelope with a code string, a message string and a List of InfoData
 * records, each a flat set of String fields plus a long file size and a Boolean success flag.
 * Getters return fields unchanged and setters overwrite them, with no checks, parsing or defaults
 * beyond Java's own. InfoData is Serializable while the envelope is not, so records can be
 * serialized alone but the whole response cannot. Only toString adds logic, and it reports just
 * two fields.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

public class ApplyModel {
    /**
     * code is a String, so comparisons need equals, and an unset code reads as null rather than
     * any number.
     */
    private String     code;
    /**
     * Because data is a List, an empty result and an unset one differ: an empty list means zero
     * records, null means setData was never called; setData keeps the caller's list reference
     * rather than a copy.
     */
    private List<InfoData> data;
    private String     msg;

    public String getCode() {
        return code;
    }

    public List<InfoData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<InfoData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Implements Serializable, and every field is a String, a long or a Boolean, all serializable
     * themselves, so no field stops a record from being written out on its own.
     */
    public static class InfoData implements Serializable {
        /**
         * adddate, editdate and the other date and time fields are Strings with no enforced
         * format, so sorting or comparing them depends entirely on the text they hold.
         */
        private String                  adddate;
        private String                  adduser;
        private String                  area;
        private String                  bsdtName;
        private String                  bsdtUuid;
        private String                  caseType;
        private String                  certificate_number;
        /**
         * This data is a String inside one record, while the envelope's data is the List that
         * holds the records; the two share only a name.
         */
        private String                  data;
        private String                  dataSource;
        /**
         * dsrsJson and gzsxJson are kept as raw Strings; nothing in this class parses them, so a
         * caller needing their contents must decode them itself.
         */
        private String                  dsrsJson;
        private String                  dsrsName;
        private String                  dsrsUuid;
        private String                  editdate;
        private String                  edituser;
        private String                  file;
        /**
         * file_size is a primitive long, so it starts at 0 and can never be null; a record whose
         * size was never set reads the same as one whose size is 0.
         */
        private long                    file_size;
        private String                  forensics_location;
        private String                  forensics_time;
        private String                  fyyzCode;
        private String                  fyyzName;
        private String                  gzcName;
        private String                  gzcUuid;
        private String                  gzsxCode;
        private String                  gzsxJson;
        private String                  gzsxName;
        /**
         * id and uuid are separate fields, and nothing here keeps them in step or derives one from
         * the other.
         */
        private String                  id;
        /**
         * is_successed is a boxed Boolean with three states, true, false and null for never set;
         * using it straight in an if condition unboxes it and throws NullPointerException when it
         * is null.
         */
        private Boolean                 is_successed;
        private String                  language;
        private String                  lyLx;
        private String                  lyLxdh;
        private String                  lyName;
        private String                  lyZjhm;
        private String                  lyZjlx;
        private String                  matter;
        private String                  name;
        private String                  office;
        private String                  remark;
        private String                  service_time;
        private String                  status;
        private String                  sydCode;
        private String                  sydName;
        private String                  user;
        private String                  uuid;
        private String                  verify_id;
        private String                  verify_location;
        private String                  verify_time;
        private String                  wbjNo;
        private String                  ytCode;
        private String                  ytName;

        public String getAdddate() {
            return adddate;
        }

        public String getAdduser() {
            return adduser;
        }

        public String getArea() {
            return area;
        }

        public String getBsdtName() {
            return bsdtName;
        }

        public String getBsdtUuid() {
            return bsdtUuid;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCertificate_number() {
            return certificate_number;
        }

        public String getData() {
            return data;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getDsrsJson() {
            return dsrsJson;
        }

        public String getDsrsName() {
            return dsrsName;
        }

        public String getDsrsUuid() {
            return dsrsUuid;
        }

        public String getEditdate() {
            return editdate;
        }

        public String getEdituser() {
            return edituser;
        }

        public String getFile() {
            return file;
        }

        public long getFile_size() {
            return file_size;
        }

        public String getForensics_location() {
            return forensics_location;
        }

        public String getForensics_time() {
            return forensics_time;
        }

        public String getFyyzCode() {
            return fyyzCode;
        }

        public String getFyyzName() {
            return fyyzName;
        }

        public String getGzcName() {
            return gzcName;
        }

        public String getGzcUuid() {
            return gzcUuid;
        }

        public String getGzsxCode() {
            return gzsxCode;
        }

        public String getGzsxJson() {
            return gzsxJson;
        }

        public String getGzsxName() {
            return gzsxName;
        }

        public String getId() {
            return id;
        }

        public Boolean getIs_successed() {
            return is_successed;
        }

        public String getLanguage() {
            return language;
        }

        public String getLyLx() {
            return lyLx;
        }

        public String getLyLxdh() {
            return lyLxdh;
        }

        public String getLyName() {
            return lyName;
        }

        public String getLyZjhm() {
            return lyZjhm;
        }

        public String getLyZjlx() {
            return lyZjlx;
        }

        public String getMatter() {
            return matter;
        }

        public String getName() {
            return name;
        }

        public String getOffice() {
            return office;
        }

        public String getRemark() {
            return remark;
        }

        public String getService_time() {
            return service_time;
        }

        public String getStatus() {
            return status;
        }

        public String getSydCode() {
            return sydCode;
        }

        public String getSydName() {
            return sydName;
        }

        public String getUser() {
            return user;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVerify_id() {
            return verify_id;
        }

        public String getVerify_location() {
            return verify_location;
        }

        public String getVerify_time() {
            return verify_time;
        }

        public String getWbjNo() {
            return wbjNo;
        }

        public String getYtCode() {
            return ytCode;
        }

        public String getYtName() {
            return ytName;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBsdtName(String bsdtName) {
            this.bsdtName = bsdtName;
        }

        public void setBsdtUuid(String bsdtUuid) {
            this.bsdtUuid = bsdtUuid;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setCertificate_number(String certificate_number) {
            this.certificate_number = certificate_number;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setDsrsJson(String dsrsJson) {
            this.dsrsJson = dsrsJson;
        }

        public void setDsrsName(String dsrsName) {
            this.dsrsName = dsrsName;
        }

        public void setDsrsUuid(String dsrsUuid) {
            this.dsrsUuid = dsrsUuid;
        }

        public void setEditdate(String editdate) {
            this.editdate = editdate;
        }

        public void setEdituser(String edituser) {
            this.edituser = edituser;
        }

        public void setFile(String file) {
            this.file = file;
        }

        /**
         * Takes any long, negative values included; the value is stored as given with no range
         * check.
         */
        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public void setForensics_location(String forensics_location) {
            this.forensics_location = forensics_location;
        }

        public void setForensics_time(String forensics_time) {
            this.forensics_time = forensics_time;
        }

        public void setFyyzCode(String fyyzCode) {
            this.fyyzCode = fyyzCode;
        }

        public void setFyyzName(String fyyzName) {
            this.fyyzName = fyyzName;
        }

        public void setGzcName(String gzcName) {
            this.gzcName = gzcName;
        }

        public void setGzcUuid(String gzcUuid) {
            this.gzcUuid = gzcUuid;
        }

        public void setGzsxCode(String gzsxCode) {
            this.gzsxCode = gzsxCode;
        }

        public void setGzsxJson(String gzsxJson) {
            this.gzsxJson = gzsxJson;
        }

        public void setGzsxName(String gzsxName) {
            this.gzsxName = gzsxName;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Passing null is allowed and returns the flag to its unset state, which callers reading
         * the flag must handle.
         */
        public void setIs_successed(Boolean is_successed) {
            this.is_successed = is_successed;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLyLx(String lyLx) {
            this.lyLx = lyLx;
        }

        public void setLyLxdh(String lyLxdh) {
            this.lyLxdh = lyLxdh;
        }

        public void setLyName(String lyName) {
            this.lyName = lyName;
        }

        public void setLyZjhm(String lyZjhm) {
            this.lyZjhm = lyZjhm;
        }

        public void setLyZjlx(String lyZjlx) {
            this.lyZjlx = lyZjlx;
        }

        public void setMatter(String matter) {
            this.matter = matter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSydCode(String sydCode) {
            this.sydCode = sydCode;
        }

        public void setSydName(String sydName) {
            this.sydName = sydName;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVerify_id(String verify_id) {
            this.verify_id = verify_id;
        }

        public void setVerify_location(String verify_location) {
            this.verify_location = verify_location;
        }

        public void setVerify_time(String verify_time) {
            this.verify_time = verify_time;
        }

        public void setWbjNo(String wbjNo) {
            this.wbjNo = wbjNo;
        }

        public void setYtCode(String ytCode) {
            this.ytCode = ytCode;
        }

        public void setYtName(String ytName) {
            this.ytName = ytName;
        }

        /**
         * Reports only status and name, so records that differ in every other field can print
         * alike; with status "2" and name "A" the result is InfoData{status='2', name='A'}, and a
         * null field prints as the word null because string concatenation renders a null reference
         * that way.
         */
        @Override
        public String toString() {
            return "InfoData{" + "status='" + status + '\'' + ", name='" + name
                    + '\'' + '}';
        }
    }
}
