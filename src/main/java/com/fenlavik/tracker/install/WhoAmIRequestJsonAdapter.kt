/*
 * Converts WhoAmIRequest to and from a JSON object with the single optional key install_guid. Like
 * the InstallResponse adapter, it reads into a local first and builds the data class afterwards.
 * Unknown keys are skipped on read, so an empty object yields an installGuid of null.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WhoAmIRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhoAmIRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("install_guid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "installGuid")

  /**
   * Capacity 35 is the exact length: a 21-character prefix, the 13-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WhoAmIRequest").append(')') }

  override fun fromJson(reader: JsonReader): WhoAmIRequest {
    var installGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> installGuid = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WhoAmIRequest(
        installGuid = installGuid
    )
  }

  /**
   * Always writes the install_guid name; if its value is null, the writer's null setting decides
   * whether the pair is kept.
   */
  override fun toJson(writer: JsonWriter, value_: WhoAmIRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("install_guid")
    nullableStringAdapter.toJson(writer, value_.installGuid)
    writer.endObject()
  }
}
