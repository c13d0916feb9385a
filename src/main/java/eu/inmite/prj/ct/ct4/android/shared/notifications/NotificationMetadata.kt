/*
 * Holds one notification's fields and makes them Parcelable so they can travel as an intent extra.
 * Fields are written and read in one fixed order: id, body, title, appLink, topic.
 */
package eu.inmite.prj.ct.ct4.android.shared.notifications

import android.os.Parcel
import android.os.Parcelable

/**
 * A class which contains information which we need to show notifications to user.
 */
data class NotificationMetadata(
    val id: String?,
    val body: String?,
    val title: String?,
    val appLink: String,
    val topic: String?,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. appLink is asserted
     * non-null, so a parcel holding null in that slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(body)
        parcel.writeString(title)
        parcel.writeString(appLink)
        parcel.writeString(topic)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<NotificationMetadata> {
        override fun createFromParcel(parcel: Parcel): NotificationMetadata {
            return NotificationMetadata(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
