/*
 * Decides whether a downloaded update APK was signed like the installed app. isOurSignedApk reads
 * package info for both the archive file and the installed package using the same flag, and
 * rejects a different package name. It then compares the sets of SHA-256 digests that certDigests
 * builds from the signers chosen by signatures() for the platform level. Any exception or missing
 * data yields false.
 */
package com.brarenia.www.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

/**
 * 升级包签名校验：比较下载包与已安装包的证书SHA-256指纹是否一致。
 */
public final class ApkVerifyUtils {

    private static final String TAG = "ApkVerifyUtils";

    private ApkVerifyUtils() {
    }

    /**
     * Returns true only when the file exists, names this app's package and carries exactly the
     * same signer certificate set as the installed copy.
     */
    public static boolean isOurSignedApk(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.isFile()) return false;
        try {
            PackageManager pm = context.getPackageManager();
            // On API 28 and later, certificates come through signingInfo; earlier releases use the
            // legacy signatures array, and signatures() branches on the same check so the flag and
            // the field always agree.
            int flags = (Build.VERSION.SDK_INT >= 28)
                    ? PackageManager.GET_SIGNING_CERTIFICATES
                    : PackageManager.GET_SIGNATURES;
            PackageInfo downloaded = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), flags);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), flags);
            // getPackageArchiveInfo returns null for a file it cannot parse, while a missing
            // installed package throws NameNotFoundException instead and lands in the catch below.
            if (downloaded == null || installed == null) return false;
            if (!context.getPackageName().equals(downloaded.packageName)) {
                L.e(TAG, "update apk package mismatch: " + downloaded.packageName);
                return false;
            }
            Set<String> downloadedCerts = certDigests(signatures(downloaded));
            Set<String> installedCerts = certDigests(signatures(installed));
            // Empty sets are rejected so that two unreadable or unsigned packages never count as a
            // match through empty equals empty.
            if (downloadedCerts.isEmpty() || installedCerts.isEmpty()) return false;
            // Set equality ignores signer order but requires every signer to appear on both sides.
            boolean matched = downloadedCerts.equals(installedCerts);
            if (!matched) {
                L.e(TAG, "update apk signing certificate mismatch");
            }
            return matched;
        } catch (Exception e) {
            L.e(TAG, "verify update apk failed: " + e);
            return false;
        }
    }

    private static Signature[] signatures(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (packageInfo.signingInfo == null) return null;
            return packageInfo.signingInfo.getApkContentsSigners();
        }
        return packageInfo.signatures;
    }

    private static Set<String> certDigests(Signature[] signatures) throws Exception {
        Set<String> digests = new HashSet<>();
        if (signatures == null) return digests;
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        for (Signature sig : signatures) {
            if (sig == null) continue;
            // digest() resets the instance after each call, so one MessageDigest serves every
            // signer; each 32-byte result becomes a 64-character lowercase hex string.
            byte[] digest = sha256.digest(sig.toByteArray());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                sb.append(String.format("%02x", value));
            }
            digests.add(sb.toString());
        }
        return digests;
    }
}
