// Stand-in for Umeng one-tap login (umverify, not on the registry): click callback of the login page UI.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String jsonStr);
}
