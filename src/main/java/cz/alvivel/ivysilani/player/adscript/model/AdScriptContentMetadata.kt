/*
 * Holds the details of a content item and turns them into an AdScript payload tagged as content.
 * It also writes them to a Parcel and rebuilds them from one in the same field order.
 */
package cz.alvivel.ivysilani.player.adscript.model

import android.os.Parcel
import android.os.Parcelable

import com.ralsaro.adscriptapiclient.AdScriptDataObject

import timber.log.Timber

class AdScriptContentMetadata(
    val live: Boolean,
    val assetid: String,
    val program: String,
    val title: String,
    val crossId: String,
    val channelId: String,
    val length: String,
    val attribute: String
) : AdScriptMetadata {
    override fun toJSONObjectWithLength(): AdScriptDataObject {
        val adScriptDataObject = AdScriptDataObject()
        try {
            adScriptDataObject["assetId"] = assetid
            // The type is fixed here rather than taken from a field, unlike the PEGI metadata.
            adScriptDataObject["type"] = "content"
            adScriptDataObject["program"] = program
            adScriptDataObject["title"] = title
            adScriptDataObject["crossId"] = crossId
            adScriptDataObject["length"] = length
            adScriptDataObject["livestream"] = live
            adScriptDataObject["channelId"] = channelId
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
        // The write order must match the reads in createFromParcel: live as an int, then seven
        // strings in constructor order.
        dest.writeInt(if (live) 1 else 0)
        dest.writeString(assetid)
        dest.writeString(program)
        dest.writeString(title)
        dest.writeString(crossId)
        dest.writeString(channelId)
        dest.writeString(length)
        dest.writeString(attribute)
    }

    class Creator : Parcelable.Creator<AdScriptContentMetadata> {
        override fun createFromParcel(source: Parcel): AdScriptContentMetadata {
            // Reads in the write order, turning the int back into live with nonzero meaning true;
            // !! throws if any string read back is null.
            return AdScriptContentMetadata(
                source.readInt()!=0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdScriptContentMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdScriptContentMetadata> = Creator()
    }
}
