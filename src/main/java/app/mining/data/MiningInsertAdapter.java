package app.mining.data;

import androidx.room.RoomDatabase;

import app.mining.model.MiningRecord;

import app.mediator.j_2;

import f1.f_2;

/**
 * Insert binding for MiningRecord. SQLite table names ignore case, so `Mining` here and `mining`
 * in the queries name the same table.
 */
public final class MiningInsertAdapter extends j_2 {
    @Override
    public final String b() {
        // OR ABORT fails the statement on a constraint conflict; inside updateRecords that rolls
        // back the whole batch. nullif turns an autoId of 0 into NULL so the database can assign
        // the key, while an autoId of 5 is inserted as 5.
        return "INSERT OR ABORT INTO `Mining` (`auto_id`,`btc_timer`,`btc_mining_value`,`bch_timer`,`bch_mining_value`,`eth_timer`,`eth_mining_value`,`mining_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    public MiningInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void d(f_2 compiledStatement, Object record) {
        final MiningRecord mining = (MiningRecord) record;

        // Bind index n fills the n-th column of the list above, so changing that list means
        // renumbering every bind below.
        compiledStatement.T(1, mining.autoId);

        if(mining.btcTimer == null){
            compiledStatement.s0(2);
        }else{
            compiledStatement.u(2, mining.btcTimer);
        }
        if(mining.btcMiningValue == null){
            compiledStatement.s0(3);
        }else{
            compiledStatement.u(3, mining.btcMiningValue);
        }
        if(mining.bchTimer == null){
            compiledStatement.s0(4);
        }else{
            compiledStatement.u(4, mining.bchTimer);
        }
        if(mining.bchMiningValue == null){
            compiledStatement.s0(5);
        }else{
            compiledStatement.u(5, mining.bchMiningValue);
        }
        if(mining.ethTimer == null){
            compiledStatement.s0(6);
        }else{
            compiledStatement.u(6, mining.ethTimer);
        }
        if(mining.ethMiningValue == null){
            compiledStatement.s0(7);
        }else{
            compiledStatement.u(7, mining.ethMiningValue);
        }
        if(mining.miningType == null){
            compiledStatement.s0(8);
        }else{
            compiledStatement.u(8, mining.miningType);
        }
    }
}
