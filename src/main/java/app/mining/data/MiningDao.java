/*
 * Reads and writes the mining table through Room. insert stores whole MiningRecord rows, and
 * findByType and findLatestByType map the first matching row back into a MiningRecord. Four update
 * methods each change one column on the rows of a mining type fixed in code. Each update borrows a
 * compiled statement from its SharedSQLiteStatement field, binds the value and then the type, runs
 * it inside a transaction and hands it back. Every method runs synchronously on the one
 * RoomDatabase given to the constructor, which also builds all the statement holders.
 */
package app.mining.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import entity.MiningRecord;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


public final class MiningDao implements MiningRecordDao {
    public final RoomDatabase database;
    public final MiningInsertAdapter insertAdapter;
    /**
     * Each holder compiles its UPDATE once and lends it out through acquire and release, so
     * repeated calls can reuse it instead of preparing the SQL again.
     */
    public final BtcTimerUpdate btcTimerUpdate;
    public final EthTimerUpdate ethTimerUpdate;
    public final BtcValueUpdate btcValueUpdate;
    public final EthValueUpdate ethValueUpdate;

    public MiningDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MiningInsertAdapter(database);
        this.btcTimerUpdate = new BtcTimerUpdate(database);
        this.ethTimerUpdate = new EthTimerUpdate(database);
        this.btcValueUpdate = new BtcValueUpdate(database);
        this.ethValueUpdate = new EthValueUpdate(database);
    }

    @Override
    public final void insert(MiningRecord... records) {
        // This is Room's check that a blocking call is not made from within a suspending
        // transaction; it runs before the transaction opens, so misuse fails without touching the
        // database.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole batch. If any record's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the records already
        // written, so three records either all land or none do.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final MiningRecord findByType(String type) {
        // The parenthesised placeholder is plain equality. With no ORDER BY or LIMIT, several rows
        // may match, and only the first the cursor returns is used.
        final String _sql = "SELECT * FROM mining WHERE mining_type = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement, null);
        try {
            // Column indexes are looked up by name once, before reading, so the mapping does not
            // depend on the table's column order; a missing column makes getColumnIndexOrThrow
            // throw instead of reading the wrong field.
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfBtcTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "btc_timer");
            final int _cursorIndexOfBtcMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "btc_mining_value");
            final int _cursorIndexOfBchTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "bch_timer");
            final int _cursorIndexOfBchMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bch_mining_value");
            final int _cursorIndexOfEthTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "eth_timer");
            final int _cursorIndexOfEthMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eth_mining_value");
            final int _cursorIndexOfMiningType = CursorUtil.getColumnIndexOrThrow(_cursor, "mining_type");
            final MiningRecord _result;
            // An empty result skips the mapping and returns null, so callers must handle a type
            // that has no row.
            if (_cursor.moveToFirst()) {
                _result = new MiningRecord();
                _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
                // Each text column is checked with isNull first, so a stored NULL stays null in
                // the record field.
                if (_cursor.isNull(_cursorIndexOfBtcTimer)) {
                    _result.btcTimer = null;
                } else {
                    _result.btcTimer = _cursor.getString(_cursorIndexOfBtcTimer);
                }
                if (_cursor.isNull(_cursorIndexOfBtcMiningValue)) {
                    _result.btcMiningValue = null;
                } else {
                    _result.btcMiningValue = _cursor.getString(_cursorIndexOfBtcMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfBchTimer)) {
                    _result.bchTimer = null;
                } else {
                    _result.bchTimer = _cursor.getString(_cursorIndexOfBchTimer);
                }
                if (_cursor.isNull(_cursorIndexOfBchMiningValue)) {
                    _result.bchMiningValue = null;
                } else {
                    _result.bchMiningValue = _cursor.getString(_cursorIndexOfBchMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfEthTimer)) {
                    _result.ethTimer = null;
                } else {
                    _result.ethTimer = _cursor.getString(_cursorIndexOfEthTimer);
                }
                if (_cursor.isNull(_cursorIndexOfEthMiningValue)) {
                    _result.ethMiningValue = null;
                } else {
                    _result.ethMiningValue = _cursor.getString(_cursorIndexOfEthMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfMiningType)) {
                    _result.miningType = null;
                } else {
                    _result.miningType = _cursor.getString(_cursorIndexOfMiningType);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void updateBtcTotal(String btcTimer) {
        this.database.assertNotSuspendingTransaction();
        // The borrowed statement must go back through release, which the finally block does even
        // if the update throws.
        SupportSQLiteStatement _stmt = this.btcTimerUpdate.acquire();
        // Position 1 carries the new btc_timer value; a null argument is stored as SQL NULL.
        if(btcTimer == null){
            _stmt.bindNull(1);
        }else{
            _stmt.bindString(1, btcTimer);
        }
        // the new value goes to the row of the fixed mining type
        _stmt.bindString(2, "btc");
        // The update runs in its own transaction. When no row has mining_type btc, nothing changes
        // and no error is raised, because the affected-row count from executeUpdateDelete is
        // discarded.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // change is rolled back before the statement goes back to its holder.
            this.database.endTransaction();
            this.btcTimerUpdate.release(_stmt);
        }
    }

    @Override
    public final MiningRecord findLatestByType(String type) {
        // This method runs the same SQL and mapping as findByType, so both return the same first
        // matching row; nothing here orders rows by auto_id or any other column.
        final String _sql = "SELECT * FROM mining WHERE mining_type = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement, null);
        try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfBtcTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "btc_timer");
            final int _cursorIndexOfBtcMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "btc_mining_value");
            final int _cursorIndexOfBchTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "bch_timer");
            final int _cursorIndexOfBchMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bch_mining_value");
            final int _cursorIndexOfEthTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "eth_timer");
            final int _cursorIndexOfEthMiningValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eth_mining_value");
            final int _cursorIndexOfMiningType = CursorUtil.getColumnIndexOrThrow(_cursor, "mining_type");
            final MiningRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new MiningRecord();
                _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
                if (_cursor.isNull(_cursorIndexOfBtcTimer)) {
                    _result.btcTimer = null;
                } else {
                    _result.btcTimer = _cursor.getString(_cursorIndexOfBtcTimer);
                }
                if (_cursor.isNull(_cursorIndexOfBtcMiningValue)) {
                    _result.btcMiningValue = null;
                } else {
                    _result.btcMiningValue = _cursor.getString(_cursorIndexOfBtcMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfBchTimer)) {
                    _result.bchTimer = null;
                } else {
                    _result.bchTimer = _cursor.getString(_cursorIndexOfBchTimer);
                }
                if (_cursor.isNull(_cursorIndexOfBchMiningValue)) {
                    _result.bchMiningValue = null;
                } else {
                    _result.bchMiningValue = _cursor.getString(_cursorIndexOfBchMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfEthTimer)) {
                    _result.ethTimer = null;
                } else {
                    _result.ethTimer = _cursor.getString(_cursorIndexOfEthTimer);
                }
                if (_cursor.isNull(_cursorIndexOfEthMiningValue)) {
                    _result.ethMiningValue = null;
                } else {
                    _result.ethMiningValue = _cursor.getString(_cursorIndexOfEthMiningValue);
                }
                if (_cursor.isNull(_cursorIndexOfMiningType)) {
                    _result.miningType = null;
                } else {
                    _result.miningType = _cursor.getString(_cursorIndexOfMiningType);
                }
            } else {
                // As in findByType, a type with no row yields null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void updateEthMining(String ethMiningValue) {
        this.database.assertNotSuspendingTransaction();
        // This uses the eth_mining_value statement, so only that column of the matching rows
        // changes; the timer and the other coins' columns keep their values.
        SupportSQLiteStatement _stmt = this.ethValueUpdate.acquire();
        if(ethMiningValue == null){
            _stmt.bindNull(1);
        }else{
            _stmt.bindString(1, ethMiningValue);
        }
        // The type is fixed here rather than passed in, so this method can only touch rows whose
        // mining_type is eth.
        _stmt.bindString(2, "eth");
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.ethValueUpdate.release(_stmt);
        }
    }

    @Override
    public final void updateEthTotal(String ethTimer) {
        this.database.assertNotSuspendingTransaction();
        // The flow matches updateEthMining but writes eth_timer, so the two can run in either
        // order; each changes a different column of the eth row.
        SupportSQLiteStatement _stmt = this.ethTimerUpdate.acquire();
        if(ethTimer == null){
            _stmt.bindNull(1);
        }else{
            _stmt.bindString(1, ethTimer);
        }
        _stmt.bindString(2, "eth");
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.ethTimerUpdate.release(_stmt);
        }
    }

    @Override
    public final void updateBtcMining(String btcMiningValue) {
        this.database.assertNotSuspendingTransaction();
        // This writes btc_mining_value on the btc row, the same row whose btc_timer updateBtcTotal
        // writes.
        SupportSQLiteStatement _stmt = this.btcValueUpdate.acquire();
        if(btcMiningValue == null){
            _stmt.bindNull(1);
        }else{
            _stmt.bindString(1, btcMiningValue);
        }
        _stmt.bindString(2, "btc");
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.btcValueUpdate.release(_stmt);
        }
    }
}
