// Stand-in for Drake Serialize (not on the registry), obfuscated name b_2 = its serialize functions
// (MMKV.serialize(vararg Pair)). Writes into any SharedPreferences (MMKV is one), so values persist.
package com.drake.serialize.serialize;

import android.content.SharedPreferences;
import kotlin.Pair;

public final class b_2 {

    /** Stores each pair under its key; a null value removes the key. */
    @SafeVarargs
    public static void b(SharedPreferences store, Pair<String, ?>... params) {
        SharedPreferences.Editor editor = store.edit();
        for (Pair<String, ?> param : params) {
            String key = param.getFirst();
            Object value = param.getSecond();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else {
                throw new IllegalArgumentException("cannot store " + value.getClass().getName());
            }
        }
        editor.apply();
    }
}
