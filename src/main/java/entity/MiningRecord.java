package entity;

/**
 * One row of the Mining table per coin (mining_type "btc", "bch" or "eth"): the mined counter of
 * the coin (*_mining_value) and the counter plus wallet balance (*_timer).
 */
public class MiningRecord {
    public int autoId;
    public String btcTimer;
    public String btcMiningValue;
    public String bchTimer;
    public String bchMiningValue;
    public String ethTimer;
    public String ethMiningValue;
    public String miningType;

    public MiningRecord() {
    }

    /** A fresh row: nothing mined yet. */
    public MiningRecord(String miningType) {
        this.btcTimer = "0";
        this.btcMiningValue = "0";
        this.bchTimer = "0";
        this.bchMiningValue = "0";
        this.ethTimer = "0";
        this.ethMiningValue = "0";
        this.miningType = miningType;
    }
}
