/*
 * Identifies a playable item by its kind and turns it into the matching VideoInput for the player.
 * Each subclass of the sealed VideoId holds a string id and an optional title. Its getVideoInput
 * wraps the subclass itself in its own VideoInput variant, with no start position set. Each
 * subclass also writes its strings into an Android Parcel in a fixed order, and its CREATOR reads
 * them back in that same order. VideoInput uses these writers and readers as the first part of its
 * own parcel layout, so reordering fields here changes both.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Subclasses override id and title and pass null as the title to this constructor. Reading title
 * through a VideoId reference still reaches the subclass's overriding property, so callers see the
 * subclass value.
 */
sealed class VideoId(
    open val id: String,
    open val title: String? = null
) : Parcelable {

    /**
     * Each call returns a new input with initialPositionRequestMs left null; set a start position
     * afterwards with withInitialPosition.
     */
    abstract fun getVideoInput(): VideoInput

    /**
     * This is a plain class, so two instances with the same id compare unequal. Among these
     * subclasses only VodIndexVideoId is a data class with value equality.
     */
    class VodVersionVideoId(
        override val id: String,
        override val title: String? = null
    ) : VideoId(id, null) {


        override fun getVideoInput(): VideoInput {
            return VideoInput.VodVersionVideoInput(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is id, then title. writeString accepts a null title, and readString returns
         * it as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcelable machinery looks up on the class.
         */
        companion object CREATOR : Parcelable.Creator<VodVersionVideoId> {
            override fun createFromParcel(parcel: Parcel): VodVersionVideoId {
                // Reads must follow the write order. A null first string fails the !! with a
                // NullPointerException, while a null title passes through.
                return VodVersionVideoId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<VodVersionVideoId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * As a data class, its equals and hashCode come from id and title. These also feed the
     * equality of the VodIndexVideoInput that wraps it.
     */
    data class VodIndexVideoId(
        override val id: String,
        override val title: String? = null
    ) : VideoId(id, null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.VodIndexVideoInput(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<VodIndexVideoId> {
            override fun createFromParcel(parcel: Parcel): VodIndexVideoId {
                return VodIndexVideoId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<VodIndexVideoId?> {
                return arrayOfNulls(size)
            }
        }
    }

    class VodMediaExternalVideoId(
        override val id: String,
        override val title: String? = null
    ) : VideoId(id, null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.VodMediaExternalVideoInput(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<VodMediaExternalVideoId> {
            override fun createFromParcel(parcel: Parcel): VodMediaExternalVideoId {
                return VodMediaExternalVideoId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<VodMediaExternalVideoId?> {
                return arrayOfNulls(size)
            }
        }
    }

    class LiveVideoId(
        override val id: String,
        override val title: String? = null
    ) : VideoId(id, null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.LiveStreamVideoInput(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<LiveVideoId> {
            override fun createFromParcel(parcel: Parcel): LiveVideoId {
                return LiveVideoId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<LiveVideoId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The id is fixed to the constant passed to the super constructor, so every instance shares
     * it; liveStreamUrl is what tells instances apart.
     */
    class PotemkinLiveVideoId(
        val liveStreamUrl: String,
        override val title: String? = null
    ) : VideoId("CH_4", null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.PotemkinLiveStreamVideoInput(this, liveStreamUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant id is not written. The stream URL takes the first slot, so
            // createFromParcel reads it back as liveStreamUrl and the id comes from the constant
            // again.
            parcel.writeString(liveStreamUrl)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<PotemkinLiveVideoId> {
            override fun createFromParcel(parcel: Parcel): PotemkinLiveVideoId {
                return PotemkinLiveVideoId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<PotemkinLiveVideoId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a start string and an end string besides id and title. getVideoInput copies both
     * into the input, which then holds them twice.
     */
    class LiveVideoIndex(
        override val id: String,
        override val title: String? = null,
        val startsAt: String,
        val endsAt: String
    ) : VideoId(id, null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.LiveVideoIndex(this, startsAt, endsAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is id, title, startsAt, endsAt. When reading back, only title may be null;
         * the other three go through !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(startsAt)
            parcel.writeString(endsAt)
        }

        companion object CREATOR : Parcelable.Creator<LiveVideoIndex> {
            override fun createFromParcel(parcel: Parcel): LiveVideoIndex {
                return LiveVideoIndex(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveVideoIndex?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same id-then-title layout as the other simple identifiers, but its input is tagged
     * as time-shifted media.
     */
    class TimeshiftStreamId(
        override val id: String,
        override val title: String? = null
    ) : VideoId(id, null) {

        override fun getVideoInput(): VideoInput {
            return VideoInput.TimeShiftVideoInput(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<TimeshiftStreamId> {
            override fun createFromParcel(parcel: Parcel): TimeshiftStreamId {
                return TimeshiftStreamId(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<TimeshiftStreamId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
