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
            if (upgradeN.db.dailyMiningDao().getDailyMining("eth",date) != null) {
                if (upgradeN.db.dailyMiningDao().getDailyMining("eth",date).amount < minimumValue) {
                    String btcBalance = upgradeN.db.miningDao().getMining("eth").ethMiningAmount;
                    NotificationService3.counter = Double.parseDouble(btcBalance.isEmpty() ? "0.00000000" : btcBalance);
                    NotificationService3.counter += satoshi;
                    double tband = Double.parseDouble(upgradeN.db.walletDao().getWallet("eth").balance);
                    Constants.mining_timer_3 = upgradeN.format.format(NotificationService3.counter);
                    if (upgradeN.db.miningDao().getMining("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.miningAmount = Constants.mining_timer_3;
                        mining.type="eth";
                        upgradeN.db.miningDao().insert(mining);
                    } else {
                        upgradeN.db.miningDao().updateMining(Constants.mining_timer_3);
                    }
                    Constants.mining_timer_3 = upgradeN.format.format(NotificationService3.counter + tband);
                    if (upgradeN.db.miningDao().getTotalMining("eth") == null) {
                        MiningRecord mining = new MiningRecord();
                        mining.totalAmount = Constants.mining_timer_3;
                        mining.type="eth";
                        upgradeN.db.miningDao().insert(mining);
                    } else {
                        upgradeN.db.miningDao().updateTotal(Constants.mining_timer_3);
                    }
                    String data = upgradeN.format2.format((NotificationService3.counter + tband) / 100000000);
                    double finalDaily = upgradeN.db.dailyMiningDao().getDailyMining("eth",date).amount + satoshi;
                    upgradeN.db.dailyMiningDao().updateAmount(finalDaily,date,"eth");

                    if (upgradeN.activity != null) {
                        upgradeN.activity.runOnUiThread(this::lambdaRefreshEthTimerText);
                    }
                    NotificationService3.remoteContentViews.setTextViewText(R.id.bitCoinMiner, data);
                    NotificationService3.notificationManager.notify(3, NotificationService3.notificationBuilder.a());
                } else {
                    String btcWallet = upgradeN.db.walletDao().getWallet("eth").walletId;
                    upgradeN.callstartStopMining(btcWallet, false, false);
                }
            }
            else {
                DailyMining dailyMining= new DailyMining(date,"eth");
                upgradeN.db.dailyMiningDao().insert(dailyMining);
            }
        }
    }

    private void lambdaRefreshEthTimerText() {
        if (upgradeN.item_drop.equals("ETH")) {
            upgradeN.binding.upgradeBal.setText(Constants.mining_timer_3 + " Sat");
        }
    }
}
