package app.mining.data;

import androidx.room.RoomDatabase;

import app.mediator.s_2;

public final class BtcTimerUpdate extends s_2 {
    public BtcTimerUpdate(RoomDatabase db) {
        super(db);
    }

    /**
     * Placeholder 1 is the new btc_timer and placeholder 2 the mining type. Every matching row is
     * updated.
     */
    @Override
    public final String b() {
        return "UPDATE mining SET btc_timer = ? WHERE mining_type = ?";
    }
}
