/*
 * Receives AddCall's outcome: onLoaded the result, onFailed a message.
 */
package com.mellanor.speedmine.utils;

public interface ErrorListner {
   public void onLoaded(Object object);
    public void onFailed(Object object);
}
