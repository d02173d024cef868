/*
 * Holds Room's reusable UPDATE for miningplan: eleven SET placeholders and then the mining_type
 * match, bound in that order by MiningPlanDao_Impl.updatePlan. auto_id stays untouched.
 */
package app.mining.data;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MiningPlanUpdate extends SharedSQLiteStatement {
    public MiningPlanUpdate(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE miningplan SET id = ?,amount = ?,daily_mining = ?, plan_mining = ?, currency_type= ?,"+
                " validity= ?,expiry= ? , created_date= ?, title= ?, speed = ?,withdrawl = ?"+
                " WHERE mining_type = ?";
    }
}
