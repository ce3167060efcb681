/*
 * Gson deserializer that reads a JSON string as a UTC timestamp in year-month-day
 * hour:minute:second form and yields null instead of failing when the text does not match.
 */
package com.zentenix.story.editor.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        val date = json.asString
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and one
        // deserializer may serve many threads.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            return format.parse(date)
        } catch (e: ParseException) {
            // The parse error is only logged, and the field ends up null.
            Timber.e(e)
        }
        return null
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
