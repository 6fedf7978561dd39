/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): the verdict list
 * that the local replacement ships instead of asking the cloud. An app is looked up by package
 * name, then by APK MD5; one on neither line is clean (score 0, no virus).
 */
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;
import java.util.HashMap;
import java.util.Map;

final class Verdicts {
    /** key (package name or APK MD5), score 0-10, virus name, categories, summaries (|-separated). */
    private static final String DATA = """
            com.example.fakebank\t9\tAndroid.Trojan.FakeBank\tmalware|Banking trojan\tsteals credentials|Shows fake bank login screens and sends what is typed to a remote server
            com.example.adflood\t7\tAndroid.Adware.AdFlood\tadware|Aggressive adware\tshows ads|Floods the notification shade and other apps with ads
            com.example.spycam\t8\tAndroid.Spyware.SpyCam\tspyware|Surveillance\trecords silently|Takes photos and audio in the background and uploads them
            44d88612fea8a8f36de82e1278abb02f\t10\tEICAR-Test-File\ttest|Antivirus test file\ttest file|The harmless EICAR file that antivirus products detect for testing
            """;

    private static final Map<String, String[]> VERDICTS = new HashMap<>();

    static {
        for (String line : DATA.split("\n")) {
            String[] columns = line.split("\t");
            VERDICTS.put(columns[0], columns);
        }
    }

    private Verdicts() {
    }

    static AppInfo verdict(String packageName, String appName, String md5) {
        String[] columns = VERDICTS.containsKey(packageName) ? VERDICTS.get(packageName) : VERDICTS.get(md5);
        if (columns == null) {
            return new AppInfo(packageName, appName, md5, 0, null, null, null, false);
        }
        return new AppInfo(packageName, appName, md5, Integer.parseInt(columns[1]), columns[2],
                columns[3].split("\\|"), columns[4].split("\\|"), true);
    }
}
