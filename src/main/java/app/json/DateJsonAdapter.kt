package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

/**
 * A moment as epoch milliseconds, the form the services use for timestamps.
 */
class DateJsonAdapter : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader): Date? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else Date(reader.nextLong())

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(value.time)
    }
}
