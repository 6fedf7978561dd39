/*
 * Converts GooglePlayData to and from a JSON object by hand with Moshi's streaming reader and
 * writer. Reading matches each key against a fixed options table by index and passes its value to
 * a nullable String or Long adapter. Keys that are absent stay null. Writing emits all three keys,
 * including those with null values.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GooglePlayDataJsonAdapter (moshi: Moshi) : com.squareup.moshi.JsonAdapter<GooglePlayData>() {
    /**
     * The index order of this list must match the when branches in fromJson: 0 referrer, 1 click
     * time, 2 install begin time.
     */
    private val options = JsonReader.Options.of("referrer", "referrer_click_time", "install_begin_time")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referrer")
    /**
     * javaObjectType gives the boxed Long, so a JSON null decodes to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "referrerClickTime")

    override fun fromJson(reader: JsonReader): GooglePlayData? {
        var referrer: String? = null
        var referrerClickTime: Long? = null
        var installBeginTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> referrer = this.nullableStringAdapter.fromJson(reader)
                1 -> referrerClickTime = this.nullableLongAdapter.fromJson(reader)
                // Both time keys share the one Long adapter.
                2 -> installBeginTime = this.nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are both skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GooglePlayData(
            referrer = referrer,
            referrerClickTime = referrerClickTime,
            installBeginTime = installBeginTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: GooglePlayData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referrer")
        this.nullableStringAdapter.toJson(writer, value_.referrer)
        writer.name("referrer_click_time")
        this.nullableLongAdapter.toJson(writer, value_.referrerClickTime)
        writer.name("install_begin_time")
        this.nullableLongAdapter.toJson(writer, value_.installBeginTime)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 36 is exactly the length of the result,
        // GeneratedJsonAdapter(GooglePlayData).
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("GooglePlayData").append(')').toString()
    }
}
