/*
 * Holds a response made of a string code, a string msg and a data object, where data carries an
 * int count and a list of form items. Each level is a plain field with a getter and setter and no
 * logic, so every value is exactly what a caller or a bean-mapping tool put in. The name data is
 * used three times: the envelope's data is an InfoData, InfoData's data is the item list, and each
 * item's data is a String. Only the innermost item class implements Serializable; the envelope and
 * InfoData do not, so items are the part that Java serialization can pass on by itself.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope with no constructor beyond the default one and no checks in its accessors, so
 * code and msg stay null until set and are compared as text wherever they are used.
 */
public class NotarizationFormModel {
    private String code;
    private String msg;
    /**
     * Null on a new instance until setData is called, so a caller must test it before reaching
     * count or the item list.
     */
    private InfoData data;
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
     * Static nested class, so an instance needs no surrounding NotarizationFormModel and can be
     * created and filled on its own before being passed to setData.
     */
    public static class InfoData {
        /**
         * Primitive int, so an absent value reads as 0; nothing ties it to the list's size, so a
         * count of 10 with a list of 3 items is kept exactly as given.
         */
        private int count;
        /**
         * The list reference is stored and handed back as is, with no copy made, so adding or
         * removing items through the list from getData changes what this object holds.
         */
        private List<MattersFormBean> data;

        public int getCount() {
            return count;
        }
        public List<MattersFormBean> getData() {
            return data;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public void setData(List<MattersFormBean> data) {
            this.data = data;
        }
        /**
         * One form item in which every field is a String, including the ones named for dates, ids,
         * status and a sign flag, so nothing is parsed or validated here and callers compare or
         * convert the text themselves. Implementing Serializable lets a single item be passed on
         * by Java serialization apart from the list and the envelope.
         */
        public static class MattersFormBean implements Serializable {
                /**
                 * Text payload of the item itself, separate from the two outer fields that share
                 * the name data.
                 */
                private String data;
                private String description;
                private String docType;
                private String docTypeDetail;
                private String fyyzName;
                private String gzcName;
                private String gzcUuid;
                private String gzlbC;
                private String gzlbCode;
                private String gzlbDc;
                private String gzlbDdc;
                private String gzlbDdn;
                private String gzlbDn;
                private String gzlbN;
                private String gzlbName;
                /**
                 * Stored as a plain String; this class never parses it, so any structure inside it
                 * is left for whoever reads the getter.
                 */
                private String gzsxJson;
                private String gzsxName;
                /**
                 * id and uuid are independent fields; setting one never fills or changes the
                 * other.
                 */
                private String id;
                /**
                 * A String rather than a boolean, so tests on it must compare text, and an unset
                 * value is null, not false.
                 */
                private String isSign;
                private String lyName;
                private String name;
                private String organUuid;
                private String remark;
                /**
                 * Kept as free text with no fixed set of allowed values checked here.
                 */
                private String status;
                private String sydName;
                private String type;
                private String userUuid;
                private String uuid;
                private String wbjNo;
                private String ytName;
                /**
                 * adddate and editdate are strings, so their format is whatever the source
                 * supplied, and sorting by them orders text, not time.
                 */
                private String adddate;
                private String adduser;
                /**
                 * Like gzsxJson, stored as text only; dsrsName and dsrsUuid beside it are not
                 * derived from it.
                 */
                private String dsrsJson;
                private String dsrsName;
                private String dsrsUuid;
                private String editdate;
                private String edituser;
                private String fileForm;
                private String fileSql;
                /**
                 * Declared last, with its getter and setter placed apart from the others, but it
                 * behaves the same as every other field here.
                 */
                private String fileUuid;

            public String getFileUuid() {
                return fileUuid;
            }

            /**
             * Each getter returns the stored reference with no default, so any field that was
             * never set reads as null.
             */
            public String getAdddate() {
                    return adddate;
                }
                public String getAdduser() {
                    return adduser;
                }
                public String getData() {
                    return data;
                }
                public String getDescription() {
                    return description;
                }
                public String getDocType() {
                    return docType;
                }
                public String getDocTypeDetail() {
                    return docTypeDetail;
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
                public String getFileForm() {
                    return fileForm;
                }
                public String getFileSql() {
                    return fileSql;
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
                public String getGzlbC() {
                    return gzlbC;
                }
                public String getGzlbCode() {
                    return gzlbCode;
                }
                public String getGzlbDc() {
                    return gzlbDc;
                }
                public String getGzlbDdc() {
                    return gzlbDdc;
                }
                public String getGzlbDdn() {
                    return gzlbDdn;
                }
                public String getGzlbDn() {
                    return gzlbDn;
                }
                public String getGzlbN() {
                    return gzlbN;
                }
                public String getGzlbName() {
                    return gzlbName;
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
                public String getIsSign() {
                    return isSign;
                }
                public String getLyName() {
                    return lyName;
                }
                public String getName() {
                    return name;
                }
                public String getOrganUuid() {
                    return organUuid;
                }
                public String getRemark() {
                    return remark;
                }
                public String getStatus() {
                    return status;
                }
                public String getSydName() {
                    return sydName;
                }
                public String getType() {
                    return type;
                }
                public String getUserUuid() {
                    return userUuid;
                }
                public String getUuid() {
                    return uuid;
                }
                public String getWbjNo() {
                    return wbjNo;
                }
                public String getYtName() {
                    return ytName;
                }



                /**
                 * Each setter assigns without checks, so null or any text is stored unchanged;
                 * with no constructor taking values, an item is filled one property at a time.
                 */
                public void setAdddate(String adddate) {
                    this.adddate = adddate;
                }
                public void setAdduser(String adduser) {
                    this.adduser = adduser;
                }
                public void setData(String data) {
                    this.data = data;
                }
                public void setDescription(String description) {
                    this.description = description;
                }
                public void setDocType(String docType) {
                    this.docType = docType;
                }
                public void setDocTypeDetail(String docTypeDetail) {
                    this.docTypeDetail = docTypeDetail;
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
                public void setFileForm(String fileForm) {
                    this.fileForm = fileForm;
                }
                public void setFileSql(String fileSql) {
                    this.fileSql = fileSql;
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
                public void setGzlbC(String gzlbC) {
                    this.gzlbC = gzlbC;
                }
                public void setGzlbCode(String gzlbCode) {
                    this.gzlbCode = gzlbCode;
                }
                public void setGzlbDc(String gzlbDc) {
                    this.gzlbDc = gzlbDc;
                }
                public void setGzlbDdc(String gzlbDdc) {
                    this.gzlbDdc = gzlbDdc;
                }
                public void setGzlbDdn(String gzlbDdn) {
                    this.gzlbDdn = gzlbDdn;
                }
                public void setGzlbDn(String gzlbDn) {
                    this.gzlbDn = gzlbDn;
                }
                public void setGzlbN(String gzlbN) {
                    this.gzlbN = gzlbN;
                }
                public void setGzlbName(String gzlbName) {
                    this.gzlbName = gzlbName;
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
                public void setIsSign(String isSign) {
                    this.isSign = isSign;
                }
                public void setLyName(String lyName) {
                    this.lyName = lyName;
                }
                public void setName(String name) {
                    this.name = name;
                }
                public void setOrganUuid(String organUuid) {
                    this.organUuid = organUuid;
                }
                public void setRemark(String remark) {
                    this.remark = remark;
                }
                public void setStatus(String status) {
                    this.status = status;
                }
                public void setSydName(String sydName) {
                    this.sydName = sydName;
                }
                public void setType(String type) {
                    this.type = type;
                }
                public void setUserUuid(String userUuid) {
                    this.userUuid = userUuid;
                }
                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }
                public void setWbjNo(String wbjNo) {
                    this.wbjNo = wbjNo;
                }
                public void setYtName(String ytName) {
                    this.ytName = ytName;
                }

            public void setFileUuid(String fileUuid) {
                this.fileUuid = fileUuid;
            }

            /**
             * Prints only four of the forty fields (name, data, dsrsName and dsrsJson), so log
             * lines built from it omit ids, status and dates. A null field prints as the word
             * null, so an item with only name set to "A" gives MattersFormBean{name='A',
             * data='null', dsrsName='null', dsrsJson='null'}.
             */
            @Override
            public String toString() {
                return "MattersFormBean{" +
                        "name='" + name + '\'' +
                        ", data='" + data + '\'' +
                        ", dsrsName='" + dsrsName + '\'' +
                        ", dsrsJson='" + dsrsJson + '\'' +
                        '}';
            }
        }
    }
}
