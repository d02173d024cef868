/*
 * Wraps a status and a single DataBean for a created order: amount, cftoken, message, order
 * currency, order id and an inner status. With no @SerializedName annotations, the JSON keys must
 * equal the Java field names, including camelCase orderCurrency and orderId.
 */
package com.mellanor.speedmine.Pojo;

public class CashFreeCreateOrderPojo {

    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Kept as text. A caller needing a number must parse it, and Double.parseDouble throws on
         * null or non-numeric input.
         */
        private String amount;
        private String cftoken;
        private String message;
        private String orderCurrency;
        private String orderId;
        /**
         * Separate from the wrapper's status one level up. The two are read from different JSON
         * objects and are not kept in step here.
         */
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getCftoken() {
            return cftoken;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderCurrency() {
            return orderCurrency;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCftoken(String cftoken) {
            this.cftoken = cftoken;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderCurrency(String orderCurrency) {
            this.orderCurrency = orderCurrency;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
