/*
 * Converts WhoAmIResponse to and from JSON objects with Moshi. fromJson matches each key to its
 * position in a fixed name table, hands the value to one of three value adapters, skips unknown
 * keys, and builds the response only after the object closes. toJson writes all seven keys in a
 * fixed order. The value adapters are created once from the Moshi instance given to the
 * constructor, and both directions use them.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [WhoAmIResponse]
 */
class WhoAmIResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhoAmIResponse>() {
  /**
   * The order of these names sets the indexes that fromJson switches on, so reordering them
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "source_id",
      "campaign_id",
      "tenjin",
      "tenjin_duration_hours",
      "amplitude",
      "amplitude_duration_hours")

  /**
   * Used only for success, the single required field.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  /**
   * Shared by all four optional integer fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sourceId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "tenjin")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WhoAmIResponse").append(')') }

  override fun fromJson(reader: JsonReader): WhoAmIResponse {
    var success: Boolean? = null
    var sourceId: Int? = null
    var campaignId: Int? = null
    var tenjin: Boolean? = null
    var tenjinDurationHours: Int? = null
    var amplitude: Boolean? = null
    var amplitudeDurationHours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader)
          // An explicit JSON null for success is rejected here instead of being treated as
          // missing.
          if (success == null) {
            throw Util.unexpectedNull("success", "success", reader)
          }
        }
        1 -> sourceId = nullableIntAdapter.fromJson(reader)
        2 -> campaignId = nullableIntAdapter.fromJson(reader)
        3 -> tenjin = nullableBooleanAdapter.fromJson(reader)
        4 -> tenjinDurationHours = nullableIntAdapter.fromJson(reader)
        5 -> amplitude = nullableBooleanAdapter.fromJson(reader)
        6 -> amplitudeDurationHours = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key.
          // Unknown keys are ignored instead of causing an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the success key never appeared, missingProperty throws. Absent optional keys stay null,
    // so {"success":true} yields a response whose other six fields are null.
    return WhoAmIResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        sourceId = sourceId,
        campaignId = campaignId,
        tenjin = tenjin,
        tenjinDurationHours = tenjinDurationHours,
        amplitude = amplitude,
        amplitudeDurationHours = amplitudeDurationHours
    )
  }

  /**
   * Whether null optional fields appear in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: WhoAmIResponse?) {
    if (value_ == null) {
      // A null response throws instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("source_id")
    nullableIntAdapter.toJson(writer, value_.sourceId)
    writer.name("campaign_id")
    nullableIntAdapter.toJson(writer, value_.campaignId)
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
