package app.mining.data;

import entity.MiningRecord;

/**
 * Most operations select records by their mining type string.
 */
public interface MiningRecordDao {

    void clearByType(String miningType);

    void deleteByType(String miningType);

    MiningRecord findByType(String miningType);

    MiningRecord findLatestByType(String miningType);

    void removeByType(String miningType);

    void resetByType(String miningType);

    void updateRecords(MiningRecord... miningRecords);
}
