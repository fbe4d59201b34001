package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A time of day as ISO text, such as "08:00", the form the services use for ban hours.
 */
class LocalTimeJsonAdapter : JsonAdapter<LocalTime>() {

    override fun fromJson(reader: JsonReader): LocalTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else LocalTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: LocalTime?) {
        if (value == null) writer.nullValue() else writer.value(value.format(DateTimeFormatter.ISO_LOCAL_TIME))
    }
}
