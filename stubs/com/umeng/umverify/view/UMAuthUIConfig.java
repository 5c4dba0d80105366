// Stand-in for Umeng one-tap login (umverify, not on the registry): UMAuthUIConfig.
// Plain stand-in: only the Builder the app constructs; the config is never used for a page.
package com.umeng.umverify.view;

public class UMAuthUIConfig {

    public static class Builder {
    }
}
