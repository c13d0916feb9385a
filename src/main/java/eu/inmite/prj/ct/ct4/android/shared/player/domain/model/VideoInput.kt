/*
 * Describes what the player should load: the VideoId being played, its media type, and an optional
 * requested start position in milliseconds. Each VideoId subclass maps to one VideoInput variant
 * through getVideoInput, and withInitialPosition then sets the start position on that input. Each
 * variant writes to a parcel by first calling its VideoId's writeToParcel and then adding its own
 * fields, ending with a presence flag for the position. Its CREATOR reads that same first part
 * with the VideoId's CREATOR, so writer and reader must stay in step.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import android.os.Parcel
import android.os.Parcelable
import cz.alvivel.ivysilani.player.domain.MediaType

/**
 * Changes the receiver in place and returns the same instance typed as T. A call on a
 * VodVersionVideoInput therefore still yields a VodVersionVideoInput, and passing null clears any
 * earlier request.
 */
fun<T: VideoInput> T.withInitialPosition(positionMs: Long?) : T {
    this.initialPositionRequestMs = positionMs

    return this
}

/**
 * Subclasses override initialPositionRequestMs with their own var, so reads and writes go through
 * the subclass property rather than the value passed up here. Because the subclasses are data
 * classes, that property takes part in equals, hashCode and copy.
 */
sealed class VideoInput(
    val contentId: VideoId,
    val mediaType: MediaType,
    open var initialPositionRequestMs: Long? = null,
) : Parcelable {

    /**
     * This variant is mapped to MediaType.VOD although it wraps a live index identifier. When
     * built through getVideoInput, startsAt and endsAt repeat the values held in liveVideoIndex.
     */
    data class LiveVideoIndex(
        val liveVideoIndex: VideoId.LiveVideoIndex,
        val startsAt: String,
        val endsAt: String,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(liveVideoIndex, MediaType.VOD, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The identifier's four strings are written first and the input's own startsAt and
            // endsAt follow, so those two values appear twice in the parcel.
            liveVideoIndex.writeToParcel(dest, flags)
            dest.writeString(startsAt)
            dest.writeString(endsAt)
            // The nullable Long is written as a flag followed by a value. For example, null writes
            // only 0, while 90000 writes 1 and then 90000L; the reader checks the flag before
            // reading a long.
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<LiveVideoIndex> {
            override fun createFromParcel(parcel: Parcel): LiveVideoIndex {
                // Arguments are evaluated in order, matching the write order: identifier fields,
                // then startsAt and endsAt, then the position flag and the optional long.
                return LiveVideoIndex(
                    VideoId.LiveVideoIndex.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<LiveVideoIndex?> = arrayOfNulls(size)
        }
    }

    /**
     * The parcel layout is the LiveVideoId's id and title, followed by the position flag and the
     * optional long.
     */
    data class LiveStreamVideoInput(
        val liveStreamId: VideoId.LiveVideoId,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(liveStreamId, MediaType.LIVE, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            liveStreamId.writeToParcel(dest, flags)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<LiveStreamVideoInput> {
            override fun createFromParcel(parcel: Parcel): LiveStreamVideoInput {
                return LiveStreamVideoInput(
                    VideoId.LiveVideoId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<LiveStreamVideoInput?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same layout as LiveStreamVideoInput, but is tagged MediaType.TIMESHIFT and read
     * back with TimeshiftStreamId's CREATOR.
     */
    data class TimeShiftVideoInput(
        val timeshiftId: VideoId.TimeshiftStreamId,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(timeshiftId, MediaType.TIMESHIFT, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            timeshiftId.writeToParcel(dest, flags)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<TimeShiftVideoInput> {
            override fun createFromParcel(parcel: Parcel): TimeShiftVideoInput {
                return TimeShiftVideoInput(
                    VideoId.TimeshiftStreamId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<TimeShiftVideoInput?> = arrayOfNulls(size)
        }
    }

    /**
     * When built through getVideoInput, liveStreamUrl repeats the URL already inside liveStreamId.
     * Here contentId.id is the constant that every PotemkinLiveVideoId shares.
     */
    data class PotemkinLiveStreamVideoInput(
        val liveStreamId: VideoId.PotemkinLiveVideoId,
        val liveStreamUrl: String,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(liveStreamId, MediaType.LIVE, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The identifier writes its URL and title, so the URL appears in the parcel twice:
            // once for the identifier and once here.
            liveStreamId.writeToParcel(dest, flags)
            dest.writeString(liveStreamUrl)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<PotemkinLiveStreamVideoInput> {
            override fun createFromParcel(parcel: Parcel): PotemkinLiveStreamVideoInput {
                return PotemkinLiveStreamVideoInput(
                    VideoId.PotemkinLiveVideoId.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<PotemkinLiveStreamVideoInput?> = arrayOfNulls(size)
        }
    }

    /**
     * The three Vod variants share one layout (id, title, position flag) and all report
     * MediaType.VOD. They differ only in which VideoId type and CREATOR they use.
     */
    data class VodVersionVideoInput(
        val episodeId: VideoId.VodVersionVideoId,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(episodeId, MediaType.VOD, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            episodeId.writeToParcel(dest, flags)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<VodVersionVideoInput> {
            override fun createFromParcel(parcel: Parcel): VodVersionVideoInput {
                // These methods never record which variant was written, so the caller must choose
                // the matching CREATOR. Parcel.writeParcelable handles this by storing the class
                // name ahead of the data.
                return VodVersionVideoInput(
                    VideoId.VodVersionVideoId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<VodVersionVideoInput?> = arrayOfNulls(size)
        }
    }

    data class VodIndexVideoInput(
        val episodeId: VideoId.VodIndexVideoId,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(episodeId, MediaType.VOD, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            episodeId.writeToParcel(dest, flags)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<VodIndexVideoInput> {
            override fun createFromParcel(parcel: Parcel): VodIndexVideoInput {
                return VodIndexVideoInput(
                    VideoId.VodIndexVideoId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<VodIndexVideoInput?> = arrayOfNulls(size)
        }
    }

    data class VodMediaExternalVideoInput(
        val episodeId: VideoId.VodMediaExternalVideoId,
        override var initialPositionRequestMs: Long? = null,
    ) : VideoInput(episodeId, MediaType.VOD, initialPositionRequestMs) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            episodeId.writeToParcel(dest, flags)
            if (initialPositionRequestMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(initialPositionRequestMs!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<VodMediaExternalVideoInput> {
            override fun createFromParcel(parcel: Parcel): VodMediaExternalVideoInput {
                // A position flag of 0 yields null. For example, a parcel holding 1 and then 1500L
                // restores initialPositionRequestMs as 1500.
                return VodMediaExternalVideoInput(
                    VideoId.VodMediaExternalVideoId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<VodMediaExternalVideoInput?> = arrayOfNulls(size)
        }
    }
}
