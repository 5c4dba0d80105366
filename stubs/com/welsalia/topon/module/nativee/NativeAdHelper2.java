// Stand-in for the TopOn ad module's native-ad helper (no ad SDK in this build): it never holds an ad.
package com.welsalia.topon.module.nativee;

public final class NativeAdHelper2 {
    /** The ad the helper holds: none. */
    public static Object a(NativeAdHelper2 helper) {
        return null;
    }
}
