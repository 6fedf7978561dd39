/*
 * Converts InstallRequest to and from JSON with Moshi, passing the nested app, device and
 * google_play objects to adapters obtained from the Moshi instance. Reading matches each key
 * against a fixed option list and skips unknown keys. It accepts a null or absent install_guid but
 * throws when any of the other three is null or missing. Writing emits all four keys in a fixed
 * order.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InstallRequest>() {
    /**
     * Each name's position here is the index selectName returns, so the order must match branches
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("install_guid", "app", "device", "google_play")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "installGuid")

    private val appDataAdapter: JsonAdapter<AppData> = moshi.adapter<AppData>(AppData::class.java,
        emptySet(), "app")

    private val deviceDataAdapter: JsonAdapter<DeviceData> =
        moshi.adapter<DeviceData>(DeviceData::class.java, emptySet(), "device")

    private val googlePlayDataAdapter: JsonAdapter<GooglePlayData> =
        moshi.adapter<GooglePlayData>(GooglePlayData::class.java, emptySet(), "googlePlay")

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(InstallRequest)": 21 for the prefix, 14
        // for the class name and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("InstallRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): InstallRequest {
        var installGuid: String? = null
        var app: AppData? = null
        var device: DeviceData? = null
        var googlePlay: GooglePlayData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a key not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed so the reader is left
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> installGuid = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null here throws at once, naming both the property and its
                    // JSON key.
                    app = this.appDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app",
                        "app", reader)
                }
                2 -> {
                    device = this.deviceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                        "device", reader)
                }
                3 -> {
                    googlePlay = this.googlePlayDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("googlePlay", "google_play", reader)
                }
                else -> continue
            }
        }
        reader.endObject()
        // Keys never seen are still null and throw here. For example, an object with app and
        // google_play but no device fails on device, while a missing install_guid simply stays
        // null.
        return InstallRequest(
            installGuid = installGuid,
            app = app ?: throw Util.missingProperty("app", "app", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            googlePlay = googlePlay ?: throw Util.missingProperty("googlePlay", "google_play", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstallRequest?) {
        // Null values are rejected; callers writing nullable values must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("install_guid")
        this.nullableStringAdapter.toJson(writer, value_.installGuid)
        writer.name("app")
        this.appDataAdapter.toJson(writer, value_.app)
        writer.name("device")
        this.deviceDataAdapter.toJson(writer, value_.device)
        writer.name("google_play")
        this.googlePlayDataAdapter.toJson(writer, value_.googlePlay)
        writer.endObject()
    }
}
