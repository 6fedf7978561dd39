/*
 * Converts DeviceData to and from a JSON object for Moshi. fromJson matches each incoming key
 * against a fixed name table by index, decodes its value through one of two shared delegate
 * adapters, collects the results in locals and builds a single DeviceData at the end. toJson walks
 * the same thirteen keys in the same order and hands each property to the matching delegate.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeviceDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceData>() {
  /**
   * The position of each name here is the index that fromJson's when branches on, for example
   * "screen_width" is 7, so inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_id",
      "os", "os_version", "sdk_version", "brand", "model", "locale", "screen_width",
      "screen_height", "useragent", "time_zone_offset", "operator", "google_aid")

  /**
   * One adapter serves all nine String? properties; the "deviceId" argument only names the first
   * field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null can decode to a Kotlin null instead
   * of failing as a primitive int; it serves all four Int? properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sdkVersion")

  override fun toString(): String = StringBuilder(32)
      .append("GeneratedJsonAdapter").append('(').append("DeviceData").append(')').toString()

  /**
   * No key is required: a missing key leaves its local at null, and a repeated key keeps the last
   * value read.
   */
  override fun fromJson(reader: JsonReader): DeviceData {
    reader.beginObject()
    var deviceId: String?=null
    var os: String? = null
    var osVersion: String? = null
    var sdkVersion: Int? = null
    var brand: String? = null
    var model: String? = null
    var locale: String? = null
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    var useragent: String? = null
    var timeZoneOffset: Int? = null
    var operator: String? = null
    var googleAid: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 when the name is not in the
      // table.
      when (reader.selectName(options)) {
        0 -> deviceId = nullableStringAdapter.fromJson(reader)
        1 -> os = nullableStringAdapter.fromJson(reader)
        2 -> osVersion = nullableStringAdapter.fromJson(reader)
        3 -> sdkVersion = nullableIntAdapter.fromJson(reader)
        4 -> brand = nullableStringAdapter.fromJson(reader)
        5 -> model = nullableStringAdapter.fromJson(reader)
        6 -> locale = nullableStringAdapter.fromJson(reader)
        7 -> screenWidth = nullableIntAdapter.fromJson(reader)
        8 -> screenHeight = nullableIntAdapter.fromJson(reader)
        9 -> useragent = nullableStringAdapter.fromJson(reader)
        10 -> timeZoneOffset = nullableIntAdapter.fromJson(reader)
        11 -> operator = nullableStringAdapter.fromJson(reader)
        12 -> googleAid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unmatched value keeps the reader aligned on the next name, so extra keys
          // such as a new server field are ignored.
          reader.skipValue()
        }
      }
    }
    // Fails if the reader is not at the object's closing brace.
    reader.endObject()
    return DeviceData(
        deviceId = deviceId,
        os = os,
        osVersion = osVersion,
        sdkVersion = sdkVersion,
        brand = brand,
        model = model,
        locale = locale,
        screenWidth = screenWidth,
        screenHeight = screenHeight,
        useragent = useragent,
        timeZoneOffset = timeZoneOffset,
        operator = operator,
        googleAid = googleAid
    )
  }

  /**
   * A null DeviceData is rejected here; callers that need null output wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeviceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen names are written on every call, whether or not the property is null.
    writer.beginObject()
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("os")
    nullableStringAdapter.toJson(writer, value_.os)
    writer.name("os_version")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("sdk_version")
    nullableIntAdapter.toJson(writer, value_.sdkVersion)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("screen_width")
    nullableIntAdapter.toJson(writer, value_.screenWidth)
    writer.name("screen_height")
    nullableIntAdapter.toJson(writer, value_.screenHeight)
    writer.name("useragent")
    nullableStringAdapter.toJson(writer, value_.useragent)
    writer.name("time_zone_offset")
    nullableIntAdapter.toJson(writer, value_.timeZoneOffset)
    writer.name("operator")
    nullableStringAdapter.toJson(writer, value_.operator)
    writer.name("google_aid")
    nullableStringAdapter.toJson(writer, value_.googleAid)
    writer.endObject()
  }
}
