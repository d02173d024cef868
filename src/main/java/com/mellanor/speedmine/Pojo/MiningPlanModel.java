/*
 * Maps a reply with a status, a msg and a list of plan records, each becoming a Data with thirteen
 * string fields. The fields cover identifiers, title, daily, plan and speed figures, amount,
 * currency type, withdrawl, validity, expiry and creation date. Since every figure is text,
 * callers parse amounts, speeds and dates themselves. A missing key leaves its field null, and a
 * missing data key leaves getData() null.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MiningPlanModel {
    /**
     * Shared by reference with callers through getData() and setData(), with no copy in either
     * direction.
     */
    @SerializedName("data")
    private List<Data> data;
    @SerializedName("status")
    private String status;
    /**
     * Has no annotation and no setter. Gson still binds it from the key msg when it parses the
     * reply; nothing else in this class writes it, so otherwise it stays null.
     */
    private String msg;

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

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an enclosing MiningPlanModel.
     */
    public static class Data {
        @SerializedName("id")
        private String id;
        /**
         * product_id is the one key this record has beyond PlanListModel.DataBean. getProductId()
         * returns null when the reply omits it.
         */
        @SerializedName("product_id")
        private String productId;
        @SerializedName("title")
        private String title;
        /**
         * Kept as text, so the server's formatting, such as its decimal places, reaches the caller
         * unchanged. Arithmetic needs an explicit parse that throws on null or non-numeric text.
         */
        @SerializedName("daily_mining")
        private String dailyMining;
        @SerializedName("plan_mining")
        private String planMining;
        /**
         * mining_speed and speed are separate keys. Each is read on its own, and nothing here
         * relates one to the other.
         */
        @SerializedName("mining_speed")
        private String miningSpeed;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_date")
        private String createdDate;
        @SerializedName("speed")
        private String speed;
        /**
         * The key string keeps the spelling withdrawl. Changing the annotation to another spelling
         * would leave this field null for the same reply.
         */
        @SerializedName("withdrawl")
        private String withdrawl;
        @SerializedName("currency_type")
        private String currencyType;
        /**
         * validity and expiry are independent strings. Nothing here derives one from the other or
         * from created_date.
         */
        @SerializedName("validity")
        private String validity;
        @SerializedName("expiry")
        private String expiry;

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public String getDailyMining() {
            return dailyMining;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getId() {
            return id;
        }

        public String getMiningSpeed() {
            return miningSpeed;
        }

        public String getPlanMining() {
            return planMining;
        }

        public String getProductId() {
            return productId;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTitle() {
            return title;
        }

        public String getValidity() {
            return validity;
        }

        public String getWithdrawl() {
            return withdrawl;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public void setDailyMining(String dailyMining) {
            this.dailyMining = dailyMining;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMiningSpeed(String miningSpeed) {
            this.miningSpeed = miningSpeed;
        }

        public void setPlanMining(String planMining) {
            this.planMining = planMining;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setWithdrawl(String withdrawl) {
            this.withdrawl = withdrawl;
        }
    }
}
