/*
 * Single-method callback that passes one int value to the implementer through onDataReceived.
 */
package com.mellanor.speedmine.Interface;

public interface OnClickInterface {
    void onDataReceived(int value);
}
