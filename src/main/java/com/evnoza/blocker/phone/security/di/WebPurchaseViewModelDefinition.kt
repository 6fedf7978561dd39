/*
 * Builds WebPurchaseViewModel for Koin. It combines two values the caller passes at injection time
 * with eight dependencies resolved from the scope, among them the router, Context, the tracker and
 * several mode and web-subscription use cases.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.web_purchase.WebPurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Reads two injection-time parameters, so callers must supply them when requesting this view
 * model.
 */
internal val webPurchaseViewModelDefinition: (Scope, ParametersHolder) -> WebPurchaseViewModel =
    WebPurchaseViewModelDefinition()

private class WebPurchaseViewModelDefinition : (Scope, ParametersHolder) -> WebPurchaseViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebPurchaseViewModel {
        // Parameters passed at injection time: a flag at index 0, a string at index 1
        val openSubscription: Boolean = parametersHolder.elementAt(0, Boolean::class)
        // Index 1 is read into a nullable String. For parametersOf(true, "settings") this gives
        // openSubscription = true and source = "settings". If the two values are supplied swapped,
        // the Boolean read of index 0 meets a String and the cast fails.
        val source: String? = parametersHolder.elementAt(1, String::class)
        // The two injected values go in third and fourth position, between Context and the
        // tracker, and all the other arguments come from the scope.
        return WebPurchaseViewModel(
            scope.get<AppRouter>(),
            scope.get<Context>(),
            openSubscription,
            source,
            scope.get<Tracker>(),
            scope.get<SetUseModeTypeUseCase>(),
            scope.get<ProvideSubscriptionUseCase>(),
            scope.get<ProvideSubscriptionEmailUseCase>(),
            scope.get<SetPushModeTypeUseCase>(),
            scope.get<SetWebSubscriptionEmailUseCase>()
        )
    }
}
