/*
 * Converts PurchaseInfoSt to and from JSON with Moshi, using the snake_case keys listed in
 * options. The constructor fetches one Moshi adapter for each value type, and both directions
 * reuse them for every field of that type. fromJson reads keys in any order into nullable locals
 * and builds the object only once the JSON object is closed. toJson writes all eight keys in one
 * fixed order.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("UNCHECKED_CAST")
internal class PurchaseInfoStJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseInfoSt>() {
    /**
     * The order of these names sets the index selectName returns, so the branches 0 to 7 in
     * fromJson must keep the same order; for example "purchase_time" is index 3 and is routed to
     * purchaseTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchase_type", "order_id", "product_id", "purchase_time", "purchase_state", "purchase_token", "acknowledged", "auto_renewing")

    /**
     * This one String adapter serves purchaseType, orderId, productId and purchaseToken alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "purchaseType")

    /**
     * The Long, Int and Boolean adapters are requested for primitive types, matching the non-null
     * primitive fields of PurchaseInfoSt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "purchaseTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "purchaseState")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "acknowledged")

    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for "PurchaseInfoSt" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PurchaseInfoSt").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseInfoSt {
        // A local that is still null means its key has not been read yet; if a key appears twice,
        // the later value overwrites the earlier one.
        var purchaseType: String? = null
        var orderId: String? = null
        var productId: String? = null
        var purchaseTime: Long? = null
        var purchaseState: Int? = null
        var purchaseToken: String? = null
        var acknowledged: Boolean? = null
        var autoRenewing: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key is rejected immediately, with an error that names
                // both the property and the JSON key.
                0 -> purchaseType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseType",
                    "purchase_type", reader)
                1 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id",
                    reader)
                2 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "product_id", reader)
                3 -> purchaseTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseTime",
                    "purchase_time", reader)
                4 -> purchaseState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseState",
                    "purchase_state", reader)
                5 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
                    "purchase_token", reader)
                6 -> acknowledged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acknowledged",
                    "acknowledged", reader)
                7 -> autoRenewing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoRenewing",
                    "auto_renewing", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // an extra key such as "price" is ignored instead of breaking the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null at this point means the key never appeared, so the first missing
        // one in this order raises a missing-property error.
        return PurchaseInfoSt(
            purchaseType = purchaseType
                    ?: throw Util.missingProperty("purchaseType", "purchase_type", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchase_time",
                    reader),
            purchaseState = purchaseState ?: throw Util.missingProperty("purchaseState",
                    "purchase_state", reader),
            purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
                    "purchase_token", reader),
            acknowledged = acknowledged ?: throw Util.missingProperty("acknowledged", "acknowledged",
                    reader),
            autoRenewing = autoRenewing ?: throw Util.missingProperty("autoRenewing", "auto_renewing",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseInfoSt?) {
        // Only non-null values are written; callers that need nulls wrap this adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because all eight keys are always written, output from toJson read back through fromJson
        // rebuilds an equal PurchaseInfoSt.
        writer.beginObject()
        writer.name("purchase_type")
        stringAdapter.toJson(writer, value_.purchaseType)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchase_time")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("purchase_state")
        intAdapter.toJson(writer, value_.purchaseState)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("acknowledged")
        booleanAdapter.toJson(writer, value_.acknowledged)
        writer.name("auto_renewing")
        booleanAdapter.toJson(writer, value_.autoRenewing)
        writer.endObject()
    }
}
