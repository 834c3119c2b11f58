/*
 * Holds a response with code, msg and a DataBean, where DataBean carries counts, prices,
 * free-allowance figures, a report URL and a list of ProofBean items. All three levels implement
 * Serializable, so the whole tree can be passed on by Java serialization in one piece. Every
 * accessor reads or writes a field directly, with no checks and no value worked out from another.
 */
package com.renbevex.czy.entity;

import java.io.Serializable;
import java.util.List;

public class ProofListData implements Serializable {

    private String code;
    /**
     * Null until set, so a caller must test it before reading any count or the list.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable{

        /**
         * count and total are separate ints that default to 0; nothing here checks either against
         * the list's size.
         */
        private int count;
        private int total;
        /**
         * Prices and space figures are boxed Double and may be null, while the counts are
         * primitive int and read 0 when absent; unboxing a null Double throws
         * NullPointerException.
         */
        private Double forensics_unit_price;
        private Double fixed_file_unit_price;
        /**
         * Left and total free values are stored separately, and nothing keeps left at or below
         * total, so 5 left of 3 total is kept as given.
         */
        private Double left_free_space;
        private int left_free_count;
        private Double total_free_space;
        private int total_free_count;
        /**
         * A separate report_url from the one in PdfUrlModel; the two classes share nothing.
         */
        private String report_url;
        private int fixed_evidence_count;
        /**
         * The list reference is stored and returned without copying, so edits through getData
         * change this object's list.
         */
        private List<ProofBean> data;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }

        public Double getForensics_unit_price() {
            return forensics_unit_price;
        }

        public Double getFixed_file_unit_price() {
            return fixed_file_unit_price;
        }

        public Double getLeft_free_space() {
            return left_free_space;
        }

        public int getLeft_free_count() {
            return left_free_count;
        }

        public Double getTotal_free_space() {
            return total_free_space;
        }

        public int getTotal_free_count() {
            return total_free_count;
        }

        public String getReport_url() {
            return report_url;
        }

        public int getFixed_evidence_count() {
            return fixed_evidence_count;
        }

        public List<ProofBean> getData() {
            return data;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setForensics_unit_price(Double forensics_unit_price) {
            this.forensics_unit_price = forensics_unit_price;
        }

        public void setFixed_file_unit_price(Double fixed_file_unit_price) {
            this.fixed_file_unit_price = fixed_file_unit_price;
        }

        public void setLeft_free_space(Double left_free_space) {
            this.left_free_space = left_free_space;
        }

        public void setLeft_free_count(int left_free_count) {
            this.left_free_count = left_free_count;
        }

        public void setTotal_free_space(Double total_free_space) {
            this.total_free_space = total_free_space;
        }

        public void setTotal_free_count(int total_free_count) {
            this.total_free_count = total_free_count;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        public void setFixed_evidence_count(int fixed_evidence_count) {
            this.fixed_evidence_count = fixed_evidence_count;
        }

        public void setData(List<ProofBean> data) {
            this.data = data;
        }

        /**
         * Item fields are strings, including price, so unlike the DataBean unit prices it holds
         * text and any arithmetic needs a parse first: Double.parseDouble("12.50") gives 12.5,
         * while non-numeric text throws NumberFormatException.
         */
        public static class ProofBean implements Serializable{

            private String file_name;
            private String fix_id;
            /**
             * Time stored as text with no format enforced.
             */
            private String forensics_time;
            private String notary_office;
            private String order_number;
            private String price;
            private String status;
            /**
             * The only boolean, false on each new instance; its accessors are isChecked and
             * setChecked, so property-based tools see a property named checked while field-based
             * tools see isChecked.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getFile_name() {
                return file_name;
            }

            public String getFix_id() {
                return fix_id;
            }

            public String getForensics_time() {
                return forensics_time;
            }

            public String getNotary_office() {
                return notary_office;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public void setFix_id(String fix_id) {
                this.fix_id = fix_id;
            }

            public void setForensics_time(String forensics_time) {
                this.forensics_time = forensics_time;
            }

            public void setNotary_office(String notary_office) {
                this.notary_office = notary_office;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
