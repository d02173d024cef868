/*
 * Maps a reply with a status and a list of records, each holding an id, a user id, an order id, an
 * order date, a reason and a creation date as strings. No field carries @SerializedName, so a
 * name-based mapper must find JSON keys spelled exactly like the snake_case field names. This
 * model has no msg field.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

public class RefundListPojo {

    private String status;
    /**
     * Stored and returned without copying. It is null when the reply has no data key.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without a RefundListPojo instance.
     */
    public static class DataBean {
        private String id;
        private String user_id;
        private String order_id;
        /**
         * order_date and created_date are separate strings; neither is parsed or compared with the
         * other here.
         */
        private String order_date;
        private String reason;
        private String created_date;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getReason() {
            return reason;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }
    }
}
