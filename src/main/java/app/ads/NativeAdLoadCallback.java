/*
 * Callback that, when its a method is invoked, empties the container it was given and reports a
 * native-ad event to the callback held in AdCallbackHolder. The event carries the stored placement
 * id, scene name, the value NativeAdHelper2.a returns for the helper, and the extras map. onCancel
 * and onShow do nothing.
 */
package app.ads;

import adsupport.AdCallbackHolder;

import android.widget.FrameLayout;

import com.welsalia.topon.TopOnGlobalCallBack;
import com.welsalia.topon.module.nativee.NativeAdHelper2;
import com.bytedance.sdk.openadsdk.o_2;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class NativeAdLoadCallback implements o_2.a_2 {
    public final FrameLayout container;
    public final NativeAdHelper2 adHelper;
    public final Map<String, Object> extras;
    public final String placementId;
    public final String sceneName;

    public NativeAdLoadCallback(FrameLayout frameLayout, String str, String str2, NativeAdHelper2 nativeAdHelper2, Map<String, ? extends Object> map) {
        this.container = frameLayout;
        this.placementId = str;
        this.sceneName = str2;
        this.adHelper = nativeAdHelper2;
        // Unchecked cast that keeps the caller's map object, so later changes to that map show up
        // in the reported extras.
        this.extras = (Map<String, Object>) map;
    }

    @Override // com.bytedance.sdk.openadsdk.o_2.a_2
    public final void a(int code, @Nullable String message, boolean enforce) {
        // The container is cleared first, even when no global callback is registered; code,
        // message and enforce are not passed on.
        this.container.removeAllViews();
        TopOnGlobalCallBack adCallback = AdCallbackHolder.callback;
        if (adCallback != null) {
            adCallback.c(TopOnGlobalCallBack.AdType.NATIVE, this.placementId, this.sceneName, NativeAdHelper2.a(this.adHelper), this.extras);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.o_2.a_2
    public final void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.o_2.a_2
    public final void onShow() {
    }
}
