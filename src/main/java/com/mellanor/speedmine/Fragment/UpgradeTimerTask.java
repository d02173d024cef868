/*
 * Credits one ETH mining tick per Timer period until the day's mined total reaches a minimum.
 * Upgrade_N.getTimer builds it with the day key, the minimum and the per-tick amount, then
 * schedules it. Each run reads and writes the fragment's database, the shared static counters in
 * NotificationService3 and Constants, and the ongoing notification. Once the daily balance is no
 * longer below the minimum, a run asks the fragment to turn ETH mining off instead of crediting.
 */
package com.mellanor.speedmine.Fragment;

import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AndroidUtils;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.NotificationService3;

import entity.DailyMining;
import entity.MiningRecord;

import java.util.TimerTask;

class UpgradeTimerTask extends TimerTask {
    private final Upgrade_N upgradeN;
    private final String date;
    private final double minimumValue;
    private final double satoshi;

    public UpgradeTimerTask(Upgrade_N upgradeN, String date, double minimumValue, double satoshi) {
        this.upgradeN = upgradeN;
        this.date = date;
        this.minimumValue = minimumValue;
        this.satoshi = satoshi;
    }

    @Override
    public void run() {
        if (AndroidUtils.isNetworkAvailable(upgradeN.activity)) {
            // When no daily record exists for this date, the run only inserts one, so crediting
            // begins on the next tick.
            if (upgradeN.db.dailyMiningDao().findDailyMining("eth",date) != null) {
                if (upgradeN.db.dailyMiningDao().findDailyMining("eth",date).balance < minimumValue) {
                    // A missing ETH mining record reads as an empty string, which is parsed as
                    // zero. The counter is reseeded from the database on every tick rather than
                    // kept in memory.
                    String ethMiningValue = upgradeN.db.miningDao().findByType("eth") == null ? "" : upgradeN.db.miningDao().findByType("eth").ethMiningValue;
                    NotificationService3.counter = Double.parseDouble(ethMiningValue.isEmpty() ? "0.00000000" : ethMiningValue);
                    NotificationService3.counter += satoshi;
                    double ethBalance = Double.parseDouble(upgradeN.db.walletDao().findByType("eth").balance);
                    // The first value stored is the mined amount alone. For example, a stored 120
                    // plus satoshi 1 gives 121, and the format writes it without trailing zeros.
                    Constants.mining_timer_3 = upgradeN.format.format(NotificationService3.counter);
                    if (upgradeN.db.miningDao().findByType("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.ethMiningValue = Constants.mining_timer_3;
                        mining.miningType ="eth";
                        upgradeN.db.miningDao().insert(mining);
                    } else {
                        upgradeN.db.miningDao().updateEthMining(Constants.mining_timer_3);
                    }
                    // mining_timer_3 is then overwritten with mined plus wallet balance, for
                    // example 121 + 500 = 621. This total is what updateEthLabel shows.
                    Constants.mining_timer_3 = upgradeN.format.format(NotificationService3.counter + ethBalance);
                    if (upgradeN.db.miningDao().findByType("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.ethTimer = Constants.mining_timer_3;
                        mining.miningType ="eth";
                        upgradeN.db.miningDao().insert(mining);
                    } else {
                        upgradeN.db.miningDao().updateEthTotal(Constants.mining_timer_3);
                    }
                    // The notification text is the total divided by 100000000 with eight decimals,
                    // so 621 becomes 0.00000621.
                    String data = upgradeN.format2.format((NotificationService3.counter + ethBalance) / 100000000);
                    double finalDaily = upgradeN.db.dailyMiningDao().findDailyMining("eth",date).balance + satoshi;
                    upgradeN.db.dailyMiningDao().updateBalance(finalDaily,date,"eth");

                    // run executes on the Timer thread, so the label change is posted to the UI
                    // thread.
                    if (upgradeN.activity != null) {
                        upgradeN.activity.runOnUiThread(this::updateEthLabel);
                    }
                    NotificationService3.remoteContentViews.setTextViewText(R.id.bitCoinMiner, data);
                    NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.build());
                } else {
                    String walletId = upgradeN.db.walletDao().findByType("eth").id;
                    upgradeN.callstartStopMining(walletId, false, false);
                }
            }
            else {
                DailyMining dailyMining= new DailyMining(date,"eth");
                upgradeN.db.dailyMiningDao().insert(dailyMining);
            }
        }
    }

    /**
     * Shows the latest total only while the fragment's last spinner selection is ETH.
     */
    void updateEthLabel() {
        if (upgradeN.item_drop.equals("ETH")) {
            upgradeN.binding.upgradeBal.setText(Constants.mining_timer_3 + " Sat");
        }
    }
}
