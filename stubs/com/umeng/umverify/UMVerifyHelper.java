// Stand-in for Umeng one-tap login (umverify, not on the registry): UMVerifyHelper.
// Plain stand-in: no login page is ever shown, so quitting it does nothing (user stays not signed in).
package com.umeng.umverify;

public class UMVerifyHelper {

    public void quitLoginPage() {
    }
}
