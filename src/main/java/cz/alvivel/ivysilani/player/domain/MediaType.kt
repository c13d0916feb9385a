/*
 * Lists the stream kinds, decides which of them seek like on-demand files and gives each its seek
 * step. The enum is itself the Parcelable: a value is written as its constant name and read back
 * with valueOf, so writer and reader must share the same constants.
 */
package cz.alvivel.ivysilani.player.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of stream the player plays. Parcelled by name, as [PlayerMedia] writes it.
 */
enum class MediaType : Parcelable {
    VOD, LIVE, TIMESHIFT, PEGI, TRAILER;

    /**
     * Live and timeshift follow the broadcast; the other types are on-demand files.
     */
    fun isVodBased(): Boolean = this != LIVE && this != TIMESHIFT

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaType> {
        private const val VOD_SEEK_MS = 10_000L
        private const val BROADCAST_SEEK_MS = 60_000L

        /**
         * Seek step of the back/forward buttons: 10 s on demand, 60 s along a broadcast.
         */
        fun getSeekMsValue(type: MediaType): Long =
            if (type.isVodBased()) VOD_SEEK_MS else BROADCAST_SEEK_MS

        /**
         * A null string, or a name that matches no constant, throws instead of returning a
         * default.
         */
        override fun createFromParcel(parcel: Parcel): MediaType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<MediaType?> = arrayOfNulls(size)
    }
}
