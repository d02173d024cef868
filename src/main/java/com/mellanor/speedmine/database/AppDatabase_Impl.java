/*
 * Builds the SQLite open helper for AppDatabase. Its RoomOpenHelper delegate creates or drops the
 * four tables and, on each open, records the connection and starts invalidation tracking for the
 * same table names. clearAllTables empties every table in one transaction. Each DAO is created on
 * first request and cached in a field.
 */
package com.mellanor.speedmine.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mining.data.DailyMiningDao;
import app.mining.data.DailyMiningDao_Impl;
import app.mining.data.MiningDao;
import app.mining.data.MiningPlanDao;
import app.mining.data.MiningPlanDao_Impl;
import app.mining.data.MiningRecordDao;
import app.mining.data.WalletDao;
import app.mining.data.WalletDao_Impl;

/**
 * The database Room opens for AppDatabase, written by hand like its DAO classes: schema version
 * 2 (MIGRATION_1_2 adds MiningPlan.expiry) with the Mining, MiningPlan, DailyMining and Wallet
 * tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table when the tables are created. On open, RoomOpenHelper compares
     * the stored value with this one and fails to open on a mismatch, so it has to change whenever
     * the schema does.
     */
    private static final String IDENTITY_HASH = "speedmine-schema-2";

    /**
     * Cached DAOs, volatile so that one thread's stored instance is seen by the others.
     */
    private volatile MiningPlanDao miningPlanDao;
    private volatile MiningRecordDao miningDao;
    private volatile WalletDao walletDao;
    private volatile DailyMiningDao dailyMiningDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. A database stored at a lower version is upgraded through the
        // migrations in the configuration.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mining` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `btc_timer` TEXT, `btc_mining_value` TEXT, `bch_timer` TEXT, `bch_mining_value` TEXT, `eth_timer` TEXT, `eth_mining_value` TEXT, `mining_type` TEXT)");
                // expiry is NOT NULL DEFAULT 0, so inserts that leave it out store 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MiningPlan` (`validity` TEXT, `expiry` INTEGER NOT NULL DEFAULT 0, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `daily_mining` TEXT, `plan_mining` TEXT, `currency_type` TEXT, `id` TEXT, `created_date` TEXT, `title` TEXT, `speed` TEXT, `withdrawl` TEXT, `mining_type` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DailyMining` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `balance` REAL NOT NULL, `today_date` TEXT, `mining_type` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Wallet` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_address` TEXT, `start_time` TEXT, `stop_time` TEXT, `balance` TEXT, `user_id` TEXT, `mining_status` TEXT, `wallet_type` TEXT, `id` TEXT, `updated_date` TEXT, `created_date` TEXT, `today_date` TEXT, `mining_type` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row under the same id, even if this
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the four data tables; createAllTables builds them again.
                db.execSQL("DROP TABLE IF EXISTS `Mining`");
                db.execSQL("DROP TABLE IF EXISTS `MiningPlan`");
                db.execSQL("DROP TABLE IF EXISTS `DailyMining`");
                db.execSQL("DROP TABLE IF EXISTS `Wallet`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Must run on every open, so queries and the invalidation tracker use this
                // connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the CREATE TABLE names above; writes to them notify the observers
        // of those tables.
        return new InvalidationTracker(this, "Mining", "MiningPlan", "DailyMining", "Wallet");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The finally block ends the transaction and rolls it back if setTransactionSuccessful
            // was never reached, so either all four tables are emptied or none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Mining`");
            db.execSQL("DELETE FROM `MiningPlan`");
            db.execSQL("DELETE FROM `DailyMining`");
            db.execSQL("DELETE FROM `Wallet`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MiningPlanDao miningPlanDao() {
        if (miningPlanDao == null) {
            miningPlanDao = new MiningPlanDao_Impl(this);
        }
        return miningPlanDao;
    }

    @Override
    public MiningRecordDao miningDao() {
        if (miningDao == null) {
            // The MiningDao instance is returned through the MiningRecordDao type.
            miningDao = new MiningDao(this);
        }
        return miningDao;
    }

    @Override
    public WalletDao walletDao() {
        if (walletDao == null) {
            walletDao = new WalletDao_Impl(this);
        }
        return walletDao;
    }

    @Override
    public DailyMiningDao dailyMiningDao() {
        if (dailyMiningDao == null) {
            dailyMiningDao = new DailyMiningDao_Impl(this);
        }
        return dailyMiningDao;
    }
}
