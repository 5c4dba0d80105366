// Stand-in for the Pangle/CSJ ad SDK (not on the registry), obfuscated name r_2: holds the ad
// listener interface c that app.ads.NoOpAdListener implements. No ad is ever loaded.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import java.util.ArrayList;

public interface r_2 {

    interface c {

        void a(View view, String message, int code);

        void b(View view, float width, float height, boolean flag);

        void c(ArrayList list);
    }
}
