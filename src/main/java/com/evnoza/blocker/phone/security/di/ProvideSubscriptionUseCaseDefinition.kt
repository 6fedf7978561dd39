/*
 * Registers a Koin definition that builds ProvideSubscriptionUseCase from three scope
 * dependencies: Tracker, SettingsRepository and WebSubscriptionRepository.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.provideSubscriptionUseCase(): ProvideSubscriptionUseCase = ProvideSubscriptionUseCase(
    get<Tracker>(),
  get<SettingsRepository>(),
  get<WebSubscriptionRepository>(),
)
