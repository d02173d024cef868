/*
 * Plain mutable record of one plan row, with public fields and no logic; every value, amounts and
 * dates included, is a String, so callers parse numbers and dates themselves.
 */
package entity;

/**
 * The user's current plan of one coin (MiningPlan table).
 */
public class MiningPlanRecord {
    public int autoId;
    public String validity;
    public String expiry;
    public String amount;
    public String dailyMining;
    public String planMining;
    public String currencyType;
    public String id;
    public String createdDate;
    public String title;
    public String speed;
    public String withdrawl;
    public String miningType;

    /**
     * Leaves every field null and autoId 0, for code that fills the fields one by one.
     */
    public MiningPlanRecord() {
    }

    /**
     * autoId is not a parameter and stays 0; the parameters follow a different order from the
     * fields, with validity sixth.
     */
    public MiningPlanRecord(String amount, String dailyMining, String planMining, String currencyType, String id, String validity,
                            String expiry, String createdDate, String title, String speed, String withdrawl, String miningType) {
        this.amount = amount;
        this.dailyMining = dailyMining;
        this.planMining = planMining;
        this.currencyType = currencyType;
        this.id = id;
        this.validity = validity;
        this.expiry = expiry;
        this.createdDate = createdDate;
        this.title = title;
        this.speed = speed;
        this.withdrawl = withdrawl;
        this.miningType = miningType;
    }
}
