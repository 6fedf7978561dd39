/*
 * Produces a live list of the user's installed applications, each marked blocked or not. A
 * one-shot installed-apps flow is combined with the blocked repository's flow, and each pairing is
 * mapped into UserApplication items that leave out this app itself.
 */
package com.evnoza.blocker.phone.security.domain.application

import android.content.Context
import android.content.pm.PackageManager

import com.evnoza.blocker.phone.security.common.getInstalledAppsByUser
import com.evnoza.blocker.phone.security.data.entity.UserApplication
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

import timber.log.Timber

class ProvideUserApplicationsUseCase(
    private val context: Context,
    private val packageManager: PackageManager,
    private val repository: BlockedApplicationsRepository
) : FlowUseCase<NoParams, List<UserApplication>>() {


    /**
     * The installed list is read once, on the collector's dispatcher; only repository changes
     * re-emit, each rebuilding the full list.
     */
    override fun executeOnBackground(params: NoParams): Flow<List<UserApplication>> {
        // combine emits only after both sides have emitted once, so nothing appears until the
        // repository delivers its first blocked list.
        return flow { emit(getInstalledAppsByUser(packageManager, context)) }
            .combine(repository.getAll()) { apps, blockedApps ->  apps to blockedApps }
            .mapLatest { (apps, blockedApps) ->
                val blockedPackages = blockedApps.toHashSet()
                // mapLatest cancels a rebuild still in progress when a newer pair arrives, and the
                // hash set makes each app's contains check constant time.
                Timber.d("Blocking applications: $blockedPackages")
                apps.mapNotNull {
                    // Example: installed a, b and this app, with b blocked, gives a unblocked and
                    // b blocked.
                    if (it.packageName == context.packageName) return@mapNotNull null

                    UserApplication(
                        pkg = it.packageName,
                        label = packageManager.getApplicationLabel(it).toString(),
                        blocked = blockedPackages.contains(it.packageName)
                    )
                }
            }
    }
}
