package app.mining.data;

import androidx.room.RoomDatabase;

import app.mining.model.MiningPlanRecord;

import app.mediator.j_2;

import f1.f_2;

/**
 * Insert binding for MiningPlanRecord. `MiningPlan` and `miningplan` are the same table because
 * SQLite table names ignore case.
 */
public final class MiningPlanInsertAdapter extends j_2 {
    @Override
    public final String b() {
        // Here auto_id is the third column, so its nullif placeholder is index 3, not 1 as in the
        // Mining insert. An autoId of 0 becomes NULL for the database to assign; OR ABORT fails
        // the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `MiningPlan` (`validity`,`expiry`,`auto_id`,`amount`,`daily_mining`,`plan_mining`,"+
                "`currency_type`,`id`,`created_date`,`title`,`speed`,`withdrawl`,`mining_type`) VALUES (?,?,nullif(?, 0),?,"+
                "?,?,?,?,?,?,?,?,?)";
    }

    public MiningPlanInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void d(f_2 compiledStatement, Object record) {
        final MiningPlanRecord miningPlanRecord = (MiningPlanRecord) record;
        // Bind indices follow the column list: 1 validity, 2 expiry, 3 auto_id, then 4 amount
        // through 13 mining_type.
        if(miningPlanRecord.validity == null){
            compiledStatement.s0(1);
        }else{
            compiledStatement.u(1, miningPlanRecord.validity);
        }
        if(miningPlanRecord.expiry == null){
            compiledStatement.s0(2);
        }else{
            compiledStatement.u(2, miningPlanRecord.expiry);
        }

        compiledStatement.T(3, miningPlanRecord.autoId);
        if(miningPlanRecord.amount == null){
            compiledStatement.s0(4);
        }else{
            compiledStatement.u(4, miningPlanRecord.amount);
        }
        if(miningPlanRecord.dailyMining == null){
            compiledStatement.s0(5);
        }else{
            compiledStatement.u(5, miningPlanRecord.dailyMining);
        }
        if(miningPlanRecord.planMining == null){
            compiledStatement.s0(6);
        }else{
            compiledStatement.u(6, miningPlanRecord.planMining);
        }
        if(miningPlanRecord.currencyType == null){
            compiledStatement.s0(7);
        }else{
            compiledStatement.u(7, miningPlanRecord.currencyType);
        }
        if(miningPlanRecord.id == null){
            compiledStatement.s0(8);
        }else{
            compiledStatement.u(8, miningPlanRecord.id);
        }
        if(miningPlanRecord.createdDate == null){
            compiledStatement.s0(9);
        }else{
            compiledStatement.u(9, miningPlanRecord.createdDate);
        }
        if(miningPlanRecord.title == null){
            compiledStatement.s0(10);
        }else{
            compiledStatement.u(10, miningPlanRecord.title);
        }
        if(miningPlanRecord.speed == null){
            compiledStatement.s0(11);
        }else{
            compiledStatement.u(11, miningPlanRecord.speed);
        }
        if(miningPlanRecord.withdrawl == null){
            compiledStatement.s0(12);
        }else{
            compiledStatement.u(12, miningPlanRecord.withdrawl);
        }
        if(miningPlanRecord.miningType == null){
            compiledStatement.s0(13);
        }else{
            compiledStatement.u(13, miningPlanRecord.miningType);
        }
    }
}
