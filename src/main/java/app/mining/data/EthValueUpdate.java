/*
 * Gives Room one reusable compiled UPDATE: the first bound argument becomes eth_mining_value on
 * every mining row whose mining_type equals the second.
 */
package app.mining.data;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class EthValueUpdate extends SharedSQLiteStatement {
    public EthValueUpdate(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE mining SET eth_mining_value = ? WHERE mining_type = ?";
    }
}
