/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): the callbacks of a
 * quick scan, called on the main thread.
 */
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;
import java.util.List;

public abstract class CloudScanListener {
    public abstract void onScanStarted();

    /** current counts from 1 to total; result is the app just scanned. */
    public abstract void onScanProgress(int current, int total, AppInfo result);

    public abstract void onScanError(int errorCode, String errorMessage);

    public abstract void onScanCanceled();

    public abstract void onScanInterrupt();

    public abstract void onScanFinished(List<AppInfo> result);
}
