package com.melritro.module.aiimage.history;

import java.util.List;

// Captures the generic type List<AiImageHistoryItem> through subclassing
public final class HistoryListType extends f7.a_2<List<? extends AiImageHistoryItem>> {
}
