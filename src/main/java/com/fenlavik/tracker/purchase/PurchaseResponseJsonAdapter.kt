/*
 * Converts PurchaseResponse to and from JSON for Moshi. fromJson walks the object's keys and
 * matches "success" by its index in a prebuilt options table. It ignores every other key, and it
 * throws when success is null or missing instead of using a default. toJson writes that one field
 * and refuses a null value.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PurchaseResponse].
 */
class PurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseResponse>() {

    /**
     * selectName returns 0 for "success" and -1 for any other key, which the branches in fromJson
     * rely on.
     */
    private val options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseResponse)"

    override fun fromJson(reader: JsonReader): PurchaseResponse {
        reader.beginObject()
        var success: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    // A JSON null for success fails here instead of passing through as false.
                    if (success == null) throw Util.unexpectedNull("success", "success", reader)
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra server fields do no
                    // harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without a success key fails after the whole object has been read.
        if (success == null) throw Util.missingProperty("success", "success", reader)

        return PurchaseResponse(success)
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
