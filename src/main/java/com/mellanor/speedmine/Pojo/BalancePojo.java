/*
 * Holds a status string and one DataBean that pairs a deposit value with an int winning. No field
 * carries @SerializedName, so a name-based JSON mapper must find the keys data, status, deposit
 * and winning spelled exactly like this.
 */
package com.mellanor.speedmine.Pojo;

public class BalancePojo {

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
         * Typed as Object. Under Gson, a JSON number arrives as a Double (25 becomes 25.0), a
         * string arrives as a String and an object arrives as a map, so callers must check the
         * type before using it.
         */
        private Object deposit;
        private int winning;

        public Object getDeposit() {
            return deposit;
        }

        public int getWinning() {
            return winning;
        }

        public void setDeposit(Object deposit) {
            this.deposit = deposit;
        }

        public void setWinning(int winning) {
            this.winning = winning;
        }
    }
}
