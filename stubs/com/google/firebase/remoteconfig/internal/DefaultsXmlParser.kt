/*
 * Stand-in for Firebase Remote Config's defaults parser (com.google.firebase:firebase-config, not
 * served). Reads an XML resource of the form
 * <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
 */
package com.google.firebase.remoteconfig.internal

import android.content.Context
import org.xmlpull.v1.XmlPullParser

object DefaultsXmlParser {

    @JvmStatic
    fun getDefaultsFromXml(context: Context, resourceId: Int): Map<String, String> {
        val defaults = linkedMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        // A parse or read error propagates out of this loop, whereas Firebase's parser logs it and
        // returns the entries read so far.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    tag = parser.name
                    if (tag == "value") value = ""
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        if (key != null && value != null) defaults[key] = value
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
        }
        parser.close()
        return defaults
    }
}
