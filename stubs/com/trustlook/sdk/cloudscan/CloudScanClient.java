/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): a small working
 * replacement that scans on the device instead of in the cloud. startQuickScan walks the installed
 * non-system packages through PackageManager on a thread of its own, computes each APK's MD5 and
 * scores the app from the verdict list in Verdicts.java. The listener hears, on the main thread
 * and in this order, the start, one progress per app and the finished list. cancelScan stops the
 * running scan and reports the cancel; starting a new scan cancels the one running.
 */
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CloudScanClient {
    /** onScanError code: an APK could not be read. */
    public static final int ERROR_APK_UNREADABLE = 1;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Scan running;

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
        cancelScan();
        running = new Scan(listener);
        new Thread(running, "quick-scan").start();
        return true;
    }

    public synchronized void cancelScan() {
        if (running != null) running.canceled = true;
    }

    /**
     * One quick scan: the work runs on its own thread, the listener hears from the main thread.
     * Once canceled, the next callback due is replaced by onScanCanceled and the rest are dropped.
     */
    private final class Scan implements Runnable {
        private final CloudScanListener listener;
        private volatile boolean canceled;
        private boolean ended;

        Scan(CloudScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            deliver(false, listener::onScanStarted);
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> apps = new ArrayList<>();
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(info.applicationInfo);
                }
            }
            List<AppInfo> results = new ArrayList<>();
            for (int i = 0; i < apps.size() && !canceled; i++) {
                ApplicationInfo app = apps.get(i);
                AppInfo result;
                try {
                    String label = packageManager.getApplicationLabel(app).toString();
                    result = Verdicts.verdict(app.packageName, label, md5(app.sourceDir));
                } catch (IOException e) {
                    deliver(true, () -> listener.onScanError(ERROR_APK_UNREADABLE, app.packageName + ": " + e.getMessage()));
                    return;
                }
                results.add(result);
                int current = i + 1;
                deliver(false, () -> listener.onScanProgress(current, apps.size(), result));
            }
            deliver(true, () -> listener.onScanFinished(results));
        }

        private void deliver(boolean last, Runnable callback) {
            main.post(() -> {
                if (ended) return;
                ended = last || canceled;
                if (canceled) {
                    listener.onScanCanceled();
                } else {
                    callback.run();
                }
            });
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
