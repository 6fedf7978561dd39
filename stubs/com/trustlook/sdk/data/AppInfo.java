/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): one scanned app and
 * its verdict, as CloudScanClient reports it.
 */
package com.trustlook.sdk.data;

public class AppInfo {
    private final String packageName;
    private final String appName;
    private final String md5;
    private final int score;
    private final String virusName;
    private final String[] category;
    private final String[] summary;
    private final boolean fromStatic;

    public AppInfo(String packageName, String appName, String md5, int score, String virusName,
                   String[] category, String[] summary, boolean fromStatic) {
        this.packageName = packageName;
        this.appName = appName;
        this.md5 = md5;
        this.score = score;
        this.virusName = virusName;
        this.category = category;
        this.summary = summary;
        this.fromStatic = fromStatic;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getMd5() {
        return md5;
    }

    /** 0 (clean) to 10 (malicious). */
    public int getScore() {
        return score;
    }

    public String getVirusName() {
        return virusName;
    }

    public String[] getCategory() {
        return category;
    }

    public String[] getSummary() {
        return summary;
    }

    public boolean isFromStatic() {
        return fromStatic;
    }
}
