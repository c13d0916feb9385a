/*
 * A Moshi adapter that reads and writes FavoriteEntry as a JSON object with integer id and
 * position fields. fromJson matches each field name to its index in options and skips unknown
 * keys. It throws when either field is null or missing. toJson writes both fields in a fixed order
 * and throws on a null entry.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteEntryJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FavoriteEntry>() {

	// JsonReader.Options con los nombres de las propiedades
	private val options: JsonReader.Options =
		JsonReader.Options.of("id", "position")

	// Adaptador para Int, compartido por ambas propiedades
	private val intAdapter: JsonAdapter<Int> =
		moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

	override fun toString(): String = "GeneratedJsonAdapter(FavoriteEntry)"

	override fun fromJson(reader: JsonReader): FavoriteEntry {
		var id: Int? = null
		var position: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Indexes 0 and 1 follow the order of the names in options, so reordering that
				// list would swap the fields.
				0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
				-1 -> { // Desconocido
					// skipName followed by skipValue discards an unknown key together with its
					// whole value, even a nested one.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Construye el objeto; faltan propiedades obligatorias -> excepción
		return FavoriteEntry(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			position = position ?: throw Util.missingProperty("position", "position", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: FavoriteEntry?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value_.id)
		writer.name("position")
		intAdapter.toJson(writer, value_.position)
		writer.endObject()
	}
}
