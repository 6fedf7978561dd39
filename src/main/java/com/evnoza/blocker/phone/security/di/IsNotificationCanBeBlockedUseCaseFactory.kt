/*
 * Builds an IsNotificationCanBeBlockedUseCase for Koin from an Android PackageManager and a
 * BlockedApplicationsRepository, both looked up in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import android.content.pm.PackageManager
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.IsNotificationCanBeBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsNotificationCanBeBlockedUseCaseFactory : Function2<Scope, ParametersHolder, IsNotificationCanBeBlockedUseCase> {
  /**
   * Both types need definitions in the graph, and Koin throws if either lookup finds none. The
   * arguments are passed in constructor order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsNotificationCanBeBlockedUseCase =
      IsNotificationCanBeBlockedUseCase(
    scope.get<PackageManager>(null, null),
    scope.get<BlockedApplicationsRepository>(null, null)
  )
}
