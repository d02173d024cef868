package entity;

/**
 * What one coin has mined on one day (DailyMining table), held against the plan's daily cap.
 */
public class DailyMining {
    public int autoId;
    public double balance;
    public String todayDate;
    public String miningType;

    public DailyMining() {
    }

    public DailyMining(String todayDate, String miningType) {
        this.todayDate = todayDate;
        this.miningType = miningType;
    }
}
