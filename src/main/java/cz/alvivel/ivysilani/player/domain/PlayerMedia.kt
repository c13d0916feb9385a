/*
 * PlayerMedia describes one playable stream (its URL, optional DRM license URL, subtitles,
 * metadata and media type) and travels between Android components through hand-written Parcelable
 * code. Derived properties build Nielsen measurement metadata, read a seek-preview offset from the
 * stream URL query and say whether the stream is main content. writeToParcel and createFromParcel
 * must keep exactly the same field order, including the nested Subtitles and Metadata, which write
 * their own fields inline. Nullable enums and doubles are written as an int presence flag followed
 * by the value.
 */
package cz.alvivel.ivysilani.player.domain

import android.os.Parcel
import android.os.Parcelable
import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenAdMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenMetadata
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class PlayerMedia(
    val streamUrl: String,
    val drmLicenseUrl: String? = null,
    val subtitles: List<Subtitles>,
    val metadata: Metadata,
    val mediaType: MediaType,
    val pregeneratedNielsenMetadata: NielsenMetadata? = null,
    val adScriptMetadata: AdScriptMetadata? = null,
    val channel: String? = null,
    val previewTrackBaseUrl: String? = null,
    val audioDescriptionType: AudioDescriptionType? = null
) : Parcelable {

    /**
     * Uses the pregenerated metadata when present, otherwise builds it from [metadata]:
     * ad metadata for trailers, content metadata for everything else.
     */
    val nielsenMetadata: NielsenMetadata
        get() = pregeneratedNielsenMetadata ?: run {
            // A null assetId becomes an empty string, so it matches none of the channel codes
            // below and a live stream then gets c1 "p1,9999".
            val assetId = metadata.assetId.orEmpty()
            when (mediaType) {
                // Trailers are reported as a preroll ad; toLong truncates the length, so 92.7
                // seconds becomes "92", and a missing length becomes "0".
                MediaType.TRAILER -> NielsenAdMetadata(
                    assetId = "cz-509218-${metadata.id}",
                    type = "preroll",
                    title = metadata.title.orEmpty(),
                    length = (metadata.lengthSeconds?.toLong() ?: 0L).toString(),
                    nol_c4 = "p4,",
                    nol_c5 = "p5,",
                    nol_c6 = "p6,preroll"
                )
                else -> {
                    val isVod = mediaType == MediaType.VOD
                    val assetCategory = if (isVod) "content" else "content"

                    // VOD uses metadata.id and the fixed 1970 air date, formatted as "19700101
                    // 00:00:00"; other non-trailer types use assetId, length "86400" and today's
                    // midnight in the system zone, so assetId "CT2" gives "cz-509218-live-CT2".
                    NielsenContentMetadata(
                        assetId = if (isVod) "cz-509218-${metadata.id}" else "cz-509218-live-${metadata.assetId}",
                        type = assetCategory,
                        program = metadata.title.orEmpty(),
                        title = metadata.title.orEmpty(),
                        length = if (isVod) (metadata.lengthSeconds?.toLong() ?: 0L).toString() else "86400",
                        airDate = if (isVod) DEFAULT_AIR_DATE.format(AIR_DATE_FORMATTER) else LocalDate.now()
                            .atStartOfDay().format(AIR_DATE_FORMATTER),
                        isFullEpisode = "y",
                        crossId1 = if (isVod) assetId else "",
                        c1 = "p1," + when {
                            // VOD leaves the c1 value after "p1," empty, while live streams map a
                            // channel code to a number, so "CT3" gives "p1,7".
                            isVod -> ""
                            assetId == "CT1" -> "1"
                            assetId == "CT2" -> "2"
                            assetId == "CT3" -> "7"
                            assetId == "CT4" -> "8"
                            assetId == "CT5" -> "15"
                            assetId == "CT6" -> "19"
                            else -> "9999"
                        },
                        c2 = "p2,referer",
                        segB = "",
                        segC = "",
                        adLoadType = "1",
                        hasAds = "0"
                    )
                }
            }
        }

    /**
     * Returns null if the URL fails to parse or has no query. The parameter name is matched by
     * prefix, so "a=1&startOffset=120" gives 120, and a value that is missing or not an integer
     * gives null.
     */
    val seekPreviewOffset: Int?
        get() {
            val query = runCatching { URI(streamUrl).query }.getOrNull() ?: return null
            val startOffset =
                query.split("&").find { it.startsWith("startOffset") } ?: return null
            return startOffset.split("=").getOrNull(1)?.toIntOrNull()
        }

    /**
     * Only VOD and LIVE count, so trailers and any other media type are not main content.
     */
    val isMainContent: Boolean
        get() = mediaType == MediaType.VOD || mediaType == MediaType.LIVE

    /**
     * The subtitle count is written first so the reader knows how many entries follow.
     * writeParcelable handles null Nielsen and AdScript metadata itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamUrl)
        parcel.writeString(drmLicenseUrl)
        parcel.writeInt(subtitles.size)
        subtitles.forEach { it.writeToParcel(parcel, flags) }
        metadata.writeToParcel(parcel, flags)
        mediaType.writeToParcel(parcel, flags)
        parcel.writeParcelable(pregeneratedNielsenMetadata, flags)
        parcel.writeParcelable(adScriptMetadata, flags)
        parcel.writeString(channel)
        parcel.writeString(previewTrackBaseUrl)
        // The flag tells the reader whether an enum name follows, and the reader rebuilds the
        // value with valueOf, which throws on an unknown name.
        if (audioDescriptionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(audioDescriptionType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator through a field named CREATOR. The companion also
     * holds the air-date formatting constants.
     */
    companion object CREATOR : Parcelable.Creator<PlayerMedia> {
        private val AIR_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss")
        /**
         * Every VOD item reports this fixed date instead of a real air date.
         */
        private val DEFAULT_AIR_DATE = LocalDateTime.of(1970, 1, 1, 0, 0, 0)

        /**
         * Fields are read in the same order writeToParcel wrote them. streamUrl must be non-null,
         * otherwise the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): PlayerMedia {
            val streamUrl = parcel.readString()!!
            val drmLicenseUrl = parcel.readString()
            val subtitleCount = parcel.readInt()
            val subtitles = ArrayList<Subtitles>(subtitleCount)
            repeat(subtitleCount) {
                subtitles.add(Subtitles.CREATOR.createFromParcel(parcel))
            }
            val metadata = Metadata.CREATOR.createFromParcel(parcel)
            val mediaType = MediaType.CREATOR.createFromParcel(parcel)
            // The PlayerMedia class loader is passed so the reader can resolve the concrete
            // NielsenMetadata and AdScriptMetadata classes.
            val pregeneratedNielsenMetadata =
                parcel.readParcelable<NielsenMetadata>(PlayerMedia::class.java.classLoader)
            val adScriptMetadata =
                parcel.readParcelable<AdScriptMetadata>(PlayerMedia::class.java.classLoader)
            val channel = parcel.readString()
            val previewTrackBaseUrl = parcel.readString()
            val audioDescriptionType = if (parcel.readInt() == 0) {
                null
            } else {
                AudioDescriptionType.valueOf(parcel.readString()!!)
            }
            return PlayerMedia(
                streamUrl = streamUrl,
                drmLicenseUrl = drmLicenseUrl,
                subtitles = subtitles,
                metadata = metadata,
                mediaType = mediaType,
                pregeneratedNielsenMetadata = pregeneratedNielsenMetadata,
                adScriptMetadata = adScriptMetadata,
                channel = channel,
                previewTrackBaseUrl = previewTrackBaseUrl,
                audioDescriptionType = audioDescriptionType
            )
        }

        override fun newArray(size: Int): Array<PlayerMedia?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only url is required; the reader's !! throws if it was written as null.
     */
    data class Subtitles(
        val code: String?,
        val title: String?,
        val url: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(title)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Subtitles> {
            override fun createFromParcel(parcel: Parcel): Subtitles {
                // Arguments are read in write order: code, then title, then url.
                return Subtitles(parcel.readString(), parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Subtitles?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Metadata(
        val id: String,
        val assetId: String?,
        val isLive: Boolean,
        val title: String?,
        val imageUrl: String?,
        val lengthSeconds: Double?
    ) : Parcelable {
        /**
         * isLive is stored as 0 or 1, and lengthSeconds is written as a presence flag followed by
         * the double.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(assetId)
            parcel.writeInt(if (isLive) 1 else 0)
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            if (lengthSeconds == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(lengthSeconds)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata {
                // The last, positional argument is lengthSeconds: a flag of 0 means null,
                // otherwise the double that follows is read.
                return Metadata(
                    id = parcel.readString()!!,
                    assetId = parcel.readString(),
                    isLive = parcel.readInt() != 0,
                    title = parcel.readString(),
                    imageUrl = parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
