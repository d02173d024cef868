/*
 * Stores and reads one Wallet row per mining type through Room's SQLite statements. Writes go
 * through an insert adapter and two shared UPDATE statements, each run inside its own transaction,
 * while findByType maps the first matching row into a WalletRecord field by field. bindAll is the
 * one place that turns Java strings into bound parameters, binding SQL NULL for null. The order of
 * values in each caller must match its SQL text exactly, because every value after autoId is a
 * string and a swap would go unnoticed.
 */
package app.mining.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.WalletRecord;

/**
 * The Wallet table, one row per mining type, written by hand like the other DAO classes.
 */
public final class WalletDao_Impl implements WalletDao {
    public final RoomDatabase database;
    /**
     * Builds the INSERT for one WalletRecord; binding position 1 is autoId and positions 2 to 13
     * are the twelve text columns in the order of the column list.
     */
    public final EntityInsertionAdapter<WalletRecord> insertAdapter;
    public final SharedSQLiteStatement walletUpdate;
    public final SharedSQLiteStatement balanceUpdate;

    public WalletDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<WalletRecord>(database) {
            @Override
            public String createQuery() {
                // nullif turns an autoId of 0 into NULL, and any other value is inserted as given.
                // OR ABORT makes a constraint conflict throw, which rolls back the transaction
                // opened in insert.
                return "INSERT OR ABORT INTO `Wallet` (`auto_id`,`wallet_address`,`start_time`,`stop_time`,`balance`,`user_id`,`mining_status`,`wallet_type`,`id`,`updated_date`,`created_date`,`today_date`,`mining_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WalletRecord wallet) {
                statement.bindLong(1, wallet.autoId);
                // The values start at index 2 after autoId, so walletAddress lands at 2 and
                // miningType at 13; wallet_type comes before id here, unlike in the UPDATE below.
                bindAll(statement, 2, wallet.walletAddress, wallet.startTime, wallet.stopTime, wallet.balance, wallet.userId, wallet.miningStatus,
                        wallet.walletType, wallet.id, wallet.updatedDate, wallet.createdDate, wallet.todayDate, wallet.miningType);
            }
        };
        this.walletUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Twelve parameters: id first, the ten other columns next, and mining_type last
                // for the WHERE clause; update passes its arguments in this order. Every row with
                // that mining type is overwritten, and auto_id is left as it is.
                return "UPDATE wallet SET id = ?, wallet_address = ?, start_time = ?, stop_time = ?, balance = ?, user_id = ?, mining_status = ?, wallet_type = ?, updated_date = ?, created_date = ?, today_date = ? WHERE mining_type = ?";
            }
        };
        this.balanceUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new balance and parameter 2 the mining type; only the balance
                // column changes.
                return "UPDATE wallet SET balance = ? WHERE mining_type = ?";
            }
        };
    }

    /** Binds the values from the given index on; a null value stores SQL NULL. */
    private static void bindAll(SupportSQLiteProgram program, int first, String... values) {
        // Example: first = 2 with three values binds indexes 2, 3 and 4.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                program.bindNull(first + i);
            } else {
                program.bindString(first + i, values[i]);
            }
        }
    }

    @Override
    public void insert(WalletRecord walletRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(walletRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public WalletRecord findByType(String miningType) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE mining_type = (?)", 1);
        // A null miningType binds NULL; "mining_type = NULL" matches no row, so the method returns
        // null.
        bindAll(statement, 1, miningType);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = this.database.query(statement, null);
        try {
            // Only the first matching row is read; no match returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            WalletRecord wallet = new WalletRecord();
            // Each column index is looked up by name, so a missing column throws instead of
            // mapping the wrong data.
            wallet.autoId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "auto_id"));
            wallet.walletAddress = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wallet_address"));
            wallet.startTime = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "start_time"));
            wallet.stopTime = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "stop_time"));
            wallet.balance = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "balance"));
            wallet.userId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_id"));
            wallet.miningStatus = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mining_status"));
            wallet.walletType = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wallet_type"));
            wallet.id = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
            wallet.updatedDate = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "updated_date"));
            wallet.createdDate = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "created_date"));
            wallet.todayDate = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "today_date"));
            wallet.miningType = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mining_type"));
            return wallet;
        } finally {
            // Closing in finally frees the cursor and the query on every path, including an
            // exception while mapping.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void update(String id, String walletAddress, String startTime, String stopTime, String balance, String userId, String miningStatus,
                       String walletType, String updatedDate, String createdDate, String todayDate, String miningType) {
        execute(this.walletUpdate, id, walletAddress, startTime, stopTime, balance, userId, miningStatus, walletType, updatedDate, createdDate, todayDate, miningType);
    }

    @Override
    public void updateBalance(String balance, String miningType) {
        execute(this.balanceUpdate, balance, miningType);
    }

    /**
     * Shared body of both updates: the values bind from index 1 on, in the order given.
     */
    private void execute(SharedSQLiteStatement update, String... values) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = update.acquire();
        bindAll(statement, 1, values);
        // The write runs in its own transaction, so an exception leaves the row unchanged.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends so later calls can acquire the shared statement
            // again.
            update.release(statement);
        }
    }
}
