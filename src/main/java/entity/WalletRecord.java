/*
 * Plain mutable record of one wallet row; balances, times and statuses are all Strings, left for
 * callers to parse.
 */
package entity;

/**
 * The user's wallet of one coin as the server last reported it (Wallet table).
 */
public class WalletRecord {
    public int autoId;
    public String walletAddress;
    public String startTime;
    public String stopTime;
    public String balance;
    public String userId;
    public String miningStatus;
    public String walletType;
    public String id;
    public String updatedDate;
    public String createdDate;
    public String todayDate;
    public String miningType;

    /**
     * Leaves all fields null and autoId 0.
     */
    public WalletRecord() {
    }

    /**
     * autoId is not set here and stays 0; the parameters follow the field order after autoId, so
     * positional callers can match them to the declarations.
     */
    public WalletRecord(String walletAddress, String startTime, String stopTime, String balance, String userId, String miningStatus,
                        String walletType, String id, String updatedDate, String createdDate, String todayDate, String miningType) {
        this.walletAddress = walletAddress;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.balance = balance;
        this.userId = userId;
        this.miningStatus = miningStatus;
        this.walletType = walletType;
        this.id = id;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.todayDate = todayDate;
        this.miningType = miningType;
    }
}
