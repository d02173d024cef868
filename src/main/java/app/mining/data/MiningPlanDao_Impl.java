/*
 * Stores and reads mining plan rows through Room. insertPlans writes whole MiningPlanRecord
 * objects in one transaction via MiningPlanInsertAdapter. updatePlan overwrites every plan column
 * except auto_id on the rows of a given mining type, using the shared MiningPlanUpdate statement.
 * findPlanByType maps the first row of a type back into a MiningPlanRecord. All three run
 * synchronously on the one RoomDatabase given to the constructor, which also builds the adapter
 * and the update statement.
 */
package app.mining.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import entity.MiningPlanRecord;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


public final class MiningPlanDao_Impl implements MiningPlanDao {
    public final RoomDatabase database;
    public final MiningPlanInsertAdapter insertAdapter;
    public final MiningPlanUpdate planUpdate;
    public MiningPlanDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MiningPlanInsertAdapter(database);
        this.planUpdate = new MiningPlanUpdate(database);
    }

    @Override
    public final void insertPlans(MiningPlanRecord... plans) {
        this.database.assertNotSuspendingTransaction();
        // All plans share one transaction, so a failing insert, such as an OR ABORT conflict, also
        // rolls back the plans written before it.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(plans);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updatePlan(String id, String amount, String dailyMining, String planMining, String currencyType, String validity, String expiry,
                                 String createdDate, String title, String speed, String withdrawl, String miningType) {
        this.database.assertNotSuspendingTransaction();
        // The statement is borrowed from the shared holder and released in the finally block
        // below, even if binding or the update throws.
        SupportSQLiteStatement _stmt = this.planUpdate.acquire();
        // Arguments bind to positions 1 to 12 in declaration order, which matches
        // MiningPlanUpdate's SET list with miningType last for the WHERE clause; reordering either
        // side silently writes values into the wrong columns. A null argument clears that column,
        // while a null miningType compares with NULL, matches no row and changes nothing.
        if(id == null){
            _stmt.bindNull(1);
        }else{
            _stmt.bindString(1, id);
        }
        if(amount == null){
            _stmt.bindNull(2);
        }else{
            _stmt.bindString(2, amount);
        }
        if(dailyMining == null){
            _stmt.bindNull(3);
        }else{
            _stmt.bindString(3, dailyMining);
        }
        if(planMining == null){
            _stmt.bindNull(4);
        }else{
            _stmt.bindString(4, planMining);
        }
        if(currencyType == null){
            _stmt.bindNull(5);
        }else{
            _stmt.bindString(5, currencyType);
        }
        if(validity == null){
            _stmt.bindNull(6);
        }else{
            _stmt.bindString(6, validity);
        }
        if(expiry == null){
            _stmt.bindNull(7);
        }else{
            _stmt.bindString(7, expiry);
        }
        if(createdDate == null){
            _stmt.bindNull(8);
        }else{
            _stmt.bindString(8, createdDate);
        }
        if(title == null){
            _stmt.bindNull(9);
        }else{
            _stmt.bindString(9, title);
        }
        if(speed == null){
            _stmt.bindNull(10);
        }else{
            _stmt.bindString(10, speed);
        }
        if(withdrawl == null){
            _stmt.bindNull(11);
        }else{
            _stmt.bindString(11, withdrawl);
        }
        if(miningType == null){
            _stmt.bindNull(12);
        }else{
            _stmt.bindString(12, miningType);
        }
        // If several rows share the mining type, all get the same values; if none do, nothing
        // changes and the returned count is ignored.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, and the statement is
            // released afterwards so the next updatePlan can reuse it.
            this.database.endTransaction();
            this.planUpdate.release(_stmt);
        }
    }

    @Override
    public final MiningPlanRecord findPlanByType(String type) {
        // As in MiningDao's lookups, there is no ORDER BY, so only the first row the cursor yields
        // is mapped.
        final String _sql = "SELECT * FROM miningplan WHERE mining_type = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Unlike MiningDao's lookups, a null type is bound as NULL. Since mining_type = NULL is
        // never true in SQL, the method then returns null.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement, null);
        try {
            // Indexes are resolved by name, so their order here need not match the table; a
            // missing column throws before any row is read.
            final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfDailyMining = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_mining");
            final int _cursorIndexOfPlanMining = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_mining");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfWithdrawl = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawl");
            final int _cursorIndexOfMiningType = CursorUtil.getColumnIndexOrThrow(_cursor, "mining_type");
            final MiningPlanRecord _result;
            if (_cursor.moveToFirst()) {
                // Values are read into locals first because MiningPlanRecord takes them through
                // its constructor rather than by field assignment.
                final java.lang.String _tmpValidity;
                if (_cursor.isNull(_cursorIndexOfValidity)) {
                    _tmpValidity = null;
                } else {
                    _tmpValidity = _cursor.getString(_cursorIndexOfValidity);
                }
                final java.lang.String _tmpExpiry;
                if (_cursor.isNull(_cursorIndexOfExpiry)) {
                    _tmpExpiry = null;
                } else {
                    _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
                }
                final java.lang.String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                final java.lang.String _tmpDailyMining;
                if (_cursor.isNull(_cursorIndexOfDailyMining)) {
                    _tmpDailyMining = null;
                } else {
                    _tmpDailyMining = _cursor.getString(_cursorIndexOfDailyMining);
                }
                final java.lang.String _tmpPlanMining;
                if (_cursor.isNull(_cursorIndexOfPlanMining)) {
                    _tmpPlanMining = null;
                } else {
                    _tmpPlanMining = _cursor.getString(_cursorIndexOfPlanMining);
                }
                final java.lang.String _tmpCurrencyType;
                if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
                    _tmpCurrencyType = null;
                } else {
                    _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
                }
                final java.lang.String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final java.lang.String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                final java.lang.String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final java.lang.String _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                } else {
                    _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                }
                final java.lang.String _tmpWithdrawl;
                if (_cursor.isNull(_cursorIndexOfWithdrawl)) {
                    _tmpWithdrawl = null;
                } else {
                    _tmpWithdrawl = _cursor.getString(_cursorIndexOfWithdrawl);
                }
                final java.lang.String _tmpMiningType;
                if (_cursor.isNull(_cursorIndexOfMiningType)) {
                    _tmpMiningType = null;
                } else {
                    _tmpMiningType = _cursor.getString(_cursorIndexOfMiningType);
                }
                // The constructor's argument order (amount, dailyMining, planMining, currencyType,
                // id, validity, expiry, createdDate, title, speed, withdrawl, miningType) differs
                // from the read order above, so swapping two locals here would store, for example,
                // the expiry text as validity without any error. autoId is not a constructor
                // argument, so it is assigned afterwards.
                _result = new MiningPlanRecord(_tmpAmount,_tmpDailyMining,_tmpPlanMining,_tmpCurrencyType,_tmpId,_tmpValidity,_tmpExpiry,_tmpCreatedDate,_tmpTitle,_tmpSpeed,_tmpWithdrawl,_tmpMiningType);
                _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
            } else {
                // A type with no row returns null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released on every path, including a
            // missing-column exception.
            _cursor.close();
            _statement.release();
        }
    }
}
