/*
 * Converts InstallResponse to and from JSON with Moshi. The constructor looks up one delegate
 * adapter per value type, and both directions reuse those adapters. Reading walks the object name
 * by name and stores each value in a local. The data class is built only after the closing brace,
 * so fields may arrive in any order and unknown names are skipped. Writing emits all ten names in
 * a fixed order. Only success is required; every other field may be absent or null.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstallResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "install_guid",
      "install_int_id",
      "source_id",
      "campaign_id",
      "audience",
      "tenjin",
      "tenjin_duration_hours",
      "amplitude",
      "amplitude_duration_hours")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "installGuid")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "installIntId")

  /**
   * One Int? adapter serves all four integer fields; the name passed in only labels lookup errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sourceId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "tenjin")

  /**
   * Capacity 37 is the exact length of the result: a 21-character prefix, the 15-character class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InstallResponse").append(')') }

  override fun fromJson(reader: JsonReader): InstallResponse {
    // Locals start null, so after the loop an absent key matters only for success; the others
    // simply stay null. A repeated key overwrites the earlier value.
    var success: Boolean? = null
    var installGuid: String? = null
    var installIntId: Long? = null
    var sourceId: Int? = null
    var campaignId: Int? = null
    var audience: String? = null
    var tenjin: Boolean? = null
    var tenjinDurationHours: Int? = null
    var amplitude: Boolean? = null
    var amplitudeDurationHours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for success fails here at once, with the reader's path, rather than later as
        // a missing property.
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)

        1 -> installGuid = nullableStringAdapter.fromJson(reader)

        2 -> installIntId = nullableLongAdapter.fromJson(reader)

        3 -> sourceId = nullableIntAdapter.fromJson(reader)

        4 -> campaignId = nullableIntAdapter.fromJson(reader)

        5 -> audience = nullableStringAdapter.fromJson(reader)

        6 -> tenjin = nullableBooleanAdapter.fromJson(reader)

        7 -> tenjinDurationHours = nullableIntAdapter.fromJson(reader)

        8 -> amplitude = nullableBooleanAdapter.fromJson(reader)

        9 -> amplitudeDurationHours = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its entire value, nested objects included, leaves the
          // reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If success never appeared, construction fails with a missing-property error. For example,
    // {"audience":"x"} throws here, while {"success":true} yields an object whose nine other
    // fields are null.
    return InstallResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        installGuid = installGuid,
        installIntId = installIntId,
        sourceId = sourceId,
        campaignId = campaignId,
        audience = audience,
        tenjin = tenjin,
        tenjinDurationHours = tenjinDurationHours,
        amplitude = amplitude,
        amplitudeDurationHours = amplitudeDurationHours
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstallResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in fixed order whatever the input order was. With Moshi's default writer
    // settings, a name whose value is null is dropped unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("install_guid")
    nullableStringAdapter.toJson(writer, value_.installGuid)
    writer.name("install_int_id")
    nullableLongAdapter.toJson(writer, value_.installIntId)
    writer.name("source_id")
    nullableIntAdapter.toJson(writer, value_.sourceId)
    writer.name("campaign_id")
    nullableIntAdapter.toJson(writer, value_.campaignId)
    writer.name("audience")
    nullableStringAdapter.toJson(writer, value_.audience)
    writer.name("tenjin")
    nullableBooleanAdapter.toJson(writer, value_.tenjin)
    writer.name("tenjin_duration_hours")
    nullableIntAdapter.toJson(writer, value_.tenjinDurationHours)
    writer.name("amplitude")
    nullableBooleanAdapter.toJson(writer, value_.amplitude)
    writer.name("amplitude_duration_hours")
    nullableIntAdapter.toJson(writer, value_.amplitudeDurationHours)
    writer.endObject()
  }
}
