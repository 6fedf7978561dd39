/*
 * Registers a Koin definition that builds GetPostNotificationPermissionCheckAmountUseCase from the
 * SettingsRepository in scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.GetPostNotificationPermissionCheckAmountUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.getPostNotificationPermissionCheckAmountUseCase(): GetPostNotificationPermissionCheckAmountUseCase = GetPostNotificationPermissionCheckAmountUseCase(
  get<SettingsRepository>(),
)
