package eu.inmite.prj.ct.ct4.android.shared.domain.data.utils

import cz.valnovia.sport.zetko.fragment.ArticleFragment
import cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment
import cz.valnovia.sport.zetko.fragment.AuthorsFragment
import cz.valnovia.sport.zetko.fragment.TextStreamFragment
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment
import cz.valnovia.sport.zetko.fragment.VideoFragment
import cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment
import cz.alvivel.ivysilani.player.domain.MediaType

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoPublication
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

/**
 * Chooses between the two live VideoId forms. Example: with start 1000, end 2000 and a clock
 * reading of 3000, both bounds lie in the past, so the result is LiveVideoIndex(channel, title,
 * "1000", "2000"). If either bound is missing or still ahead, the result is LiveVideoId.
 */
private fun resolveLiveVideoId(
    live: VideoFragment.Live,
    title: String?,
): VideoId {
    val channel = live.channelId
    // The from and to values are untyped, so only Number values count. Any other value becomes
    // null and leads to the plain LiveVideoId.
    val start = (live.from as? Number)?.toLong()
    val end = (live.to as? Number)?.toLong()
    val now = System.currentTimeMillis()

    // a live broadcast that has already ended is addressed by its time range
    return if (start != null && end != null && start < now && end < now) {
        VideoId.LiveVideoIndex(channel, title, start.toString(), end.toString())
    } else {
        VideoId.LiveVideoId(channel, title)
    }
}

/**
 * Returns null for unpublished videos and for videos whose media type has no matching live or
 * origin block. overriddenTitle changes only the title field; the VideoId is always built from the
 * fragment's own title.
 */
fun VideoFragment.toDomain(overriddenTitle: String? = null): VideoDefinition? {
    // unpublished videos are not mapped
    if (!this.publication.videoPublicationFragment.published) {
        return null
    }

    val externalLinks = mutableMapOf<String, String>()

    // Only "ivysilani" and "customUpload" map to VOD. Any other type value, including null, is
    // treated as LIVE.
    val mediaType: MediaType =
        if (this.type == "ivysilani" || this.type == "customUpload") {
            MediaType.VOD
        } else {
            MediaType.LIVE
        }

    // This is a var because a VOD index, when present, replaces the origin duration further down.
    var duration: Double? = this.origin?.duration

    val videoId: VideoId =
        if (mediaType == MediaType.LIVE && this.live != null) {
            resolveLiveVideoId(this.live, this.title)
        } else if (mediaType == MediaType.VOD && this.origin != null) {
            // Only the first index is used. When it exists, it wins over the version id even if
            // its indexId is null, because orEmpty still produces a VodIndexVideoId.
            val indexes = this.origin.indexes
            val indexId = indexes?.firstOrNull()?.let {
                VideoId.VodIndexVideoId(
                    it.indexId.orEmpty(),
                    this.title,
                )
            }
            indexes?.firstOrNull()?.let {
                // The duration becomes the length of the index, for example end 90 minus start 30
                // gives 60.0, replacing origin.duration.
                duration = (it.end - it.start).toDouble()
            }
            if (indexId != null) {
                indexId
            } else {
                VideoId.VodVersionVideoId(
                    this.origin.versionId.orEmpty(),
                    this.title,
                )
            }
        } else {
            return null
        }

    val id = this.id?.toString()
    val previewImageUrl = this.previewImage?.imageComponentFragment?.toDomain()
    val title = overriddenTitle ?: this.title
    val description = this.description
    val sources = this.sources?.map { it.name }
    val sections = this.sections?.mapNotNull { it?.sectionFragment?.toDomain() }
    val tags = this.tags?.mapNotNull { it?.tagFragment?.toDomain() }
    val slug = this.slug
    val publication = VideoPublication(
        publishDate = this.publication.videoPublicationFragment.datePublished,
        updatedAt = this.publication.videoPublicationFragment.dateUpdated,
        published = this.publication.videoPublicationFragment.published,
    )
    val playability =
        this.playability?.videoPlayabilityFragment?.toDomain()
    val licence = this.licence?.playableIntervals?.map {
        VideoDefinition.PlayableInterval(
            playableFrom = it?.playableFrom,
            playableTo = it?.playableTo,
        )
    }
    val liveTo = (live?.from as? Number)?.toLong()

    return VideoDefinition(
        videoId,
        id,
        previewImageUrl,
        duration,
        title,
        description,
        mediaType,
        externalLinks,
        sources,
        sections,
        tags,
        slug,
        publication,
        playability,
        licence,
        liveTo,
    )
}

/**
 * Passes the status name through fromApiString, which also receives null when no status is
 * present.
 */
private fun VideoPlayabilityFragment.toDomain() =
    VideoPlayability(
        isPlayable = this.isPlayable,
        status = VideoPlayability.Status.fromApiString(this.status?.videoPlayabilityStatusFragment?.name),
    )

/**
 * Domain Mapper
 */
fun ArticleFragment.toDomain(): ArticleItem {
    // Null author or curator entries are kept and become an Author with all fields null.
    // dateUpdated is dropped when it equals firstPublished, and the preview title is preferred
    // over the main title.
    return ArticleItem(
        id = this.id,
        authors = this.authors?.map { author ->
            Author(
                id = author?.authorsFragment?.id,
                firstName = author?.authorsFragment?.givenName,
                lastName = author?.authorsFragment?.surname,
                shortcut = author?.authorsFragment?.shortcut,
            )
        },
        curators = this.curators?.map { curator ->
            Author(
                id = curator?.authorsFragment?.id,
                firstName = curator?.authorsFragment?.givenName,
                lastName = curator?.authorsFragment?.surname,
                shortcut = curator?.authorsFragment?.shortcut,
            )
        },
        dateUpdated = this.dateUpdated.takeIf {
            it != this.publication.publicationFragment.firstPublished
        },
        datePublished = this.publication.publicationFragment.firstPublished,
        previewImage = this.previewImage.imageComponentFragment.toDomain(),
        perex = this.perex.perexComponentFragment.toDomain(),
        mainTitle = this.title?.titleFragment?.preview ?: this.title?.titleFragment?.main,
        aboveTitle = this.title?.titleFragment?.above,
        slug = this.slug,
        mainSection = mainSection.sectionFragment.toDomain(),
        coloredPrefix = this.title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain(),
    )
}

/**
 * Copies the author fields one to one.
 */
fun AuthorsFragment.toDomain(): Author {
    return Author(
        id = this.id,
        firstName = this.givenName,
        lastName = this.surname,
        shortcut = this.shortcut,
    )
}

/**
 * Shows the prefix only inside its embargo/expiration window, compared in whole seconds. Both
 * bounds are inclusive: with embargo 100 and expiration 200, a time of 50 returns null, while 100
 * and 200 both return a prefix.
 */
fun ArticleTitlePrefixFragment.toDomain(): ColoredPrefix? {
    val now = System.currentTimeMillis() / 1000
    val embargo = this.embargo
    val expiration = this.expiration

    if (embargo != null) {
        if (now < embargo) {
            return null
        }
    }

    if (expiration != null) {
        if (now > expiration) {
            return null
        }
    }

    return ColoredPrefix.from(
        ColoredPrefix.PrefixType.fromApiString(this.titlePrefix.theme),
        this.titlePrefix.text,
    )
}

/**
 * Missing mobile flags default to showing the stream in articles, sections and on the homepage,
 * with the short-section placement off. The perex medium may be null and is passed through its
 * mapper.
 */
fun TextStreamFragment.toDomain(): TextStream {
    val mobileSettings = this.mobileDisplaySettings.textStreamMobileSettings
    val perexMediumFragment = this.perexMedium?.data?.perexMediumFragment
    val perex = Perex(this.perex, perexMediumFragment.toDomain())

    return TextStream(
        this.id,
        this.messageCount,
        TextStream.StreamMode.fromApiString(this.mode),
        this.title,
        this.publication.published,
        mobileSettings.inArticlesOrSections ?: true,
        mobileSettings.onHomepage ?: true,
        mobileSettings.inShortSection.enabled ?: false,
        mobileSettings.inShortSection.priority,
        perex,
        this.authors?.map { author ->
            Author(
                id = author.authorsFragment.id,
                firstName = author.authorsFragment.givenName,
                lastName = author.authorsFragment.surname,
                shortcut = author.authorsFragment.shortcut,
            )
        },
    )
}

/**
 * Null icons are dropped. Each content entry is turned into a component through resolve(), and
 * entries that resolve to null are discarded.
 */
fun TextStreamMessageFragment.toDomain(): TextStreamMessage {
    return TextStreamMessage(
        this.id,
        this.pinned,
        this.customDate,
        TextStreamMessage.MessageDesign.fromApiString(this.design),
        this.shortText,
        this.icons?.mapNotNull { it?.imageComponentFragment?.toDomain() },
        this.content?.mapNotNull { it.data?.articleDetailComponents.resolve() },
    )
}
