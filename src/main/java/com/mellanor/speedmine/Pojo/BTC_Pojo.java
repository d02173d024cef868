package com.mellanor.speedmine.Pojo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one response list with a status and a message. data and status are static, so every
 * instance shares them. A call to setData or setStatus on any instance changes what getData and
 * getStatus return everywhere, while msg stays per instance.
 */
public class BTC_Pojo implements Serializable {
    /**
     * Java serialization skips static fields, so a serialized copy of this object carries only msg
     * and leaves out data and status.
     */
    @SerializedName("data")
    private static List<DataBean> data;
    @SerializedName("status")
    private static String status;
    @SerializedName("msg")
    private String msg;

    public static List<DataBean> getData() {
        return data;
    }

    public static String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<DataBean> data) {
        BTC_Pojo.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        BTC_Pojo.status = status;
    }

    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_date")
        private String createdDate;

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
