/*
 * Converts PurchaseRequest to and from a JSON object with the keys app_guid, install_guid and
 * purchase_info. Reading matches each key by its index in options, decodes the value with the
 * matching field adapter and skips unknown keys. A JSON null throws unexpectedNull, and a key
 * absent at the end throws missingProperty. Writing always emits all three keys in a fixed order.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseRequest>() {
    /**
     * The order here sets the indices 0, 1 and 2 that fromJson switches on, so reordering breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_guid",
        "install_guid", "purchase_info")

    /**
     * A single String adapter serves both app_guid and install_guid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "appGuid")

    private val purchaseInfoStAdapter: JsonAdapter<PurchaseInfoSt> =
        moshi.adapter(PurchaseInfoSt::class.java, emptySet(), "purchaseInfoSt")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("PurchaseRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PurchaseRequest {
        var appGuid: String? = null
        var installGuid: String? = null
        var purchaseInfoSt: PurchaseInfoSt? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appGuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appGuid", "app_guid", reader)
                1 -> installGuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("installGuid", "install_guid", reader)
                2 -> purchaseInfoSt = purchaseInfoStAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("purchaseInfoSt", "purchase_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null here was never present, so its key is reported as missing.
        return PurchaseRequest(
            appGuid = appGuid ?: throw Util.missingProperty("appGuid", "app_guid",
                    reader),
            installGuid = installGuid ?: throw Util.missingProperty("installGuid",
                    "install_guid", reader),
            purchaseInfoSt = purchaseInfoSt ?: throw Util.missingProperty("purchaseInfoSt",
                    "purchase_info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseRequest?) {
        // A null request cannot be written, so callers needing that must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_guid")
        stringAdapter.toJson(writer, value_.appGuid)
        writer.name("install_guid")
        stringAdapter.toJson(writer, value_.installGuid)
        writer.name("purchase_info")
        purchaseInfoStAdapter.toJson(writer, value_.purchaseInfoSt)
        writer.endObject()
    }
}
