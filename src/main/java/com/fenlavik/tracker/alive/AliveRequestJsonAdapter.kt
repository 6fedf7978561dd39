/*
 * Converts AliveRequest values to and from JSON objects whose snake_case keys map onto its seven
 * constructor arguments. Reading walks the object key by key, matches each key against a fixed
 * name list, and hands the value to a per-type adapter taken from the Moshi instance at
 * construction. Values wait in local nullable variables until the object closes, then the four
 * required ones are checked before the request is built. Writing emits the seven names in the same
 * fixed order.
 */
package com.fenlavik.tracker.alive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AliveRequest].
 */
class AliveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliveRequest>() {

    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this exact order; "audience", for example, is index 4.
     */
    private val options = JsonReader.Options.of(
        "app_guid", "install_guid", "source_id", "campaign_id",
        "audience", "first_install_time", "app_version_code"
    )

    /**
     * One string adapter serves both appGuid and installGuid, and the null checks in fromJson make
     * those two keys required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appGuid")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can come back as null for
     * source_id and campaign_id; intAdapter below uses the primitive type for the required version
     * code.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sourceId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "audience")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "firstInstallTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "appVersionCode")

    override fun toString(): String = "GeneratedJsonAdapter(AliveRequest)"

    override fun fromJson(reader: JsonReader): AliveRequest {
        reader.beginObject()
        var appGuid: String? = null
        var installGuid: String? = null
        var sourceId: Int? = null
        var campaignId: Int? = null
        var audience: String? = null
        var firstInstallTime: Long? = null
        var appVersionCode: Int? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appGuid = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails at once, while an absent key
                    // is caught only after the loop.
                    if (appGuid == null) throw Util.unexpectedNull("appGuid", "app_guid", reader)
                }
                1 -> {
                    installGuid = stringAdapter.fromJson(reader)
                    if (installGuid == null) throw Util.unexpectedNull("installGuid", "install_guid", reader)
                }
                // Optional fields accept null and stay null when their key is absent.
                2 -> sourceId = nullableIntAdapter.fromJson(reader)
                3 -> campaignId = nullableIntAdapter.fromJson(reader)
                4 -> audience = nullableStringAdapter.fromJson(reader)
                5 -> {
                    firstInstallTime = longAdapter.fromJson(reader)
                    if (firstInstallTime == null) throw Util.unexpectedNull("firstInstallTime", "first_install_time", reader)
                }
                6 -> {
                    appVersionCode = intAdapter.fromJson(reader)
                    if (appVersionCode == null) throw Util.unexpectedNull("appVersionCode", "app_version_code", reader)
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only app_guid passes this check and fails on
        // install_guid.
        if (appGuid == null) throw Util.missingProperty("appGuid", "app_guid", reader)
        if (installGuid == null) throw Util.missingProperty("installGuid", "install_guid", reader)
        if (firstInstallTime == null) throw Util.missingProperty("firstInstallTime", "first_install_time", reader)
        if (appVersionCode == null) throw Util.missingProperty("appVersionCode", "app_version_code", reader)

        return AliveRequest(appGuid, installGuid, sourceId, campaignId, audience, firstInstallTime, appVersionCode)
    }

    override fun toJson(writer: JsonWriter, value_: AliveRequest?) {
        // A null request is rejected, so callers must wrap the adapter with nullSafe to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_guid")
        stringAdapter.toJson(writer, value_.appGuid)
        writer.name("install_guid")
        stringAdapter.toJson(writer, value_.installGuid)
        writer.name("source_id")
        nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.name("campaign_id")
        nullableIntAdapter.toJson(writer, value_.campaignId)
        writer.name("audience")
        nullableStringAdapter.toJson(writer, value_.audience)
        writer.name("first_install_time")
        longAdapter.toJson(writer, value_.firstInstallTime)
        writer.name("app_version_code")
        intAdapter.toJson(writer, value_.appVersionCode)
        writer.endObject()
    }
}
