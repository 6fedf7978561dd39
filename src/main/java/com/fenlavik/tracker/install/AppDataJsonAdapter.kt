/*
 * Converts AppData to and from a JSON object, using one option table and three nullable adapters
 * taken from the given Moshi instance. Reading walks the object's names and matches each against
 * the option table by index. It stores each decoded value in a local and builds AppData only once
 * the object closes. Writing emits the same nine keys in a fixed order, passing each value to the
 * adapter for its type.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppData>() {
    /**
     * Order matters because selectName returns the position in this list, and the when branches 0
     * to 8 in fromJson depend on it. Adding or reordering a key means updating both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_guid",
        "store_app_id", "app_version_name", "app_version_code", "sdk_version_name",
        "sdk_version_code", "app_uuid", "first_install_time", "var")

    /**
     * This one String adapter serves all five text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appGuid")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "appVersionCode")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "firstInstallTime")

    /**
     * The capacity 29 is the exact length of the built text: 21 characters of prefix, 7 for
     * AppData and the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("AppData").append(')')
        }

    override fun fromJson(reader: JsonReader): AppData {
        var appGuid: String? = null
        var storeAppId: String? = null
        var appVersionName: String? = null
        var appVersionCode: Int? = null
        var sdkVersionName: String? = null
        var sdkVersionCode: Int? = null
        var appUuid: String? = null
        var firstInstallTime: Long? = null
        var trackerVar: String? = null
        reader.beginObject()
        // A key missing from the input leaves its local null. If a key repeats, the last value
        // wins because each branch just overwrites.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appGuid = nullableStringAdapter.fromJson(reader)
                1 -> storeAppId = nullableStringAdapter.fromJson(reader)
                2 -> appVersionName = nullableStringAdapter.fromJson(reader)
                3 -> appVersionCode = nullableIntAdapter.fromJson(reader)
                4 -> sdkVersionName = nullableStringAdapter.fromJson(reader)
                5 -> sdkVersionCode = nullableIntAdapter.fromJson(reader)
                6 -> appUuid = nullableStringAdapter.fromJson(reader)
                7 -> firstInstallTime = nullableLongAdapter.fromJson(reader)
                8 -> trackerVar = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value pending, so the value is
                    // skipped as well before the next name is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unknown keys have been consumed by now, so the result holds only the nine recognized
        // fields.
        return AppData(
            appGuid = appGuid,
            storeAppId = storeAppId,
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            sdkVersionName = sdkVersionName,
            sdkVersionCode = sdkVersionCode,
            appUuid = appUuid,
            firstInstallTime = firstInstallTime,
            trackerVar = trackerVar
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_guid")
        nullableStringAdapter.toJson(writer, value_.appGuid)
        writer.name("store_app_id")
        nullableStringAdapter.toJson(writer, value_.storeAppId)
        writer.name("app_version_name")
        nullableStringAdapter.toJson(writer, value_.appVersionName)
        writer.name("app_version_code")
        nullableIntAdapter.toJson(writer, value_.appVersionCode)
        writer.name("sdk_version_name")
        nullableStringAdapter.toJson(writer, value_.sdkVersionName)
        writer.name("sdk_version_code")
        nullableIntAdapter.toJson(writer, value_.sdkVersionCode)
        writer.name("app_uuid")
        nullableStringAdapter.toJson(writer, value_.appUuid)
        writer.name("first_install_time")
        nullableLongAdapter.toJson(writer, value_.firstInstallTime)
        writer.name("var")
        nullableStringAdapter.toJson(writer, value_.trackerVar)
        writer.endObject()
    }
}
