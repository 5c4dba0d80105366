// Stand-in for Umeng one-tap login (umverify, not on the registry): UMAuthRegisterViewConfig.
// Plain stand-in: only the Builder the app constructs; the config is never used for a page.
package com.umeng.umverify.view;

public class UMAuthRegisterViewConfig {

    public static class Builder {
    }
}
