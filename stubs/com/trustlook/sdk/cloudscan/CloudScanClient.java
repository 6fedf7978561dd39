/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): a small working
 * replacement that scans on the device instead of in the cloud. startQuickScan walks the installed
 * non-system packages through PackageManager on a thread of its own, computes each APK's MD5 and
 * scores the app from the verdict list in Verdicts.java. The listener hears the start, one
 * progress per app and the finished list, in that order. cancelScan stops the running scan before
 * its next app and reports the cancel; starting a new scan cancels the one running.
 */
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudScanClient {
    /** onScanError code: an APK could not be read. */
    public static final int ERROR_APK_UNREADABLE = 1;

    private final Context context;
    private AtomicBoolean running = new AtomicBoolean(true);

    private CloudScanClient(Context context) {
        this.context = context;
    }

    /** Region and timeouts are accepted for the cloud; the local scan needs none. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(context);
        }
    }

    public synchronized boolean startQuickScan(CloudScanListener listener) {
        running.set(true);
        AtomicBoolean canceled = new AtomicBoolean();
        running = canceled;
        new Thread(() -> scan(listener, canceled), "quick-scan").start();
        return true;
    }

    public synchronized void cancelScan() {
        running.set(true);
    }

    private void scan(CloudScanListener listener, AtomicBoolean canceled) {
        listener.onScanStarted();
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info.applicationInfo);
            }
        }
        List<AppInfo> results = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            if (canceled.get()) {
                listener.onScanCanceled();
                return;
            }
            ApplicationInfo app = apps.get(i);
            String md5;
            try {
                md5 = md5(app.sourceDir);
            } catch (IOException e) {
                listener.onScanError(ERROR_APK_UNREADABLE, app.packageName + ": " + e.getMessage());
                return;
            }
            AppInfo result = Verdicts.verdict(app.packageName, packageManager.getApplicationLabel(app).toString(), md5);
            results.add(result);
            listener.onScanProgress(i + 1, apps.size(), result);
        }
        if (canceled.get()) {
            listener.onScanCanceled();
        } else {
            listener.onScanFinished(results);
        }
    }

    private static String md5(String path) throws IOException {
        if (path == null) throw new IOException("no APK path");
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
