package com.melritro.module.aiimage.history;

import java.util.List;

// Captures the generic type List<AiImageHistoryItem> through subclassing
public final class HistoryListType extends com.google.gson.reflect.TypeToken<List<? extends AiImageHistoryItem>> {
}
