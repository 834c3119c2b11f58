/*
 * Holds a contract list reply (code, msg and a list of contract entries) and makes it Parcelable,
 * so it can be written to and read back from an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same order (code, msg, then the list), or values land in the wrong
 * fields. Each entry carries its file, status, signers and a notary whose two checks sort it as
 * fully blank, fully set or partly set.
 */
package com.renbevex.czy.yasea.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.finalteam.toolsfinal.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContractPdfListModel implements Parcelable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // DataBean items are written as Serializable values.
        dest.writeList(this.data);
    }

    public ContractPdfListModel() {
    }

    /**
     * Reads in the order writeToParcel wrote. readList fills a fresh list and resolves entries
     * with DataBean's class loader, so a null data list that was written out comes back empty
     * rather than null.
     */
    public ContractPdfListModel(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Used to rebuild instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ContractPdfListModel> CREATOR = new Parcelable.Creator<ContractPdfListModel>() {
        @Override
        public ContractPdfListModel createFromParcel(Parcel source) {
            return new ContractPdfListModel(source);
        }

        @Override
        public ContractPdfListModel[] newArray(int size) {
            return new ContractPdfListModel[size];
        }
    };

    /**
     * Serializable rather than Parcelable, which lets writeList store these entries inside the
     * parent parcel.
     */
    public static class DataBean implements Serializable {

        private String contract_name;
        private String create_time;
        private String file;
        private String id;
        private NotaryBean notary;
        private List<String> signtors;
        private String status;

        public String getContract_name() {
            return contract_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFile() {
            return file;
        }

        public String getId() {
            return id;
        }

        public NotaryBean getNotary() {
            return notary;
        }

        public List<String> getSigntors() {
            return signtors;
        }

        public String getStatus() {
            return status;
        }

        public void setContract_name(String contract_name) {
            this.contract_name = contract_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotary(NotaryBean notary) {
            this.notary = notary;
        }

        public void setSigntors(List<String> signtors) {
            this.signtors = signtors;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Also Serializable, since every non-transient field of DataBean must be for an entry to
         * serialize.
         */
        public static class NotaryBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * True only when id and name are both blank.
             */
            public boolean isHideV() {
                if (StringUtils.isBlank(id) && StringUtils.isBlank(name)) {
                    return true;
                } else {
                    return false;
                }
            }

            /**
             * True only when both are non-blank. With exactly one set, for example id "7" and a
             * blank name, isHideV and isNotary are both false.
             */
            public boolean isNotary() {
                if (!StringUtils.isBlank(id) && !StringUtils.isBlank(name)) {
                    return true;
                } else {
                    return false;
                }
            }
        }


    }
}
