package cz.alvivel.ivysilani.player.nielsen.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The base getMetadataJson throws NotImplementedError, so each subclass must override it.
 */
open class NielsenMetadata : Parcelable {

    /**
     * Returns Json object filled with metadata. Needs to be implemented in every class extending this one.
     *
     * @return Json object with metadata
     */
    open fun getMetadataJson(): JSONObject = throw NotImplementedError()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is parcelled; createFromParcel reads it and returns a base instance
        // without subclass fields.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NielsenMetadata> = object : Parcelable.Creator<NielsenMetadata> {
            override fun createFromParcel(parcel: Parcel): NielsenMetadata {
                parcel.readInt()
                return NielsenMetadata()
            }

            override fun newArray(size: Int): Array<NielsenMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
