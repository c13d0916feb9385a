/*
 * Holds the descriptive data for one playback item, including titles, show, image, time span and
 * channel details, plus its ordered list of segments. It can be passed through a Parcel. The id
 * and the channel fields are mutable, and the with* methods set a channel field and return the
 * same instance so calls can be chained. writeToParcel and createFromParcel must keep the same
 * field order, and the segments are written after their count so the reader knows how many to read
 * back.
 */
package cz.alvivel.ivysilani.player.domain

import android.os.Parcel
import android.os.Parcelable

class PlaybackMetadata(
    var id: String,
    val title: String,
    val subtitle: String? = null,
    val showId: String?,
    val showTitle: String?,
    val imageUrl: String?,
    val description: String?,
    val startsAt: String?,
    val endsAt: String?,
    var channelLogo: String? = null,
    var channelName: String? = null,
    var channelEncoder: String? = null,
    var indexes: List<PlaybackSegment> = emptyList()
) : Parcelable {
    /**
     * Short form for items known only by id, title and image. Every other field is null, and
     * indexes stays empty.
     */
    constructor(
        id: String,
        title: String,
        imageUrl: String? = null
    ) : this(id, title, null, null, null, imageUrl, null, null, null, null, null, null)

    val timeInfoFormatted: String?
        get() {
            return when {
                // Both ends must be present. For example, "20:00" and "21:00" give "20:00—21:00",
                // while a missing end gives null.
                startsAt != null && endsAt != null -> "${startsAt}—${endsAt}"
                else -> null
            }
        }

    fun withChannelEncoder(encoder: String?) = apply {
        channelEncoder = encoder
    }

    fun withChannelLogo(url: String?) = apply {
        channelLogo = url
    }

    fun withChannelName(name: String?) = apply {
        channelName = name
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(subtitle)
            writeString(showId)
            writeString(showTitle)
            writeString(imageUrl)
            writeString(description)
            writeString(startsAt)
            writeString(endsAt)
            writeString(channelLogo)
            writeString(channelName)
            writeString(channelEncoder)

            writeInt(indexes.size)
            indexes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PlaybackMetadata> {
        override fun createFromParcel(parcel: Parcel): PlaybackMetadata {
            // The first two reads are asserted non-null because id and title cannot be null, so a
            // parcel holding null in those slots throws here.
            return PlaybackMetadata(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) {
                    PlaybackSegment.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PlaybackMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
