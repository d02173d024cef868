/*
 * Implements the daily balance storage on a RoomDatabase table named dailymining, addressed by
 * mining type and date. The constructor builds one insertion adapter and one shared update
 * statement on the same database, and the two write methods reuse them. Both writes run inside a
 * transaction, while findDailyMining runs a pooled read query and maps at most one row. Each of
 * the three methods first checks that it is not inside a suspending transaction.
 */
package app.mining.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DailyMining;


public final class DailyMiningDao_Impl implements DailyMiningDao {

    public final RoomDatabase db;

    public final InsertAdapter insertAdapter;

    public final UpdateStatement updateStatement;

    public DailyMiningDao_Impl(final RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        this.updateStatement = new UpdateStatement(roomDatabase);
    }

    @Override
    public void insert(DailyMining... dailyMinings) {
        this.db.assertNotSuspendingTransaction();
        // One transaction covers the whole batch: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the rows this call already wrote.
        this.db.beginTransaction();
        try {
            insertAdapter.insert(dailyMinings);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateBalance(final double balance, final String todayDate, final String miningType) {
        this.db.assertNotSuspendingTransaction();
        // Indexes 1 to 4 follow the placeholders in order: balance, today_date, mining_type, then
        // today_date again.
        final SupportSQLiteStatement writeStatement = this.updateStatement.acquire();
        writeStatement.bindDouble(1, balance);
        // Slot 2 writes today_date back with the same value the WHERE clause matches, so the row's
        // date does not change.
        if (todayDate == null) {
            writeStatement.bindNull(2);
        } else {
            writeStatement.bindString(2, todayDate);
        }
        // The WHERE clause matches only that type's row of todayDate, so earlier days keep theirs.
        writeStatement.bindString(3, miningType);
        // A null todayDate is bound as SQL NULL, and since NULL never equals a stored value, the
        // update then touches no row.
        if (todayDate == null) {
            writeStatement.bindNull(4);
        } else {
            writeStatement.bindString(4, todayDate);
        }
        this.db.beginTransaction();
        try {
            writeStatement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Releasing in finally hands the shared statement back even when the update throws, so
            // the next acquire can reuse it.
            this.updateStatement.release(writeStatement);
        }
    }

    @Override
    public DailyMining findDailyMining(final String miningType, final String todayDate) {
        // A null todayDate becomes NULL here, which matches no stored date, so the lookup then
        // returns null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dailymining WHERE mining_type = (?) AND today_date = (?)", 2);
        query.bindString(1, miningType);
        if (todayDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, todayDate);
        }
        this.db.assertNotSuspendingTransaction();
        DailyMining dailyMining = null;
        final Cursor cursor = this.db.query(query, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these columns, before any
            // row is read.
            final int autoIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "auto_id");
            final int balanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            final int todayDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "today_date");
            final int miningTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mining_type");
            // Only the first matching row is mapped; with no match dailyMining stays null and null
            // is returned.
            if (cursor.moveToFirst()) {
                dailyMining = new DailyMining();
                dailyMining.autoId = cursor.getInt(autoIdIndex);
                dailyMining.balance = cursor.getDouble(balanceIndex);
                if (cursor.isNull(todayDateIndex)) {
                    dailyMining.todayDate = null;
                } else {
                    dailyMining.todayDate = cursor.getString(todayDateIndex);
                }
                if (cursor.isNull(miningTypeIndex)) {
                    dailyMining.miningType = null;
                } else {
                    dailyMining.miningType = cursor.getString(miningTypeIndex);
                }
            }
            return dailyMining;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    public static final class InsertAdapter extends EntityInsertionAdapter<DailyMining> {

        public InsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // nullif writes an autoId of 0 as NULL and any other value as given; OR ABORT makes a
            // conflicting row fail the statement.
            return "INSERT OR ABORT INTO `DailyMining` (`auto_id`,`balance`,`today_date`,`mining_type`) VALUES (nullif(?, 0),?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement writeStatement, DailyMining dailyMining) {
            // Indexes follow the column list in createQuery; either string binds NULL when unset.
            writeStatement.bindLong(1, dailyMining.autoId);
            writeStatement.bindDouble(2, dailyMining.balance);
            if (dailyMining.todayDate == null) {
                writeStatement.bindNull(3);
            } else {
                writeStatement.bindString(3, dailyMining.todayDate);
            }
            if (dailyMining.miningType == null) {
                writeStatement.bindNull(4);
            } else {
                writeStatement.bindString(4, dailyMining.miningType);
            }
        }
    }

    public static final class UpdateStatement extends SharedSQLiteStatement {

        public UpdateStatement(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // Compiled once per UpdateStatement and reused by updateBalance through acquire and
            // release.
            return "UPDATE dailymining SET balance = (?), today_date = (?) WHERE mining_type = ? AND today_date = (?)";
        }
    }
}
