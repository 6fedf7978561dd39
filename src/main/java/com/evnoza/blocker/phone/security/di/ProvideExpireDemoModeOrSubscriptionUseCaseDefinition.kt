/*
 * Assembles a ProvideExpireDemoModeOrSubscriptionUseCase for Koin from five collaborators resolved
 * out of one scope: the app router, the tracker, the settings repository, the billing client
 * wrapper and the web-subscription repository. It follows the same (Scope, ParametersHolder)
 * definition shape as the other use-case factories.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.billing.BillingClientWrapper
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideExpireDemoModeOrSubscriptionUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideExpireDemoModeOrSubscriptionUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideExpireDemoModeOrSubscriptionUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ProvideExpireDemoModeOrSubscriptionUseCase {
        // The arguments are named, so their order does not matter, and each one is resolved by
        // type. If any one of the five types has no definition, Koin throws and no use case is
        // created.
        return ProvideExpireDemoModeOrSubscriptionUseCase(
            router = p1.get<AppRouter>(qualifier = null, parameters = null),
            tracker = p1.get<Tracker>(qualifier = null, parameters = null),
            settingsRepository = p1.get<SettingsRepository>(qualifier = null, parameters = null),
            billingClientWrapper = p1.get<BillingClientWrapper>(qualifier = null, parameters = null),
            webSubscriptionRepository = p1.get<WebSubscriptionRepository>(qualifier = null, parameters = null)
        )
    }
}
