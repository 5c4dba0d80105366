package com.melritro.module.aiimage.history;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class HistoryTimeComparator<T> implements Comparator {
    // Newest first: compares the second item's time against the first one's
    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        // Both arguments must be AiImageHistoryItem. A null createdAt counts as smallest, so it
        // sorts last.
        return ComparisonsKt.compareValues(((AiImageHistoryItem) o1).getCreatedAt(), ((AiImageHistoryItem) o).getCreatedAt());
    }
}
