/*
 * Describes one titled span of the playback timeline by its start and duration, with an optional
 * image, and can be passed through a Parcel. writeToParcel and createFromParcel share one field
 * order. PlaybackMetadata writes these segments inline after its segment count and reads them back
 * through createFromParcel.
 */
package cz.alvivel.ivysilani.player.domain

import android.os.Parcel
import android.os.Parcelable

data class PlaybackSegment(
    val startTime: Long,
    val duration: Long,
    val title: String,
    val imageUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(startTime)
            writeLong(duration)
            writeString(title)
            writeString(imageUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlaybackSegment> {
        override fun createFromParcel(parcel: Parcel): PlaybackSegment {
            return PlaybackSegment(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaybackSegment?> {
            return arrayOfNulls(size)
        }
    }
}
