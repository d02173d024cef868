/*
 * Immutable value holding two flags, whether there are pending writes and whether the data came
 * from cache, compared by both flags.
 */
package snapshot;

public final class SnapshotMetadata {

    public final boolean hasPendingWrites;

    public final boolean fromCache;

    public SnapshotMetadata(boolean hasPendingWrites, boolean fromCache) {
        this.hasPendingWrites = hasPendingWrites;
        this.fromCache = fromCache;
    }

    @Override
    public final String toString() {
        return "SnapshotMetadata{hasPendingWrites=" + this.hasPendingWrites + ", isFromCache=" + this.fromCache + '}';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnapshotMetadata)) {
            return false;
        }
        SnapshotMetadata snapshotMetadata = (SnapshotMetadata) obj;
        // Equal only when both flags match, the same two fields that hashCode combines.
        if (this.hasPendingWrites != snapshotMetadata.hasPendingWrites || this.fromCache != snapshotMetadata.fromCache) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives each flag combination its own code: (false,false) is 0, (false,true) is 1,
        // (true,false) is 31 and (true,true) is 32.
        return (this.hasPendingWrites ? 1 : 0) * 31 + (this.fromCache ? 1 : 0);
    }
}
