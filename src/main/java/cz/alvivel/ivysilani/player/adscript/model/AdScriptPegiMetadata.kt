/*
 * Holds the details of a PEGI item and turns them into an AdScript payload, or round-trips them
 * through a Parcel.
 */
package cz.alvivel.ivysilani.player.adscript.model

import android.os.Parcel
import android.os.Parcelable

import com.ralsaro.adscriptapiclient.AdScriptDataObject

import timber.log.Timber

class AdScriptPegiMetadata(
    val assetId: String,
    val type: String,
    val length: String,
    val title: String,
    val asmea: String,
    val attribute: String
) : AdScriptMetadata {
    override fun toJSONObjectWithLength(): AdScriptDataObject {
        val adScriptDataObject = AdScriptDataObject()
        try {
            adScriptDataObject["assetId"] = assetId
            // Unlike content metadata, the type key comes from the caller-supplied field.
            adScriptDataObject["type"] = type
            adScriptDataObject["length"] = length
            adScriptDataObject["title"] = title
            adScriptDataObject["asmea"] = asmea
            adScriptDataObject["attribute"] = attribute
        } catch (e: Exception) {
            Timber.e(e, "toJSONObject ")
        }

        return adScriptDataObject
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Six strings in constructor order; createFromParcel reads them back in exactly this
        // order, so reordering either side silently swaps fields.
        dest.writeString(assetId)
        dest.writeString(type)
        dest.writeString(length)
        dest.writeString(title)
        dest.writeString(asmea)
        dest.writeString(attribute)
    }

    class Creator : Parcelable.Creator<AdScriptPegiMetadata> {
        override fun createFromParcel(source: Parcel): AdScriptPegiMetadata {
            // Reads in the write order; !! throws if any string read back is null.
            return AdScriptPegiMetadata(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdScriptPegiMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdScriptPegiMetadata> = Creator()
    }
}
