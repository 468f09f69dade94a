package app.backup.service;

import app.typeface.SharedHelpers;

import java.util.Comparator;

public final class OrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return SharedHelpers.compareNullable(((SyncTask) first).getEstimatedRemaining(), ((SyncTask) second).getEstimatedRemaining());
    }
}
