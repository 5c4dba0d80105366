/*
 * Listener base with empty bodies for a, b and onAdClick. c, onAdShow and onError execute throw
 * null, which raises a NullPointerException, so subclasses must override those three before they
 * can be called.
 */
package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.r_2;

import java.util.ArrayList;

import listener.AdListener;

import org.jetbrains.annotations.Nullable;

public class NoOpAdListener implements r_2.c, AdListener {
    @Override
    public final void a(@Nullable View view, @Nullable String message, int code) {
    }

    @Override
    public final void b(@Nullable View view, float width, float height, boolean flag) {
    }

    @Override
    public void c(@Nullable ArrayList list) {
        throw null;
    }

    @Override
    public void onAdShow() {
        throw null;
    }

    @Override
    public final void onAdClick() {
    }

    @Override
    public void onError(int code, @Nullable String message) {
        throw null;
    }
}
