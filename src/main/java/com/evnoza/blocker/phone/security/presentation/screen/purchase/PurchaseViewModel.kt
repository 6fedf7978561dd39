/*
 * Drives the subscription paywall: when it is created, it loads the subscription products named in
 * the config, then publishes the month and year options, the yearly saving and a preselected plan
 * through LiveData. The loaded list in _products and the chosen period in _type are shared by
 * every handler: the click handlers, the purchase handler and the success callback all look
 * products up by id in that list, so they return early until loading has finished. A purchase
 * first registers this instance as the billing wrapper's listener, which then receives the success
 * or failure callback. onCleared removes that listener again. Closing or succeeding replaces the
 * whole back stack with the home screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.purchase

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.getFreeTrialDays
import com.evnoza.blocker.phone.security.common.getMonthSubId
import com.evnoza.blocker.phone.security.common.getPriceAmountMicros
import com.evnoza.blocker.phone.security.common.getSubId
import com.evnoza.blocker.phone.security.common.getSubIds
import com.evnoza.blocker.phone.security.common.getYearSubId
import com.evnoza.blocker.phone.security.common.roundTo
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.billing.BillingClientWrapper
import com.evnoza.blocker.phone.security.data.billing.BillingError
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.SubscriptionType
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetDemoModeExpiredInUseCase
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.tenjin.android.TenjinSDK
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

/**
 * Serves as the billing wrapper's purchase listener only from the first onPurchaseClicked until
 * onCleared.
 */
class PurchaseViewModel(
    router: AppRouter,
    private val context: Context,
    private val analytics: Analytics,
    private val billingClientWrapper: BillingClientWrapper,
    private val tracker: Tracker,
    private val configManager: ConfigManager,
    private val setUseModeTypeUseCase: SetUseModeTypeUseCase,
    private val provideUseModeTypeUseCase: ProvideUseModeTypeUseCase,
    private val setPushModeTypeUseCase: SetPushModeTypeUseCase,
    private val setDemoModeExpiredInUseCase: SetDemoModeExpiredInUseCase
) : BaseViewModel(router), BillingClientWrapper.OnPurchaseListener {

    /**
     * Stays None unless both the month and the year product are found in the loaded list; Multi is
     * set only in that case.
     */
    enum class SubModeType { None, Multi }

    /**
     * Chosen period; it stays null until a click or a matching default_sub sets it, and readers
     * then fall back to Month.
     */
    private val _type = MutableLiveData<SubscriptionType>()
    val type: LiveData<SubscriptionType> get() = _type

    private val _product = MutableLiveData<ProductDetails?>()
    val product: LiveData<ProductDetails?> get() = _product

    private val _showSubModeLiveData = MutableLiveData<SubModeType>()
    val showSubMode: LiveData<SubModeType> get() = _showSubModeLiveData

    /**
     * Percentage saved by the yearly plan compared with twelve monthly payments, already made
     * positive and passed through roundTo(5).
     */
    private val _yearSale = MutableLiveData<Int?>()
    val yearSale: LiveData<Int?> get() = _yearSale

    private val _month = MutableLiveData<ProductDetails?>()
    val month: LiveData<ProductDetails?> get() = _month

    private val _year = MutableLiveData<ProductDetails?>()
    val year: LiveData<ProductDetails?> get() = _year

    /**
     * Becomes true after the configured delay when exit_onboarding is on; otherwise it stays
     * false.
     */
    private val _close = MutableLiveData<Boolean>()
    val close: LiveData<Boolean> get() = _close

    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle

    /**
     * Every product from the last successful load, searched by productId; it is empty before
     * loading finishes or when loading fails.
     */
    private val _products = mutableListOf<ProductDetails>()

    init {
        // Runs without blocking the rest of init, so the LiveData defaults below are set first.
        viewModelScope.launch {
            setPushModeTypeUseCase.invoke(NotificationModeType.TurnProtection)
        }
        _showSubModeLiveData.value = SubModeType.None
        _close.value = false

        if (configManager.getBoolean("exit_onboarding")) {
            // kotlinx delay reads this value as milliseconds.
            val delay = configManager.getLong("delay_exit_onboarding")

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    delay(delay)
                }
                // Set after withContext returns, so the value is posted from the view model scope
                // and not from the IO dispatcher.
                _close.value = true
            }
        }

        viewModelScope.launch {
            // runCatching drops any failure from loading or from onProductsSuccess, which leaves
            // _products empty and showSubMode at None.
            kotlin.runCatching {
                val products =
                    billingClientWrapper.getProducts(getSubIds(configManager).toTypedArray(), BillingClient.ProductType.SUBS)
                onProductsSuccess(products)
            }
        }
    }

    private fun getTenjinSDK(): TenjinSDK? {
        return tracker.tenjin
    }

    fun onMonthSubscriptionClicked() {
        analytics.track("Month_onboarding")
        // The period is recorded even when the product is missing, but the displayed product and
        // subtitle change only when it is found.
        _type.value = SubscriptionType.Month
        val monthSub = _products.firstOrNull {
            it.productId == getMonthSubId(configManager)
        } ?: return
        setActiveSub(monthSub)
    }

    fun onYearSubscriptionClicked() {
        analytics.track("Year_onboarding")
        _type.value = SubscriptionType.Year
        val yearSub = _products.firstOrNull {
            it.productId == getYearSubId(configManager)
        } ?: return
        setActiveSub(yearSub)
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            // Uses the first emitted use mode and falls back to None through getOrElse.
            val useMode = provideUseModeTypeUseCase(NoParams).firstOrNull().getOrElse(UseModeType.None)

            // A user already in Demo mode just goes home; anyone else is put into Demo with an
            // expiry and switched to General pushes.
            if (useMode == UseModeType.Demo) {
                setPushModeTypeUseCase.invoke(NotificationModeType.TurnProtection)
                router.newRootScreen(Screens.home())
            } else {
                // Exit onboarding
                analytics.track("Exit_onboarding")
                setDemoModeExpiredInUseCase.invoke(NoParams)
                setUseModeTypeUseCase.invoke(UseModeType.Demo)
                setPushModeTypeUseCase.invoke(NotificationModeType.General)
                router.newRootScreen(Screens.home())
            }
        }
    }

    fun onHaveSubscriptionClicked() {
        router.navigateTo(Screens.webSubscription(nextScreen = "dashboard"))
    }

    fun onPurchaseClicked(activity: Activity) {
        // With no selection yet, the purchase targets the monthly id.
        val subscriptionType = _type.value ?: SubscriptionType.Month
        val subId = getSubId(configManager, subscriptionType)
        val product = _products.firstOrNull {
            it.productId == subId
        } ?: return

        // one_sub_mode picks the event name and decides whether Tenjin also receives the event.
        if (configManager.getBoolean("one_sub_mode")) {
            getTenjinSDK()?.eventWithNameAndValue(
                "PremiumOneSub_onboarding",
                subscriptionType.name.lowercase()
            )
            analytics.track(
                "PremiumOneSub_onboarding",
                bundleOf(
                    "period" to subscriptionType.name.lowercase()
                )
            )
        } else {
            analytics.track(
                "Premium_onboarding",
                bundleOf(
                    "period" to subscriptionType.name.lowercase()
                )
            )
        }

        viewModelScope.launch {
            // Set right before launching the flow so that the billing result reaches this
            // instance.
            billingClientWrapper.listener = this@PurchaseViewModel
            billingClientWrapper.purchase(activity, product)
        }
    }

    override fun onPurchaseSuccess(purchase: Purchase?) {
        // A null purchase is ignored: no tracking, no mode change and no navigation.
        val successfulPurchase = purchase ?: return
        val subscriptionType = _type.value ?: SubscriptionType.Month
        val subId = getSubId(configManager, subscriptionType)
        // Looked up again from the current _type, in the same way as onPurchaseClicked.
        val product = _products.firstOrNull {
            it.productId == subId
        } ?: return

        analytics.track(
            "TrialSuccess_onboarding",
            bundleOf(
                "period" to subscriptionType.name.lowercase()
            )
        )
        getTenjinSDK()?.eventWithNameAndValue(
            "TrialSuccess_onboarding",
            subscriptionType.name.lowercase()
        )

        // The purchase is registered before the mode change and navigation are launched.
        tracker.registerPurchase(successfulPurchase, product)
        viewModelScope.launch {
            setUseModeTypeUseCase.invoke(UseModeType.Subscription)
            setPushModeTypeUseCase.invoke(NotificationModeType.General)
            router.newRootScreen(Screens.home())
        }

    }

    override fun onPurchaseFailure(error: BillingError) {
        // Only USER_CANCELED is reported as "UseCanceled"; every other response code becomes
        // "GoogleCancel".
        val errorReason = if (error.code == BillingResponseCode.USER_CANCELED) {
            "UseCanceled"
        } else {
            "GoogleCancel"
        }
        analytics.track(
            "TrialFail_onboarding",
            bundleOf(
                "reason" to errorReason
            )
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Detaches this view model so that no later purchase result reaches it after it has been
        // cleared.
        billingClientWrapper.listener = null
    }

    private fun onProductsSuccess(products: List<ProductDetails>) {
        // Replaces the list rather than adding to it, so repeated loads leave no duplicates.
        _products.clear()
        _products.addAll(products)

        // If the month or the year product is missing, the products are still stored, but none of
        // the LiveData below is set.
        val monthSub = products.firstOrNull {
            it.productId == getMonthSubId(configManager)
        } ?: return

        val yearSub = products.firstOrNull {
            it.productId == getYearSubId(configManager)
        } ?: return

        _showSubModeLiveData.value = SubModeType.Multi
        _month.value = monthSub
        _year.value = yearSub

        val monthSubPrice = monthSub.getPriceAmountMicros()
        val yearSubPrice = yearSub.getPriceAmountMicros()
        // Example: a month at 9,990,000 micros gives 119,880,000 a year; a year at 59,990,000
        // saves 59,890,000, which is 49.958 percent and truncates to 49 before roundTo(5). A year
        // that costs more gives a negative percent, which abs turns positive.
        val sale = monthSubPrice * 12
        val saleMore = sale - yearSubPrice
        val salePercent = (saleMore * 1f / sale * 100f).toInt()
        _yearSale.value = abs(salePercent).roundTo(5)

        val defaultSub = configManager.getString("default_sub")
        // A default_sub that matches neither period leaves _type, _product and the subtitle unset,
        // so a purchase falls back to Month.
        when (SubscriptionType.get(defaultSub)) {
            SubscriptionType.Month -> {
                analytics.track("Month_onboarding")
                _type.value = SubscriptionType.Month
                _product.value = monthSub
                _subtitle.value = context.getString(R.string.get_now_and_enjoy, monthSub.getFreeTrialDays())
            }
            SubscriptionType.Year -> {
                analytics.track("Year_onboarding")
                _type.value = SubscriptionType.Year
                _product.value = yearSub
                _subtitle.value = context.getString(R.string.get_now_and_enjoy, yearSub.getFreeTrialDays())
            }
            else -> {}
        }
    }

    /**
     * Changes the displayed plan and its trial-days subtitle, but not _type, which the callers set
     * themselves.
     */
    private fun setActiveSub(sub: ProductDetails) {
        _product.value = sub
        _subtitle.value = context.getString(R.string.get_now_and_enjoy, sub.getFreeTrialDays())
    }
}
