/*
 * Carries a report as a list of DataBean entries under a message and status code. Each entry
 * bundles the order header, four breakdowns and a list of asset rows. Three breakdowns wrap a
 * single list in a map bean, while CheckOrderMapBean also holds three totals. Every breakdown row
 * pairs a key (asset type, use state, pandianState, or company with department) with an int count
 * and a zb string. Nothing here computes count or zb; both are stored as set and read back.
 */
package com.miratix.www.model;

import java.util.List;

/**
 * Stock-taking report; the screen reads data[0].
 */
public class InventoryReportBean {

    private String msg;
    private int code;
    /**
     * Reading the first element needs a check first: get(0) throws IndexOutOfBoundsException on an
     * empty list, and a null data throws NullPointerException.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * zb is a share between 0 and 1, as a decimal string.
     */
    public static class DataBean {

        /**
         * The order header. The other fields are independent beans, and any of them may be null if
         * not set, so each needs its own null check.
         */
        private CheckOrderBean checkOrder;
        private TypeMapBean typeMap;
        /**
         * Each map bean is a plain holder whose list is null until set, so a non-null typeMap does
         * not mean typeList is non-null.
         */
        private UseStateMapBean useStateMap;
        private CheckOrderMapBean checkOrderMap;
        private PanKuiMapBean panKuiMap;
        /**
         * Asset rows of type WeiPanAssetsListBean, null until set.
         */
        private List<WeiPanAssetsListBean> weiPanAssetsList;

        public CheckOrderBean getCheckOrder() {
            return checkOrder;
        }

        public void setCheckOrder(CheckOrderBean checkOrder) {
            this.checkOrder = checkOrder;
        }

        public TypeMapBean getTypeMap() {
            return typeMap;
        }

        public void setTypeMap(TypeMapBean typeMap) {
            this.typeMap = typeMap;
        }

        public UseStateMapBean getUseStateMap() {
            return useStateMap;
        }

        public void setUseStateMap(UseStateMapBean useStateMap) {
            this.useStateMap = useStateMap;
        }

        public CheckOrderMapBean getCheckOrderMap() {
            return checkOrderMap;
        }

        public void setCheckOrderMap(CheckOrderMapBean checkOrderMap) {
            this.checkOrderMap = checkOrderMap;
        }

        public PanKuiMapBean getPanKuiMap() {
            return panKuiMap;
        }

        public void setPanKuiMap(PanKuiMapBean panKuiMap) {
            this.panKuiMap = panKuiMap;
        }

        public List<WeiPanAssetsListBean> getWeiPanAssetsList() {
            return weiPanAssetsList;
        }

        public void setWeiPanAssetsList(List<WeiPanAssetsListBean> weiPanAssetsList) {
            this.weiPanAssetsList = weiPanAssetsList;
        }

        /**
         * Header fields of the order, all strings. The same names appear in
         * InventoryBean.DataBean, but the classes are separate, so a change to one is not
         * reflected in the other.
         */
        public static class CheckOrderBean {

            private String checkOrderName;
            private String checkOrderNo;
            private String createUser;
            /**
             * completionStatus is free text, and no set of allowed values is enforced here.
             */
            private String completionStatus;
            private String createTime;
            /**
             * createTime and checkEndDate are unparsed text, so compare them as dates only after
             * parsing with a known format.
             */
            private String checkEndDate;
            /**
             * Stored as plain text like the other header fields; nothing in this class reads or
             * runs it.
             */
            private String sql;

            public String getCheckOrderName() {
                return checkOrderName;
            }

            public void setCheckOrderName(String checkOrderName) {
                this.checkOrderName = checkOrderName;
            }

            public String getCheckOrderNo() {
                return checkOrderNo;
            }

            public void setCheckOrderNo(String checkOrderNo) {
                this.checkOrderNo = checkOrderNo;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCompletionStatus() {
                return completionStatus;
            }

            public void setCompletionStatus(String completionStatus) {
                this.completionStatus = completionStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCheckEndDate() {
                return checkEndDate;
            }

            public void setCheckEndDate(String checkEndDate) {
                this.checkEndDate = checkEndDate;
            }

            public String getSql() {
                return sql;
            }

            public void setSql(String sql) {
                this.sql = sql;
            }
        }

        /**
         * A wrapper with a single list field, which adds one nesting level: the rows sit at
         * typeMap.typeList rather than directly in a list.
         */
        public static class TypeMapBean {

            /**
             * Null until setTypeList runs; the setter stores the given list, not a copy.
             */
            private List<TypeListBean> typeList;

            public List<TypeListBean> getTypeList() {
                return typeList;
            }

            public void setTypeList(List<TypeListBean> typeList) {
                this.typeList = typeList;
            }

            public static class TypeListBean {

                private String assetsType;
                /**
                 * The count for this asset type, an int defaulting to 0. Nothing ties count to zb,
                 * so zb is not recomputed when count changes.
                 */
                private int count;
                /**
                 * The share is text, so showing a percentage needs a parse and a scale:
                 * Double.parseDouble("0.25") gives 0.25, and 0.25 times 100 gives 25%. A null zb
                 * makes parseDouble throw NullPointerException.
                 */
                private String zb;

                public String getAssetsType() {
                    return assetsType;
                }

                public void setAssetsType(String assetsType) {
                    this.assetsType = assetsType;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getZb() {
                    return zb;
                }

                public void setZb(String zb) {
                    this.zb = zb;
                }
            }
        }

        /**
         * Same shape as TypeMapBean but keyed by useState instead of assetsType. The two are
         * distinct classes, so code handling both cannot share one type.
         */
        public static class UseStateMapBean {

            private List<UseStateListBean> useStateList;

            public List<UseStateListBean> getUseStateList() {
                return useStateList;
            }

            public void setUseStateList(List<UseStateListBean> useStateList) {
                this.useStateList = useStateList;
            }

            public static class UseStateListBean {

                private String useState;
                private int count;
                /**
                 * Parsed the same way as TypeListBean's zb, and nothing here checks that the rows'
                 * zb values add up to 1.
                 */
                private String zb;

                public String getUseState() {
                    return useState;
                }

                public void setUseState(String useState) {
                    this.useState = useState;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getZb() {
                    return zb;
                }

                public void setZb(String zb) {
                    this.zb = zb;
                }
            }
        }

        public static class CheckOrderMapBean {

            /**
             * Three int totals kept beside the list. Absent values read 0, and nothing checks that
             * they agree with the counts in checkOrderList.
             */
            private int totalCheckOrder;
            private int doubtCount;
            private int rebutCount;
            /**
             * Rows by pandianState, which may be null even when the three totals are set.
             */
            private List<CheckOrderListBean> checkOrderList;

            public int getTotalCheckOrder() {
                return totalCheckOrder;
            }

            public void setTotalCheckOrder(int totalCheckOrder) {
                this.totalCheckOrder = totalCheckOrder;
            }

            public int getDoubtCount() {
                return doubtCount;
            }

            public void setDoubtCount(int doubtCount) {
                this.doubtCount = doubtCount;
            }

            public int getRebutCount() {
                return rebutCount;
            }

            public void setRebutCount(int rebutCount) {
                this.rebutCount = rebutCount;
            }

            public List<CheckOrderListBean> getCheckOrderList() {
                return checkOrderList;
            }

            public void setCheckOrderList(List<CheckOrderListBean> checkOrderList) {
                this.checkOrderList = checkOrderList;
            }

            /**
             * A breakdown row keyed by pandianState, with count and zb in the same form as the
             * other breakdowns.
             */
            public static class CheckOrderListBean {

                private String pandianState;
                private int count;
                private String zb;

                public String getPandianState() {
                    return pandianState;
                }

                public void setPandianState(String pandianState) {
                    this.pandianState = pandianState;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getZb() {
                    return zb;
                }

                public void setZb(String zb) {
                    this.zb = zb;
                }
            }
        }

        /**
         * Another single-list wrapper, so the rows sit at panKuiMap.panKuiList.
         */
        public static class PanKuiMapBean {

            private List<PanKuiListBean> panKuiList;

            public List<PanKuiListBean> getPanKuiList() {
                return panKuiList;
            }

            public void setPanKuiList(List<PanKuiListBean> panKuiList) {
                this.panKuiList = panKuiList;
            }

            /**
             * The key here is a pair, company and department together. A per-company total means
             * adding the counts of that company's rows, e.g. counts 3 and 4 in two departments
             * give 7.
             */
            public static class PanKuiListBean {

                private String company;
                private String department;
                private int count;
                private String zb;

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getZb() {
                    return zb;
                }

                public void setZb(String zb) {
                    this.zb = zb;
                }
            }
        }

        /**
         * Seven of this row's eight string fields share names with
         * HistoryCheckRecordInfoBean.DataBean, and checkState is the extra one. It is a separate
         * class, so code reading both needs separate handling.
         */
        public static class WeiPanAssetsListBean {

            private String assetsNum;
            private String deviceNumber;
            /**
             * Each asset's checkState string, stored unchanged, with no limit on its values here.
             */
            private String checkState;
            private String useState;
            private String location;
            private String useCompany;
            private String useDepartment;
            /**
             * Any of the eight fields may be null when not set, so display code must check each
             * one.
             */
            private String obtainMode;

            public String getAssetsNum() {
                return assetsNum;
            }

            public void setAssetsNum(String assetsNum) {
                this.assetsNum = assetsNum;
            }

            public String getDeviceNumber() {
                return deviceNumber;
            }

            public void setDeviceNumber(String deviceNumber) {
                this.deviceNumber = deviceNumber;
            }

            public String getCheckState() {
                return checkState;
            }

            public void setCheckState(String checkState) {
                this.checkState = checkState;
            }

            public String getUseState() {
                return useState;
            }

            public void setUseState(String useState) {
                this.useState = useState;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getUseCompany() {
                return useCompany;
            }

            public void setUseCompany(String useCompany) {
                this.useCompany = useCompany;
            }

            public String getUseDepartment() {
                return useDepartment;
            }

            public void setUseDepartment(String useDepartment) {
                this.useDepartment = useDepartment;
            }

            public String getObtainMode() {
                return obtainMode;
            }

            public void setObtainMode(String obtainMode) {
                this.obtainMode = obtainMode;
            }
        }
    }
}
