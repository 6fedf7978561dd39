/*
 * Keeps a queue of purchases, saved in SharedPreferences as a JSON array, and uploads them to the
 * tracker API from a background coroutine. Construction loads the queue and starts the upload
 * loop. Each registerPurchase call appends, saves and restarts that loop, and can also pass the
 * purchase to Tenjin. The loop takes a random queued item, removes and re-saves it on success, and
 * waits with a growing delay on failure, stopping once the queue is empty. The purchaseSendingNow
 * flag is set around the network call and stops a restart from replacing a loop in mid-request.
 */
package com.fenlavik.tracker.purchase

import android.content.SharedPreferences
import com.fenlavik.tracker.NetManager
import com.fenlavik.tracker.SdkConfig
import com.fenlavik.tracker.TrackerData
import com.fenlavik.tracker.analytic.AnalyticRepo
import com.fenlavik.tracker.analytic.EventId
import com.fenlavik.tracker.analytic.MyLog
import com.squareup.moshi.Moshi
import com.tenjin.android.TenjinSDK
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

internal class PurchaseManager(
    private val pref: SharedPreferences,
    moshi: Moshi,
    private val sdkConfig: SdkConfig,
    private var trackerData: TrackerData,
    private val netManager: NetManager,
    private val analyticRepo: AnalyticRepo
) {
    private val adapter = PurchaseInfoStJsonAdapter(moshi)
    /**
     * Purchases not yet accepted by the server, written to preferences after every add or removal.
     */
    internal val purchaseInfoList: MutableList<PurchaseInfoSt> = mutableListOf()
    private var sendPurchaseJob: Job? = null
    /**
     * Count of consecutive failures, kept across loop restarts and reset only by a successful
     * send.
     */
    private var sendPurchaseRetryAttempt: Int = 0
    private var purchaseSendingNow: Boolean = false

    init {
        // Loading must come before the loop starts, or the loop would find an empty queue and exit
        // at once.
        loadPurchasesFromPref()
        runSendPurchaseDemon()
    }

    fun registerPurchase(
        purchaseInfo: PurchaseInfo,
        purchaseInfoTenjin: PurchaseInfoTenjin? = null,
        tenjinSDK: TenjinSDK? = null
    ) {
        purchaseInfoList.add(purchaseInfo.toPurchaseInfoSt())
        // Saving before the loop starts keeps the purchase on disk if the process dies before
        // upload.
        savePurchasesToPref()
        runSendPurchaseDemon()
        if (purchaseInfoTenjin != null && tenjinSDK != null) {
            tenjinSDK.transaction(
                purchaseInfoTenjin.productId,
                purchaseInfoTenjin.priceCurrencyCode,
                purchaseInfoTenjin.quantity,
                purchaseInfoTenjin.priceAmountMicros,
                purchaseInfoTenjin.originalJson,
                purchaseInfoTenjin.signature
            )
            MyLog.i("Purchase is registered into Tenjin")
        }
    }

    private fun runSendPurchaseDemon() {
        if (purchaseSendingNow) {
            MyLog.i("Skip purchase demon running because sending now")
            return
        }
        // Cancelling drops a job waiting in its backoff delay, so a new purchase gets an immediate
        // attempt, though the failure count is kept.
        sendPurchaseJob?.cancel()
        MyLog.i("Trying to send purchase")
        sendPurchaseJob = CoroutineScope(Dispatchers.IO).launch {
            // An empty queue ends the job without any request.
            var purchaseInfo = purchaseInfoList.randomOrNull() ?: return@launch
            var result = sendPurchaseInfo(purchaseInfo)
            while (true) {
                // A null response, from a missing install GUID or a failed call, counts as a
                // failure.
                if (result?.success == true) {
                    MyLog.i("Sent purchase!")
                    sendPurchaseRetryAttempt = 0
                    analyticRepo.regEvent(EventId.PURCHASE_SUCCESS)
                    purchaseInfoList.remove(purchaseInfo)
                    savePurchasesToPref()
                } else {
                    sendPurchaseRetryAttempt++

                    // Exponential backoff, capped at 64 seconds
                    val seconds = 2.0.pow(sendPurchaseRetryAttempt.coerceAtMost(6)).toLong()
                    val delayMs = TimeUnit.SECONDS.toMillis(seconds)
                    MyLog.i("Can't send purchase. Retry after $delayMs ms")
                    delay(delayMs)
                }
                // Each round takes a random item, so after a failure a different purchase may be
                // tried.
                purchaseInfo = purchaseInfoList.randomOrNull() ?: break
                result = sendPurchaseInfo(purchaseInfo)
            }
        }
    }

    internal suspend fun sendPurchaseInfo(purchaseInfoSt: PurchaseInfoSt): PurchaseResponse? {
        // Without an install GUID nothing is sent, and the null result makes the loop back off.
        val installGuid = trackerData.installGuid ?: return null
        val purchaseRequest = PurchaseRequest(
            appGuid = sdkConfig.appGuid,
            installGuid = installGuid,
            purchaseInfoSt = purchaseInfoSt
        )
        MyLog.i("purchaseRequest=$purchaseRequest")
        analyticRepo.regEvent(EventId.PURCHASE_REQUEST)

        purchaseSendingNow = true
        // Any exception from the API call becomes a null response.
        val purchaseResponse: PurchaseResponse? = runCatching {
            netManager.trackerApi.sendPurchase(
                sdkConfig.token,
                sdkConfig.appGuid,
                installGuid,
                purchaseRequest = purchaseRequest
            )
        }.getOrNull()
        purchaseSendingNow = false
        MyLog.i("purchaseResponse=$purchaseResponse")
        if (purchaseResponse != null) {
            analyticRepo.regEvent(EventId.PURCHASE_RESPONSE)
        }
        return purchaseResponse
    }

    private fun loadPurchasesFromPref() {
        val loadedPurchases = pref.getString(PREF_PURCHASES, null)
            ?: return
        MyLog.i("loadedPurchases=$loadedPurchases")
        // Unparseable stored text is logged and ignored, leaving the queue empty.
        val purchaseInfoArrayJson = try {
            JSONArray(loadedPurchases)
        } catch (e: Exception) {
            MyLog.e(e.message ?: "error")
            return
        }
        (0 until purchaseInfoArrayJson.length()).forEach { index ->
            val jsonObject = purchaseInfoArrayJson.get(index) as JSONObject
            // Entries the adapter decodes to null are skipped.
            adapter.fromJson(jsonObject.toString())?.let { purchaseInfo ->
                purchaseInfoList.add(purchaseInfo)
            }
        }
    }

    private fun savePurchasesToPref() {
        val purchaseInfoArrayJson = JSONArray()
        purchaseInfoList.forEach { purchaseInfo ->
            purchaseInfoArrayJson.put(JSONObject(adapter.toJson(purchaseInfo)))
        }
        val purchaseToSave = purchaseInfoArrayJson.toString()
        MyLog.i("purchaseToSave=$purchaseToSave")
        // The whole array replaces the previous value, and apply() writes it asynchronously.
        pref.edit()
            .putString(PREF_PURCHASES, purchaseToSave)
            .apply()
    }

    companion object {
        private const val PREF_PURCHASES = "purchases"
    }
}
