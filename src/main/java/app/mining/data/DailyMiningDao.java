/*
 * Declares per-day balance storage: lookup by type and date, bulk insert and balance update.
 */
package app.mining.data;

import entity.DailyMining;

public interface DailyMiningDao {

    DailyMining findDailyMining(String miningType, String todayDate);

    void insert(DailyMining... dailyMinings);

    void updateBalance(double balance, String todayDate, String miningType);
}
