package com.evnoza.blocker.phone.security.common

import com.android.billingclient.api.ProductDetails
import com.evnoza.blocker.phone.security.common.Constants.RemoteConfig.Key
import com.evnoza.blocker.phone.security.data.entity.SubscriptionType
import org.threeten.bp.Period

/**
 * Phases of the first subscription offer, the one the purchase flow buys: a free trial (price 0)
 * first when the offer has one, then the recurring price.
 */
private val ProductDetails.pricingPhases
    get() = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

/**
 * Picks the last paid phase, so a free trial (price 0) ahead of it is skipped; null when there is
 * no phase or every phase is free.
 */
private val ProductDetails.recurringPhase
    get() = pricingPhases.lastOrNull { it.priceAmountMicros > 0 }

/** Formatted recurring price, e.g. "$4.99"; empty without a paid phase. */
fun ProductDetails.getPrice(): String = recurringPhase?.formattedPrice.orEmpty()

/**
 * Micros are millionths of the currency unit, e.g. 4990000 for 4.99; 0 without a paid phase.
 */
fun ProductDetails.getPriceAmountMicros(): Long = recurringPhase?.priceAmountMicros ?: 0

fun ProductDetails.getPriceCurrencyCode(): String = recurringPhase?.priceCurrencyCode.orEmpty()

/** Length of the free-trial phase in days (a month counts 30, a year 365); 0 without a trial. */
fun ProductDetails.getFreeTrialDays(): Int {
    val trial = pricingPhases.firstOrNull { it.priceAmountMicros == 0L } ?: return 0
    // Period.parse throws DateTimeParseException on text that is not ISO-8601; "P1W" parses to 7
    // days.
    val period = Period.parse(trial.billingPeriod)
    // A cycle count below 1 still counts one period: "P1W" with 2 cycles gives 14, "P1M" with 0
    // cycles gives 30.
    return (period.years * 365 + period.months * 30 + period.days) * maxOf(trial.billingCycleCount, 1)
}

fun getMonthSubId(configManager: ConfigManager): String = configManager.getString(Key.MONTH_ID)

fun getYearSubId(configManager: ConfigManager): String = configManager.getString(Key.YEAR_ID)

/**
 * Used as a value, so the when must cover every SubscriptionType; a new type needs a branch here.
 */
fun getSubId(configManager: ConfigManager, type: SubscriptionType): String = when (type) {
    SubscriptionType.Month -> getMonthSubId(configManager)
    SubscriptionType.Year -> getYearSubId(configManager)
}

/**
 * Always month first, then year.
 */
fun getSubIds(configManager: ConfigManager): List<String> =
    listOf(getMonthSubId(configManager), getYearSubId(configManager))

/** Rounds to the nearest multiple of step, halves up: 49 gives 50 for a step of 5. */
fun Int.roundTo(step: Int): Int = (this + step / 2) / step * step
