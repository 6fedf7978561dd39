/*
 * Builds a ProvideClearOldestNotificationsUseCase for Koin by resolving a SettingsRepository and a
 * NotificationsRepository from the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideClearOldestNotificationsUseCaseFactory : Function2<Scope, ParametersHolder,
    ProvideClearOldestNotificationsUseCase> {
  /**
   * The settings repository is passed first and the notifications repository second, matching the
   * constructor's parameter order. Both lookups are unqualified, and neither uses the
   * ParametersHolder.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideClearOldestNotificationsUseCase =
      ProvideClearOldestNotificationsUseCase(
    scope.get<SettingsRepository>(null, null),
    scope.get<NotificationsRepository>(null, null)
  )
}
