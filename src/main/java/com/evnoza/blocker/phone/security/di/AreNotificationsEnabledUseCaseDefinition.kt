/*
 * Registers a Koin definition that builds AreNotificationsEnabledUseCase from the PushRepo found
 * in the current scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.domain.notification_push.repository.PushRepo
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.AreNotificationsEnabledUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.areNotificationsEnabledUseCase(): AreNotificationsEnabledUseCase = AreNotificationsEnabledUseCase(
  get<PushRepo>(),
)
