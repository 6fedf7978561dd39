/*
 * Registers a Koin definition that builds GetCachedWebSubscriptionUseCase from the scope's
 * WebSubscriptionRepository.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.GetCachedWebSubscriptionUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.getCachedWebSubscriptionUseCase(): GetCachedWebSubscriptionUseCase = GetCachedWebSubscriptionUseCase(
  get<WebSubscriptionRepository>(),
)
