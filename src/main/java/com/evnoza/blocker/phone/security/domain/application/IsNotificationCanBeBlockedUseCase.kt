/*
 * Decides whether a notification may be blocked: non-app notifications always may, and app
 * notifications only when they come from a user app listed in the blocked repository.
 */
package com.evnoza.blocker.phone.security.domain.application

import android.content.pm.PackageManager

import com.evnoza.blocker.phone.security.common.getApplicationInfo
import com.evnoza.blocker.phone.security.common.isUserApp
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class IsNotificationCanBeBlockedUseCase(
    private val packageManager: PackageManager,
    private val repository: BlockedApplicationsRepository
) : UseCase<UserNotification, Boolean>() {

    override suspend fun executeOnBackground(params: UserNotification): Boolean {
        // Anything not flagged as an app skips both checks and counts as blockable.
        if (!params.isApp) return true

        val appInfo = packageManager.getApplicationInfo(params.appPackage)
        if (!isUserApp(appInfo))
            return false

        // A non-null lookup by package means the app is on the blocked list.
        return repository.getByPkg(params.appPackage) != null
    }
}
