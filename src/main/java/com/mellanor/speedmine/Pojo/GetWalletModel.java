/*
 * Maps a JSON reply holding a list of wallet records plus msg and status strings, and each record
 * becomes a Data instance. The record fields use snake_case names identical to their JSON keys.
 * Every value stays a string, including balance, mining_status and the start and stop times. A key
 * missing from the reply leaves its field null, and a missing data key leaves getData() null
 * rather than empty.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetWalletModel {

   /**
    * Stored and handed out by reference, with no copy taken in either setData() or getData().
    */
   @SerializedName("data")
   private List<Data>data;

    @SerializedName("msg")
   private String msg;

    @SerializedName("status")
   private String status;

    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so code outside GetWalletModel must create it through an instance,
     * e.g. model.new Data(). Each Data holds an implicit reference to its enclosing model.
     */
    public class Data {

        /**
         * The balance arrives as text, so converting it for arithmetic is left to the caller. A
         * null or non-numeric value makes Double.parseDouble throw.
         */
        @SerializedName("balance")
        private String balance;

        @SerializedName("id")
        private String id;

        @SerializedName("user_id")
        private String user_id;

        @SerializedName("wallet_address")
        private String wallet_address;

        @SerializedName("wallet_type")
        private String wallet_type;

        /**
         * Kept as the raw string sent by the server, with no check of which values are allowed.
         */
        @SerializedName("mining_status")
        private String mining_status;

        @SerializedName("created_date")
        private String created_date;

        @SerializedName("updated_date")
        private String updated_date;

        @SerializedName("today_date")
        private String today_date;

        /**
         * start_time and stop_time are plain strings with no format enforced here. Comparing or
         * parsing them depends on the caller knowing the format the server uses.
         */
        @SerializedName("start_time")
        private String start_time;

        @SerializedName("stop_time")
        private String stop_time;

        public String getBalance() {
            return balance;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getId() {
            return id;
        }

        public String getMining_status() {
            return mining_status;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getToday_date() {
            return today_date;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWallet_address() {
            return wallet_address;
        }

        public String getWallet_type() {
            return wallet_type;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMining_status(String mining_status) {
            this.mining_status = mining_status;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public void setToday_date(String today_date) {
            this.today_date = today_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWallet_address(String wallet_address) {
            this.wallet_address = wallet_address;
        }

        public void setWallet_type(String wallet_type) {
            this.wallet_type = wallet_type;
        }
    }

}
