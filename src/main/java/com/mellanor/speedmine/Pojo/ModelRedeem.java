/*
 * Gson target for a list of payouts: a status string plus entries whose amount, date, method and
 * name are all kept as strings. Gson maps each JSON key to the field of the same name, and keys
 * missing from the reply leave the field null.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

/**
 * Recent payouts of one coin.
 */
public class ModelRedeem {

    private String status;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String create_date;
        private String method;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }
    }
}
