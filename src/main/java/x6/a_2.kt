package x6

import android.util.JsonReader
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

/** The minified name of Crashlytics' report JSON transform: [a] writes a report as JSON. */
class a_2 {
    /** Reads one object from the JSON stream. */
    fun interface a_3 {
        fun e(reader: JsonReader): Any?
    }

    object Encoder {
        fun g(report: CrashlyticsReport): String = CrashlyticsReportJsonTransform().reportToJson(report)
    }

    companion object {
        @JvmField
        val a = Encoder

        /** Reads one custom attribute (its key and value) of a report. */
        @JvmStatic
        fun a(reader: JsonReader): Any? {
            val builder = CrashlyticsReport.CustomAttribute.builder()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "key" -> builder.setKey(reader.nextString())
                    "value" -> builder.setValue(reader.nextString())
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return builder.build()
        }
    }
}
