/*
 * Runs on each tick of the ETH mining timer. While today's daily-mining balance is below the
 * minimum, each tick adds a fixed satoshi step to the in-memory ETH counter held by
 * NotificationService3. It then saves both the mined value and the wallet-plus-mined total into
 * the ETH mining record, advances today's daily balance, and refreshes the home label and the
 * notification text. Once the daily balance reaches the minimum, it asks the owning Home_N to stop
 * ETH mining instead. It reaches the database, formatters, activity and binding through the outer
 * fragment, so those fields must be set whenever the timer fires.
 */
package com.mellanor.speedmine.Fragment;

import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.NotificationService3;

import entity.DailyMining;
import entity.MiningRecord;

import java.util.TimerTask;

class HomeTimerTask extends TimerTask {
    /**
     * Day key, such as "2024-01-31" in yyyy-MM-dd form, that getTimer chose; it selects today's
     * daily-mining row.
     */
    private final String dateKey;
    /**
     * Daily cap in satoshi; a plan daily value of "0.00005" arrives here as 5000, and ticks credit
     * nothing once the day's balance reaches it.
     */
    private final double minimumValue;
    /**
     * Satoshi credited per tick; getTimer is always given 1 by the service connection.
     */
    private final double satoshi;

    /**
     * Fragment whose db, format, format2, activity, binding and item_drop this task reads on the
     * timer thread.
     */
    private final Home_N outer;

    HomeTimerTask(Home_N home_n, String dateKey, double minimumValue, double satoshi) {
        this.outer = home_n;
        this.dateKey = dateKey;
        this.minimumValue = minimumValue;
        this.satoshi = satoshi;
    }

    @Override
    public void run() {
        // Offline ticks return at once, so nothing accrues without a network.
        if (AndroidUtils.isNetworkAvailable(this.outer.activity)) {
            // With no row for today, the else branch only inserts one, so the first tick of a new
            // day creates the row and credits nothing.
            if (this.outer.db.dailyMiningDao().findDailyMining("eth", this.dateKey) != null) {
                if (this.outer.db.dailyMiningDao().findDailyMining("eth", this.dateKey).balance < this.minimumValue) {
                    // The counter is reloaded from the stored record on every tick, so the
                    // database, not the static counter, carries the running value between ticks;
                    // an empty or missing value counts as zero.
                    String ethMiningValue = this.outer.db.miningDao().findByType("eth") == null ? "" : this.outer.db.miningDao().findByType("eth").ethMiningValue;
                    if (ethMiningValue.isEmpty()) {
                        ethMiningValue = "0.00000000";
                    }
                    // Example: a stored value of "120" and a step of 1 leave the counter at 121.0.
                    NotificationService3.counter = Double.parseDouble(ethMiningValue);
                    NotificationService3.counter = NotificationService3.counter + this.satoshi;
                    // Wallet balance in satoshi, as last synced into the wallet row; it is only
                    // added for display and is never written back here.
                    double ethBalance = Double.parseDouble(this.outer.db.walletDao().findByType("eth").balance);
                    // The "#.##########" pattern drops trailing zeros, so 121.0 becomes "121".
                    Constants.mining_timer_3 = this.outer.format.format(NotificationService3.counter);
                    // Insert-or-update keeps exactly one ETH mining row: a new row is made only
                    // when none exists yet.
                    if (this.outer.db.miningDao().findByType("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.ethMiningValue = Constants.mining_timer_3;
                        mining.miningType = "eth";
                        this.outer.db.miningDao().insert(mining);
                    } else {
                        this.outer.db.miningDao().updateEthMining(Constants.mining_timer_3);
                    }
                    
                    // The shared string is overwritten with the total, which is what
                    // updateEthLabel and the fragment's balance thread display; with the counter
                    // at 121 and a wallet of 500 it becomes "621".
                    Constants.mining_timer_3 = this.outer.format.format(NotificationService3.counter + ethBalance);
                    // Same insert-or-update rule, this time for the total column.
                    if (this.outer.db.miningDao().findByType("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.ethTimer = Constants.mining_timer_3;
                        mining.miningType = "eth";
                        this.outer.db.miningDao().insert(mining);
                    } else {
                        this.outer.db.miningDao().updateEthTotal(Constants.mining_timer_3);
                    }

                    // Notification text in whole coins with eight decimals: 621 / 100,000,000
                    // gives "0.00000621".
                    String timerText = this.outer.format2.format((NotificationService3.counter + ethBalance) / 1E08);
                    // Advancing the daily balance by the same step is what lets the cap check
                    // above end the day's mining.
                    this.outer.db.dailyMiningDao().updateBalance(this.outer.db.dailyMiningDao().findDailyMining("eth", this.dateKey).balance + this.satoshi, this.dateKey, "eth");
                    if (this.outer.activity != null) {
                        // The timer thread may not touch views, so the label update is posted to
                        // the UI thread.
                        this.outer.activity.runOnUiThread(this::updateEthLabel);
                    }
                    NotificationService3.remoteContentViews.setTextViewText(R.id.bitCoinMiner, timerText);
                    // Reposting with id 3 replaces the existing notification with the new text
                    // rather than adding another.
                    NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());

                } else {
                    // Cap reached: the fragment stops ETH mining with start and updateUI both
                    // false, which unbinds the service and pushes the new total to the server.
                    String address = this.outer.db.walletDao().findByType("eth").id;
                    this.outer.callstartStopMining(address, false, false);
                }
            } else {
                // The new row's starting balance comes from the DailyMining constructor.
                DailyMining mining = new DailyMining(this.dateKey, "eth");
                this.outer.db.dailyMiningDao().insert(mining);
            }
        }
    }

    /**
     * Writes the label only while ETH is the selected coin, so a running ETH timer never
     * overwrites the BTC balance on screen.
     */
    void updateEthLabel() {
        if (this.outer.item_drop.equals("ETH")) {
            this.outer.binding.mainBal.setText(Constants.mining_timer_3 + " Sat");
        }
    }
}
