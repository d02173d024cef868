/*
 * Turns each MiningRecord into one row of the mining table for Room's insertion adapter.
 * createQuery supplies the eight-column INSERT, and bind fills its placeholders from a record's
 * fields in the same column order. MiningDao.insert drives it inside its transaction, once per
 * record of a batch.
 */
package app.mining.data;

import androidx.room.RoomDatabase;

import entity.MiningRecord;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MiningInsertAdapter extends EntityInsertionAdapter<MiningRecord> {
    /**
     * `Mining` here and the lowercase mining in MiningDao's queries name the same table, since
     * SQLite ignores case in table names.
     */
    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict; inside insert that rolls
        // back the whole batch. nullif turns an autoId of 0 into NULL so the database can assign
        // the key, while an autoId of 5 is inserted as 5.
        return "INSERT OR ABORT INTO `Mining` (`auto_id`,`btc_timer`,`btc_mining_value`,`bch_timer`,`bch_mining_value`,`eth_timer`,`eth_mining_value`,`mining_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    public MiningInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement compiledStatement, MiningRecord mining) {

        // autoId fills position 1, the only placeholder wrapped in nullif, so it must stay the
        // first bind. It is always bound as a number, never as null.
        compiledStatement.bindLong(1, mining.autoId);

        // Positions 2 to 8 follow the column list in createQuery. Each maps a null field to SQL
        // NULL and any other value to its string.
        if(mining.btcTimer == null){
            compiledStatement.bindNull(2);
        }else{
            compiledStatement.bindString(2, mining.btcTimer);
        }
        if(mining.btcMiningValue == null){
            compiledStatement.bindNull(3);
        }else{
            compiledStatement.bindString(3, mining.btcMiningValue);
        }
        if(mining.bchTimer == null){
            compiledStatement.bindNull(4);
        }else{
            compiledStatement.bindString(4, mining.bchTimer);
        }
        if(mining.bchMiningValue == null){
            compiledStatement.bindNull(5);
        }else{
            compiledStatement.bindString(5, mining.bchMiningValue);
        }
        if(mining.ethTimer == null){
            compiledStatement.bindNull(6);
        }else{
            compiledStatement.bindString(6, mining.ethTimer);
        }
        if(mining.ethMiningValue == null){
            compiledStatement.bindNull(7);
        }else{
            compiledStatement.bindString(7, mining.ethMiningValue);
        }
        if(mining.miningType == null){
            compiledStatement.bindNull(8);
        }else{
            compiledStatement.bindString(8, mining.miningType);
        }
    }
}
