/*
 * Converts PegiAnalytics to and from a JSON object that holds two nested objects, nielsen and
 * adScript. Each nested value is passed to the adapter Moshi supplies for its type, so the
 * field-level checks happen there. This adapter only makes sure both keys are present and neither
 * is null. toJson writes nielsen first and adScript second.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.PegiRatingInfo.PegiAdscriptAnalytics
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.PegiRatingInfo.PegiAnalytics
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.PegiRatingInfo.PegiNielsenAnalytics

internal class PegiRatingInfo_PegiAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<PegiAnalytics>() {
    /**
     * The index order maps to the when branches: 0 is nielsen and 1 is adScript.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nielsen",
        "adScript"
    )

    /**
     * Both nested adapters are looked up once, at construction, so the Moshi instance must already
     * be able to build adapters for both nested types.
     */
    private val pegiNielsenAnalyticsAdapter: JsonAdapter<PegiNielsenAnalytics> =
        moshi.adapter(PegiNielsenAnalytics::class.java, emptySet(), "nielsen")

    private val pegiAdscriptAnalyticsAdapter: JsonAdapter<PegiAdscriptAnalytics> =
        moshi.adapter(PegiAdscriptAnalytics::class.java, emptySet(), "adScript")

    /**
     * 50 is 21 characters for the prefix, 28 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PegiRatingInfo.PegiAnalytics").append(')')
    }

    override fun fromJson(reader: JsonReader): PegiAnalytics {
        reader.beginObject()
        var nielsen: PegiNielsenAnalytics? = null
        var adScript_: PegiAdscriptAnalytics? = null
        while (reader.hasNext()) {
            // An unknown key is skipped along with its whole value, including any nested object or
            // array.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> nielsen = pegiNielsenAnalyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nielsen", "nielsen", reader)
                // The local variable adScript_ ends in an underscore. The JSON key and the model
                // property are both named adScript.
                1 -> adScript_ = pegiAdscriptAnalyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adScript", "adScript", reader)
            }
        }
        reader.endObject()
        // By this point both values must be set. An absent key throws here, and a JSON null has
        // already thrown inside the loop.
        return PegiAnalytics(
            nielsen = nielsen ?: throw Util.missingProperty("nielsen", "nielsen", reader),
            adScript = adScript_ ?: throw Util.missingProperty("adScript", "adScript", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PegiAnalytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nielsen")
        pegiNielsenAnalyticsAdapter.toJson(writer, value_.nielsen)
        writer.name("adScript")
        pegiAdscriptAnalyticsAdapter.toJson(writer, value_.adScript)
        writer.endObject()
    }
}
