/*
 * Base for snapshots that pin a slot in the shared pinning table while they stay open. The
 * constructor pins the lowest invalid id, taking the slot under SnapshotKt.lock. releaseSlot
 * returns the slot once and then sets it to -1, so later releases do nothing. applyAndRelease
 * removes the id from openSnapshots and releases under the lock, while dispose sets disposed first
 * and then releases. swapCurrent and unregisterSnapshot replace the thread's current snapshot.
 */
package unnamed;

import kotlin.Unit;

public abstract class Snapshot {
    
    public long id;
    public abstract void validate();
    public abstract void recordRead(StateRecord stateRecord);
    public boolean disposed;
    public abstract boolean isReadOnly();
    public int slot;
    /**
     * Installs this snapshot as the thread's current one and returns the snapshot it replaced.
     */
    public final Snapshot swapCurrent() {
        SnapshotThreadLocal current2 = SnapshotKt.threadSnapshot;
        Snapshot snapshot = (Snapshot)current2.get();
        current2.set(this);
        return snapshot;
    }
    
    public final void releaseSlot(){
        int i = this.slot;
        if(i >= 0) {
            SnapshotKt.releasePinning(i);
            this.slot = -1;
        }
    }
    public SnapshotIdSet invalid;
    public void setInvalid(SnapshotIdSet invalid) {
        this.invalid = invalid;
    }

    public final void applyAndRelease() {
        synchronized (SnapshotKt.lock) {
            markClosed();
            release();
            Unit unit = Unit.INSTANCE;
        }
    }
    public void markClosed() {
        // The result of clear replaces the shared open set; callers here hold SnapshotKt.lock
        // while doing so.
        SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.clear(getId());
    }
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWriteCount() {
        return 0;
    }
    public void setWriteCount(int writeCount) {
        // The base reports 0 writes and rejects updates; only subclasses that override both can
        // track writes.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }
    public abstract Snapshot takeObserverScope(ActionSuspendFunction actionSuspendFunction);
    public abstract void enter();
    public abstract void leave();
    public abstract ActionSuspendFunction getReadObserver();
    
    public abstract ActionSuspendFunction getWriteObserver();

    public SnapshotIdSet getInvalid() {
        return invalid;
    }
    public void release() {
        releaseSlot();
    }
    public void dispose() {
        disposed = true;
        synchronized (SnapshotKt.lock) {
            releaseSlot();
            Unit unit = Unit.INSTANCE;
        }
    }

    public Snapshot(long id, SnapshotIdSet invalid) {
        this.invalid = invalid;
        this.id = id;
        SnapshotHook hook = SnapshotKt.hook;
        int slot;
        // Id 0 pins nothing and leaves slot at -1, so releaseSlot skips it.
        if (id != 0L) {
            // pin the lowest id of the invalid set, or this snapshot's own id when the set is empty
            SnapshotIdSet set = getInvalid();
            long lowerBound = set.lowerBound;
            long[] belowBound = set.belowBound;
            if (belowBound != null) {
                // Reassigning the parameter changes only which id is pinned; this.id was already
                // stored above.
                id = belowBound[0];
            } else {
                long lowerBits = set.lowerBits;
                if (lowerBits != 0L) {
                    // The lowest set bit gives the offset: lowerBound 128 with lowerBits 0b100
                    // pins id 130.
                    id = Long.numberOfTrailingZeros(lowerBits) + lowerBound;
                } else {
                    long upperBits = set.upperBits;
                    if (upperBits != 0L) {
                        // upperBits cover the 64 ids after the lowerBits window, so lowerBound 0
                        // with bit 3 set pins id 67.
                        lowerBound += 64L;
                        id = Long.numberOfTrailingZeros(upperBits) + lowerBound;
                    }
                }
            }
            synchronized (SnapshotKt.lock) {
                slot = SnapshotKt.pinningTable.add(id);
            }
        } else {
            slot = -1;
        }
        this.slot = slot;
    }

    public static void unregisterSnapshot(Snapshot snapshot) {
        SnapshotKt.threadSnapshot.set(snapshot);
    }
}
