package com.mellanor.speedmine.Pojo;

/**
 * Plain reply of the calls that only report success: status "1" or "0" and a message.
 */
public class SuccessModel {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
