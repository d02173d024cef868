/*
 * Runnable that calls updateEthLabel on its task: kind 0 casts the task to HomeTimerTask and any
 * other kind to UpgradeTimerTask, so a mismatched task throws ClassCastException.
 */
package com.mellanor.speedmine.Fragment;

import java.util.TimerTask;

public final class TimerTaskRunner implements Runnable {
    public final int kind;
    public final TimerTask task;

    public TimerTaskRunner(TimerTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((HomeTimerTask) this.task).updateEthLabel();
                return;
            }
            default: {
                ((UpgradeTimerTask) this.task).updateEthLabel();
                return;
            }
        }
    }
}
