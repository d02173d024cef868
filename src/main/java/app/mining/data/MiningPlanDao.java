package app.mining.data;

import entity.MiningPlanRecord;

/**
 * The current plan of each coin, selected by its mining type.
 */
public interface MiningPlanDao {

    void insertPlans(MiningPlanRecord... plans);

    void updatePlan(String id, String amount, String dailyMining, String planMining, String currencyType, String validity, String expiry,
                    String createdDate, String title, String speed, String withdrawl, String miningType);

    /**
     * Returns null when the coin has no plan yet.
     */
    MiningPlanRecord findPlanByType(String type);
}
