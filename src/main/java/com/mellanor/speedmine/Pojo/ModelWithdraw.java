/*
 * Gson target for the withdraw history reply read by RedeemHistoryActivity, which checks status
 * against "1", shows msg and lists data. Every value, the status included, is kept as a string.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

/**
 * Withdrawal history: each request with its address (detail) and status "0", "1" or "2".
 */
public class ModelWithdraw {

    private String status;
    private String msg;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Field names such as created_date match the JSON keys as written, because Gson maps fields by
     * name here.
     */
    public static class Data {
        private String id;
        private String created_date;
        private String method;
        private String amount;
        private String detail;
        private String status;

        public String getId() {
            return id;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getMethod() {
            return method;
        }

        public String getAmount() {
            return amount;
        }

        public String getDetail() {
            return detail;
        }

        public String getStatus() {
            return status;
        }
    }
}
