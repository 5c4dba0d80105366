// Stand-in for the Pangle/CSJ ad SDK (not on the registry), obfuscated name o_2: holds the dislike
// callback interface a_2 that app.ads.NativeAdLoadCallback implements. No ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface o_2 {

    interface a_2 {

        void a(int code, String message, boolean enforce);

        void onCancel();

        void onShow();
    }
}
