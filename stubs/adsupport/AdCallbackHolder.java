// Stand-in for the ad SDK glue's holder of the global ad callback (no ad SDK in this build):
// nothing registers a callback, so it stays null.
package adsupport;

import com.welsalia.topon.TopOnGlobalCallBack;

public final class AdCallbackHolder {
    public static TopOnGlobalCallBack callback;

    private AdCallbackHolder() {
    }
}
