/*
 * Single-method callback that passes one String to the implementer through onDataReceived.
 */
package com.mellanor.speedmine.Interface;

public interface ServiceListner {
    void onDataReceived(String data);
}
