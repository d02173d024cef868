package app.mining.data;

import entity.WalletRecord;

/**
 * The wallet of each coin, selected by its mining type.
 */
public interface WalletDao {

    void insert(WalletRecord walletRecord);

    /**
     * Returns null when the coin has no wallet yet.
     */
    WalletRecord findByType(String miningType);

    void update(String id, String walletAddress, String startTime, String stopTime, String balance, String userId, String miningStatus,
                String walletType, String updatedDate, String createdDate, String todayDate, String miningType);

    void updateBalance(String balance, String miningType);
}
