/*
 * Single-method callback that hands one LiveRateModel to the implementer through liveResponse.
 */
package com.mellanor.speedmine.Interface;

import com.mellanor.speedmine.Pojo.LiveRateModel;

public interface LiveCallback {
    void liveResponse(LiveRateModel liveRateModel);
}
