/*
 * Registers a Koin definition that builds ProvideRemoveUserNotificationUseCase from the
 * NotificationsRepository resolved in the current scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.provideRemoveUserNotificationUseCase(): ProvideRemoveUserNotificationUseCase = ProvideRemoveUserNotificationUseCase(
  get<NotificationsRepository>(),
)
