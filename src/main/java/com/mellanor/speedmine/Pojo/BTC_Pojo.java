/*
 * Gson binds a reply with a data array, a status and a msg into this object, and turns each array
 * element into a DataBean. All values are kept as strings exactly as received. A missing key
 * leaves its field null, so callers must handle getData() returning null as well as an empty list.
 */
package com.mellanor.speedmine.Pojo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one response list with a status and a message.
 */
public class BTC_Pojo implements Serializable {
    /**
     * Stored and returned by reference, so a list changed through getData() changes this object's
     * data.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it needs no enclosing BTC_Pojo instance to be constructed.
     */
    public static class DataBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Held as text. A JSON number such as 0.5 is stored as "0.5", and any sum or comparison
         * first needs a parse, which fails on null or non-numeric input.
         */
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
