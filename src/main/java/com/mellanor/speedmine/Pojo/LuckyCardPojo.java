/*
 * Maps a reply with a status string and one DataBean. The DataBean holds three int flags or counts
 * (fullscreen, task, banner), a double value, and a message string paired by name with each int.
 * Under Gson an absent numeric key leaves 0 or 0.0, so a caller cannot tell a missing key from an
 * explicit zero.
 */
package com.mellanor.speedmine.Pojo;

import com.google.gson.annotations.SerializedName;

public class LuckyCardPojo {

    /**
     * Null when the reply has no data key, so getData().getValue() would then throw a
     * NullPointerException.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("status")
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
         * An int field. Gson reads a JSON 1 or "1" as 1, but a fraction such as 1.5 makes the
         * whole parse fail.
         */
        @SerializedName("fullscreen")
        private int fullscreen;
        /**
         * A double, so fractional input keeps its digits (2.5 stays 2.5), and a missing key gives
         * 0.0.
         */
        @SerializedName("value")
        private double value;
        @SerializedName("task")
        private int task;
        @SerializedName("banner")
        private int banner;

        /**
         * Only paired with fullscreen by name; nothing ties the text to the number's value.
         */
        @SerializedName("fullscreen_msg")
        private String fullscreen_msg;

        @SerializedName("task_msg")
        private String task_msg;

        @SerializedName("banner_msg")
        private String banner_msg;


        public int getBanner() {
            return banner;
        }

        public String getBanner_msg() {
            return banner_msg;
        }

        public int getFullscreen() {
            return fullscreen;
        }

        public String getFullscreen_msg() {
            return fullscreen_msg;
        }

        public int getTask() {
            return task;
        }

        public String getTask_msg() {
            return task_msg;
        }

        public double getValue() {
            return value;
        }

        public void setBanner(int banner) {
            this.banner = banner;
        }

        public void setBanner_msg(String banner_msg) {
            this.banner_msg = banner_msg;
        }

        public void setFullscreen(int fullscreen) {
            this.fullscreen = fullscreen;
        }

        public void setFullscreen_msg(String fullscreen_msg) {
            this.fullscreen_msg = fullscreen_msg;
        }

        public void setTask(int task) {
            this.task = task;
        }

        public void setTask_msg(String task_msg) {
            this.task_msg = task_msg;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
