/*
 * Maps a reply carrying a status, a msg and a list of DataBean records. Each record holds an id, a
 * merchant id, a licence key and a creation date, all as strings.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InAppPurchaseModel {
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so no enclosing InAppPurchaseModel instance is needed.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("merchant_id")
        private String merchantId;
        /**
         * Stored exactly as received, with no format check or trimming.
         */
        @SerializedName("licence_key")
        private String licenceKey;
        @SerializedName("created_date")
        private String createdDate;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getLicenceKey() {
            return licenceKey;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLicenceKey(String licenceKey) {
            this.licenceKey = licenceKey;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
