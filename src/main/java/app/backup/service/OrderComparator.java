/*
 * Orders SyncTask objects by getEstimatedRemaining, boxing both ints and letting
 * SharedHelpers.compareNullable decide; non-SyncTask arguments fail the cast.
 */
package app.backup.service;

import app.typeface.SharedHelpers;

import java.util.Comparator;

public final class OrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return SharedHelpers.compareNullable((Comparable) Integer.valueOf(((SyncTask) first).getEstimatedRemaining()), (Comparable) Integer.valueOf(((SyncTask) second).getEstimatedRemaining()));
    }
}
