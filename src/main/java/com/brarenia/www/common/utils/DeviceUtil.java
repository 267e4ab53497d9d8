package com.brarenia.www.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarenia.www.app.BrareniaApp;

/**
 * Facts about the installed app.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The app's version name, e.g. "1.2.3", or "" when it cannot be read.
     */
    public static String getAppVersion() {
        BrareniaApp app = BrareniaApp.get();
        if (app == null) {
            return "";
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
