// Stand-in for the Tenjin attribution SDK (com.tenjin.android), which no registry serves here.
// A plain stand-in, not the real SDK: it connects nowhere and only keeps, in memory, the events
// and transactions it is given. It has just the members the tracker and the app call.
package com.tenjin.android

import android.content.Context

class TenjinSDK private constructor() {

    enum class AppStoreType { googleplay }

    val events = mutableListOf<String>()

    fun setAppStore(appStore: AppStoreType) {}

    fun connect() {}

    fun eventWithName(name: String) {
        events.add(name)
    }

    fun eventWithNameAndValue(name: String, value: String) {
        events.add("$name=$value")
    }

    fun eventWithNameAndValue(name: String, value: Int) {
        events.add("$name=$value")
    }

    fun transaction(
        productId: String,
        currencyCode: String,
        quantity: Int,
        unitPrice: Double,
        purchaseData: String,
        dataSignature: String
    ) {
        events.add("transaction:$productId $quantity x $unitPrice $currencyCode")
    }

    companion object {
        private var instance: TenjinSDK? = null

        @JvmStatic
        fun getInstance(context: Context, apiKey: String?): TenjinSDK =
            instance ?: TenjinSDK().also { instance = it }
    }
}
