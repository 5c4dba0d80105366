// Stand-in for the TopOn ad module's global ad-event callback (no ad SDK in this build).
package com.welsalia.topon;

import java.util.Map;

public interface TopOnGlobalCallBack {
    enum AdType { NATIVE }

    /** An ad of [type] at [placementId] in [sceneName] failed to load. */
    void c(AdType type, String placementId, String sceneName, Object adInfo, Map<String, Object> extras);
}
