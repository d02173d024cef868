/*
 * Gives Room one reusable compiled UPDATE: the first bound argument becomes eth_timer on every
 * mining row whose mining_type equals the second.
 */
package app.mining.data;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class EthTimerUpdate extends SharedSQLiteStatement {
    public EthTimerUpdate(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE mining SET eth_timer = ? WHERE mining_type = ?";
    }
}
