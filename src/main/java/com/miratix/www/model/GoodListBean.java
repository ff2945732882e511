/*
 * Holds a list of goods under a message and status code; each row has an int id, a description and
 * two prices of different types.
 */
package com.miratix.www.model;

import java.util.List;

public class GoodListBean {

    private String msg;
    private int code;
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

    public static class DataBean {

        private int id;
        private String goodsInfo;
        /**
         * A double, so an unset price reads 0.0. Binary floating point can't hold most decimal
         * fractions exactly, e.g. 0.1 + 0.2 gives 0.30000000000000004, so display code should
         * round.
         */
        private double presentPrice;
        /**
         * Unlike presentPrice this price is text, so comparing the two needs originalPrice parsed
         * first, and an unset value here stays null rather than 0.
         */
        private String originalPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public double getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(double presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
