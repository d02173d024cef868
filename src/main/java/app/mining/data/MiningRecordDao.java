/*
 * Declares mining record access by type: two lookups, four single-argument update calls and a
 * varargs insert.
 */
package app.mining.data;

import entity.MiningRecord;

public interface MiningRecordDao {

    void updateEthMining(String miningType);

    void updateBtcTotal(String miningType);

    MiningRecord findByType(String miningType);

    MiningRecord findLatestByType(String miningType);

    void updateBtcMining(String miningType);

    void updateEthTotal(String miningType);

    void insert(MiningRecord... miningRecords);
}
