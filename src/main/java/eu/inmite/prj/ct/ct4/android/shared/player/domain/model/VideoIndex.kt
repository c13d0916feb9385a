/*
 * Describes one index entry of a video: titles, an optional description and image, a duration, and
 * start and stop offsets. It also carries that entry across Android Parcels. writeToParcel and the
 * CREATOR must handle the fields in exactly the same order.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration

data class VideoIndex(
    val id: String,
    val showTitle: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val duration: Duration,
    val startTime: Duration,
    val stopTime: Duration,
    val visibleInPlayer: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(showTitle)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        // java.time.Duration is Serializable, so the three durations go through Java serialization
        // and are cast back to Duration when read.
        parcel.writeSerializable(duration)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(stopTime)
        // The boolean is sent as an int: true as 1 and false as 0. On reading, any non-zero int
        // becomes true.
        parcel.writeInt(if (visibleInPlayer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VideoIndex> {
        override fun createFromParcel(parcel: Parcel): VideoIndex {
            return VideoIndex(
                id = parcel.readString()!!,
                showTitle = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString(),
                imageUrl = parcel.readString(),
                duration = parcel.readSerializable() as Duration,
                startTime = parcel.readSerializable() as Duration,
                stopTime = parcel.readSerializable() as Duration,
                visibleInPlayer = (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<VideoIndex?> {
            return arrayOfNulls(size)
        }
    }
}
