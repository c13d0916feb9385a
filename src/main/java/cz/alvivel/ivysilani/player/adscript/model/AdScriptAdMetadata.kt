/*
 * Supplies an empty AdScript payload for ad items and carries itself across a Parcel.
 */
package cz.alvivel.ivysilani.player.adscript.model

import android.os.Parcel
import android.os.Parcelable

import com.ralsaro.adscriptapiclient.AdScriptDataObject

/**
 * Has no fields, so its payload is empty. Parceling round-trips a single int.
 */
class AdScriptAdMetadata : AdScriptMetadata {
    override fun toJSONObjectWithLength(): AdScriptDataObject {
        return AdScriptDataObject()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<AdScriptAdMetadata> {
        override fun createFromParcel(source: Parcel): AdScriptAdMetadata {
            // Consumes the int written by writeToParcel, so the parcel position matches what was
            // written.
            source.readInt()
            return AdScriptAdMetadata()
        }

        override fun newArray(size: Int): Array<AdScriptAdMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel unmarshalling looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdScriptAdMetadata> = Creator()
    }
}
