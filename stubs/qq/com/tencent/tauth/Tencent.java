// Stand-in for the QQ open SDK's entry class (the SDK is served by no registry): only the members the app calls. QQ is a sign-in/share service, so this answers as a device without QQ installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The user's consent to the SDK collecting device data (given after the privacy policy). */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** QQ is not installed here: the share is refused through the listener. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "未安装QQ", "appId=" + appId));
    }
}
