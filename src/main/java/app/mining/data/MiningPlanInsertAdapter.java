/*
 * Binds a MiningPlanRecord to a thirteen-column INSERT into the miningplan table for Room's
 * insertion adapter, which MiningPlanDao_Impl.insertPlans drives inside its transaction.
 * createQuery fixes the column order, and bind fills the placeholders in that same order, once per
 * record.
 */
package app.mining.data;

import androidx.room.RoomDatabase;

import entity.MiningPlanRecord;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MiningPlanInsertAdapter extends EntityInsertionAdapter<MiningPlanRecord> {
    /**
     * OR ABORT makes a constraint conflict fail the insert with an exception. auto_id sits third,
     * so only the third placeholder is wrapped in nullif: an autoId of 0 becomes NULL, while 7 is
     * stored as 7. `MiningPlan` and the lowercase name used by the queries refer to one table,
     * since SQLite ignores case in table names.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `MiningPlan` (`validity`,`expiry`,`auto_id`,`amount`,`daily_mining`,`plan_mining`,"+
                "`currency_type`,`id`,`created_date`,`title`,`speed`,`withdrawl`,`mining_type`) VALUES (?,?,nullif(?, 0),?,"+
                "?,?,?,?,?,?,?,?,?)";
    }

    public MiningPlanInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement compiledStatement, MiningPlanRecord miningPlanRecord) {
        // Positions follow the column list in createQuery, not the field order of MiningPlanRecord
        // or its constructor, which is why validity and expiry come first and autoId third.
        if(miningPlanRecord.validity == null){
            compiledStatement.bindNull(1);
        }else{
            compiledStatement.bindString(1, miningPlanRecord.validity);
        }
        if(miningPlanRecord.expiry == null){
            compiledStatement.bindNull(2);
        }else{
            compiledStatement.bindString(2, miningPlanRecord.expiry);
        }

        // autoId is always bound as a number, and nullif in the SQL handles the zero case.
        compiledStatement.bindLong(3, miningPlanRecord.autoId);
        // Positions 4 to 13 bind SQL NULL for a null field and the field's string otherwise.
        if(miningPlanRecord.amount == null){
            compiledStatement.bindNull(4);
        }else{
            compiledStatement.bindString(4, miningPlanRecord.amount);
        }
        if(miningPlanRecord.dailyMining == null){
            compiledStatement.bindNull(5);
        }else{
            compiledStatement.bindString(5, miningPlanRecord.dailyMining);
        }
        if(miningPlanRecord.planMining == null){
            compiledStatement.bindNull(6);
        }else{
            compiledStatement.bindString(6, miningPlanRecord.planMining);
        }
        if(miningPlanRecord.currencyType == null){
            compiledStatement.bindNull(7);
        }else{
            compiledStatement.bindString(7, miningPlanRecord.currencyType);
        }
        if(miningPlanRecord.id == null){
            compiledStatement.bindNull(8);
        }else{
            compiledStatement.bindString(8, miningPlanRecord.id);
        }
        if(miningPlanRecord.createdDate == null){
            compiledStatement.bindNull(9);
        }else{
            compiledStatement.bindString(9, miningPlanRecord.createdDate);
        }
        if(miningPlanRecord.title == null){
            compiledStatement.bindNull(10);
        }else{
            compiledStatement.bindString(10, miningPlanRecord.title);
        }
        if(miningPlanRecord.speed == null){
            compiledStatement.bindNull(11);
        }else{
            compiledStatement.bindString(11, miningPlanRecord.speed);
        }
        if(miningPlanRecord.withdrawl == null){
            compiledStatement.bindNull(12);
        }else{
            compiledStatement.bindString(12, miningPlanRecord.withdrawl);
        }
        if(miningPlanRecord.miningType == null){
            compiledStatement.bindNull(13);
        }else{
            compiledStatement.bindString(13, miningPlanRecord.miningType);
        }
    }
}
