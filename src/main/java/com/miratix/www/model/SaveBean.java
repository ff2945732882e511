package com.miratix.www.model;

import java.util.List;

/**
 * Media of stock-taking records kept on the device until uploaded (preference "saves_key").
 */
public class SaveBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A media file kept on the device: type 1 video, 2 image, 3 audio; url is the local path.
     */
    public static class DataBean {

        private String name;
        private int type;
        private String url;
        private String checkOrderId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCheckOrderId() {
            return checkOrderId;
        }

        public void setCheckOrderId(String checkOrderId) {
            this.checkOrderId = checkOrderId;
        }
    }
}
