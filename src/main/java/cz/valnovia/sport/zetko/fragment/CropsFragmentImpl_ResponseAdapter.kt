/*
 * Converts crop data between JSON and CropsFragment objects for the Apollo GraphQL client.
 * fromJson collects each field into a local nullable variable as its name turns up, then insists
 * that every field except src was present before building the result. toJson writes all eight
 * fields back in one fixed order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CropsFragmentImpl_ResponseAdapter {
  object CropsFragment : Adapter<cz.valnovia.sport.zetko.fragment.CropsFragment> {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on. For example, "height" is at 2, so it is read by the
     * IntAdapter branch for 2.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "aspect",
      "aspectType",
      "height",
      "name",
      "src",
      "width",
      "x",
      "y"
    )

    /**
     * The caller must already have entered the JSON object, because this method reads names
     * straight away without opening one. Keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.CropsFragment {
      var aspect: Double? = null
      var aspectType: String? = null
      var height: Int? = null
      var name: String? = null
      var src: String? = null
      var width: Int? = null
      var x: Int? = null
      var y: Int? = null
      while (true) {
        // Any result outside 0 to 7 falls to else and ends the loop, so the checks below run on
        // whatever was collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> aspect = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> aspectType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // src is read with a nullable adapter and has no presence check below, so a JSON null
          // and a missing key both leave it null.
          4 -> src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> x = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> y = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField ends parsing with an exception that names the absent field. Each required
      // field is checked in turn, so the first one missing, in list order, is the one reported.
      if (aspect == null) {
        missingField(reader, "aspect")
      }
      if (aspectType == null) {
        missingField(reader, "aspectType")
      }
      if (height == null) {
        missingField(reader, "height")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (width == null) {
        missingField(reader, "width")
      }
      if (x == null) {
        missingField(reader, "x")
      }
      if (y == null) {
        missingField(reader, "y")
      }
      return cz.valnovia.sport.zetko.fragment.CropsFragment(
        aspect = aspect,
        aspectType = aspectType,
        height = height,
        name = name,
        src = src,
        width = width,
        x = x,
        y = y
      )
    }

    /**
     * Writes only names and values; the caller opens and closes the surrounding JSON object. src
     * can be written as a JSON null, while the other fields go through non-null adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.CropsFragment
    ) {
      writer.name("aspect")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.aspect)
      writer.name("aspectType")
      StringAdapter.toJson(writer, customScalarAdapters, value.aspectType)
      writer.name("height")
      IntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
      writer.name("width")
      IntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("x")
      IntAdapter.toJson(writer, customScalarAdapters, value.x)
      writer.name("y")
      IntAdapter.toJson(writer, customScalarAdapters, value.y)
    }
  }
}
