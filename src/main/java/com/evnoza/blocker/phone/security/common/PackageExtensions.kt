package com.evnoza.blocker.phone.security.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Throws NameNotFoundException when the package is not installed.
 */
fun PackageManager.getApplicationInfo(pkg: String): ApplicationInfo = getApplicationInfo(pkg, 0)

/**
 * An app the user installed, not one that came with the system image.
 */
fun isUserApp(appInfo: ApplicationInfo): Boolean = appInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0

/**
 * The installed apps of the user, without the system ones.
 */
fun getInstalledAppsByUser(packageManager: PackageManager, context: Context): List<ApplicationInfo> =
    packageManager.getInstalledApplications(0).filter { isUserApp(it) }
