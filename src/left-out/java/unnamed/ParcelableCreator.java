/*
 * One creator class serves four parcelable types chosen by kind: 0 restores a SnapshotStateList, 1
 * an AbsSavedState, 2 a Fragment.SavedState, and any other value a SnapshotStateSet.
 * createFromParcel and newArray use the same mapping, so arrays match the objects created. The
 * overload without a ClassLoader passes null, which readList and readSet replace with a class
 * loader of their own.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.customview.view.AbsSavedState;
import androidx.fragment.app.Fragment;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction; every value other than 0, 1 or 2 takes the set branch.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads an int count, then that many values with the loader. The values are appended in order
     * to a persistent vector builder, so the list keeps the parcel's order.
     */
    public static SnapshotStateList readList(Parcel in, ClassLoader loader) {
        if (loader == null) {
            loader = ParcelableCreator.class.getClassLoader();
        }
        int size = in.readInt();
        // A count of 0 returns an empty list at once; a negative count skips the loop and also
        // yields an empty list.
        if (size == 0) {
            return new SnapshotStateList();
        }
        PersistentListBuilder builder = PersistentVectors.EMPTY.builder();
        for (int i = 0; i < size; i++) {
            builder.add(in.readValue(loader));
        }
        return new SnapshotStateList(builder.build());
    }

    /**
     * Installs a state record on the new set before reading anything. The record carries the
     * current snapshot's id, and a second record with id 1 is chained as next when threadSnapshot
     * holds a value. It then reads a count and adds each value read.
     */
    public static SnapshotStateSet readSet(Parcel in, ClassLoader loader) {
        SnapshotStateSet result = new SnapshotStateSet();
        SetStateRecord record = new SetStateRecord(SnapshotRegistry.currentSnapshot().getId(),
                OrderedPersistentSet.EMPTY);
        if (SnapshotRegistry.threadSnapshot.get() != null) {
            record.next = new SetStateRecord(1L,
                    OrderedPersistentSet.EMPTY);
        }
        result.a = record;
        if (loader == null) {
            // Falls back to SnapshotStateSet's class loader, whereas readList uses this class's
            // loader.
            loader = SnapshotStateSet.class.getClassLoader();
        }
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            result.add(in.readValue(loader));
        }
        return result;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                return readList(in, loader);
            case 1:
                // Only a null superState is accepted, returning the shared EMPTY_STATE. A non-null
                // one is reported as a state error, and null is returned if that call returns.
                Parcelable src = in.readParcelable(loader);
                if (src == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                CoroutineLogger.stateError("superState must be null");
                return null;
            case 2:
                return new Fragment.SavedState(in, loader);
            default:
                return readSet(in, loader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new SnapshotStateList[size];
            case 1:
                return new AbsSavedState[size];
            case 2:
                return new Fragment.SavedState[size];
            default:
                return new SnapshotStateSet[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = this.kind;
        switch (i) {
            case 0:
                return readList(parcel, null);
            case 1:
                Parcelable src = parcel.readParcelable(null);
                if (src == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                CoroutineLogger.stateError("superState must be null");
                return null;
            case 2:
                return new Fragment.SavedState(parcel, null);
            default:
                return readSet(parcel, null);
        }
    }
}
