/*
 * Room database that exposes four DAOs, for mining plans, mining records, the wallet and daily
 * mining. It is created once and shared through a static instance. appDatabase builds it lazily
 * under Constant.DATABASE_NAME and registers the version 1 to 2 migration.
 */
package com.mellanor.speedmine.database;

import android.app.Activity;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mellanor.speedmine.utils.Constant;

import app.mining.data.DailyMiningDao;
import app.mining.data.MiningPlanDao;
import app.mining.data.MiningRecordDao;
import app.mining.data.WalletDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MiningPlanDao miningPlanDao();

    public abstract MiningRecordDao miningDao();

    public abstract WalletDao walletDao();

    public abstract DailyMiningDao dailyMiningDao();

    /**
     * Set on the first appDatabase call and returned to every later caller, whatever Activity they
     * pass.
     */
    private static AppDatabase INSTANCE;

    public static AppDatabase appDatabase(Activity context) {
        if (INSTANCE == null) {
            // allowMainThreadQueries lets DAO calls run on the UI thread instead of Room throwing
            // IllegalStateException.
            INSTANCE = Room.databaseBuilder(context,
                    AppDatabase.class, Constant.DATABASE_NAME)
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }


    /**
     * Runs when a database stored at version 1 is opened at version 2. DEFAULT 0 gives existing
     * rows a value, so the NOT NULL column can be added.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the expiry column to the MiningPlan table
            database.execSQL("ALTER TABLE MiningPlan ADD COLUMN expiry INTEGER NOT NULL DEFAULT 0");
        }
    };
}
