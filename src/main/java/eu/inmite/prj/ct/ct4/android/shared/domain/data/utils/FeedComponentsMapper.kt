package eu.inmite.prj.ct.ct4.android.shared.domain.data.utils

import cz.valnovia.sport.zetko.fragment.ArticleDetailComponents
import cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment
import cz.valnovia.sport.zetko.fragment.ComponentEmbedBluesky
import cz.valnovia.sport.zetko.fragment.ComponentEmbedEnet
import cz.valnovia.sport.zetko.fragment.ComponentEmbedFacebook
import cz.valnovia.sport.zetko.fragment.ComponentEmbedFlourish
import cz.valnovia.sport.zetko.fragment.ComponentEmbedInstagram
import cz.valnovia.sport.zetko.fragment.ComponentEmbedSoundCloud
import cz.valnovia.sport.zetko.fragment.ComponentEmbedSpotify
import cz.valnovia.sport.zetko.fragment.ComponentEmbedTwitter
import cz.valnovia.sport.zetko.fragment.ComponentEmbedYouTube
import cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment
import cz.valnovia.sport.zetko.fragment.ComponentLinkFragment
import cz.valnovia.sport.zetko.fragment.ComponentMultiLinkFragment
import cz.valnovia.sport.zetko.fragment.ComponentPanelFragment
import cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment
import cz.valnovia.sport.zetko.fragment.ComponentQuoteFragment
import cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment
import cz.valnovia.sport.zetko.fragment.ComponentVideoFragment
import cz.valnovia.sport.zetko.fragment.ImageComponentFragment
import cz.valnovia.sport.zetko.fragment.PerexComponentFragment
import cz.valnovia.sport.zetko.fragment.PerexInnerComponentsFragment
import cz.valnovia.sport.zetko.fragment.PerexMediumFragment

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.api.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Source
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.AttachmentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.BlueskyComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentLinkMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentMultiLink
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.EnetComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FacebookComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FlourishComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemUnknown
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemVideo
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.InstagramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.LinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PanelComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.QuoteComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SoundCloudComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SpotifyComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TwitterComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.YouTubeComponent

import java.util.UUID

/**
 * Maps [ArticleDetailComponents] to an internal [ArticleDetailComponent] model.
 */
fun ArticleDetailComponents?.resolve(): ArticleDetailComponent? =
    when {
        this?.componentHtmlFragment != null ->
            TextComponent(
                html = componentHtmlFragment.html
                    ?.trim()
                    ?.replace("\n", "")
                    ?.replace("&nbsp;", "\u00A0")
            )

        // The non-null check smart-casts the fragment, so no safe call is needed. The link, photo,
        // video and panel mappers can still return null, so resolve can yield null even when a
        // fragment is present.
        this?.componentLinkFragment != null -> componentLinkFragment.toDomain()
        this?.componentPhotoFragment != null -> componentPhotoFragment.toDomain()
        this?.componentVideoFragment != null -> componentVideoFragment.toDomain()
        this?.componentPanelFragment != null -> componentPanelFragment.toDomain()
        this?.componentQuoteFragment != null -> componentQuoteFragment.toDomain()
        this?.componentTextStreamFragment != null -> componentTextStreamFragment.toDomain()

        // The embed mappers copy their fields without checks. Apart from Spotify's size, which
        // goes through fromApiString, they never return null.
        this?.componentEmbedSoundCloud != null -> componentEmbedSoundCloud.toDomain()
        this?.componentEmbedTwitter != null -> componentEmbedTwitter.toDomain()
        this?.componentEmbedYouTube != null -> componentEmbedYouTube.toDomain()
        this?.componentEmbedFacebook != null -> componentEmbedFacebook.toDomain()
        this?.componentEmbedInstagram != null -> componentEmbedInstagram.toDomain()
        this?.componentEmbedBluesky != null -> componentEmbedBluesky.toDomain()
        this?.componentEmbedSpotify != null -> componentEmbedSpotify.toDomain()
        this?.componentEmbedFlourish != null -> componentEmbedFlourish.toDomain()
        this?.componentEmbedEnet != null -> componentEmbedEnet.toDomain()

        // The gallery and attachment mappers always return a component, even when their inner data
        // is missing.
        this?.componentGalleryFragment != null -> componentGalleryFragment.toDomain()
        this?.componentAttachmentFragment != null -> componentAttachmentFragment.toDomain()
        this?.componentMultiLinkFragment != null -> componentMultiLinkFragment.toDomain()

        else -> null
    }

/**
 * A non-null component title replaces the image's own title. A null component title keeps the
 * image title. A missing image or image fragment yields no component.
 */
fun ComponentPhotoFragment.toDomain(): PhotoComponent? {
    val photo = image?.imageComponentFragment?.toDomain(title)
    return photo?.let { PhotoComponent(image = it) }
}

/**
 * The video is mapped only when the publication's published flag is exactly true, so a null flag
 * counts as unpublished. The component title is passed as an override, and a null result from the
 * video mapper also gives null.
 */
fun ComponentVideoFragment.toDomain(): VideoComponent? {
    val publications = video?.videoFragment?.publication?.videoPublicationFragment
    val videoFragment = this.video?.videoFragment
    return if (publications?.published == true && videoFragment != null) {
        videoFragment.toDomain(this.title)?.let { VideoComponent(video = it) }
    } else {
        null
    }
}

/**
 * A null panel yields null. A null content list stays null rather than becoming empty. Inside
 * content.map, the inner it refers to each content item and shadows the panel. An item with null
 * data becomes a TextComponent with null html.
 */
fun ComponentPanelFragment.toDomain(): PanelComponent? {
    return panel?.let {
        PanelComponent(
            id = it.id,
            expanded = expanded,
            content = it.content?.map {
                // This uses the same HTML cleanup as the plain text branch in resolve. Change both
                // together so panel text and article text render the same way.
                TextComponent(
                    html = it.data?.html
                        ?.trim()
                        ?.replace("\n", "")
                        ?.replace("&nbsp;", "\u00A0")
                )
            },
            flag = it.flag,
            image = it.image?.imageComponentFragment?.toDomain(),
            title = it.title,
        )
    }
}

/**
 * Both title and href are required. After the null check, both are smart-cast to non-null for the
 * constructor. Flag, photo and display mode may be missing.
 */
fun ComponentLinkFragment.toDomain(): LinkComponent? {
    return if (title == null || href == null) {
        null
    } else {
        LinkComponent(
            flag = flag,
            href = href,
            linkDisplayMode = LinkComponent.fromApiString(
                linkDisplayMode,
            ),
            photo = photo?.imageComponentFragment?.toDomain(),
            title = title,
        )
    }
}

/**
 * The override title takes precedence only when it is non-null. A null crop entry still produces a
 * Crop whose fields are all null, because every access uses it?. A source entry is dropped when
 * either its fragment or its name is null. That filter is what keeps the !! on the name from
 * throwing.
 */
fun ImageComponentFragment.toDomain(
    overriddenTitle: String? = null,
) = PreviewImage(
    id = id,
    src = src,
    title = overriddenTitle ?: title,
    type = type,
    crops = crops?.map {
        PreviewImage.Crop(
            aspect = it?.cropsFragment?.aspect?.toFloat(),
            aspectType = it?.cropsFragment?.aspectType,
            height = it?.cropsFragment?.height,
            name = it?.cropsFragment?.name,
            src = it?.cropsFragment?.src,
            width = it?.cropsFragment?.width,
        )
    },
    sources = sources
        ?.filter { it?.sourceFragment?.name != null }
        ?.map {
            Source(
                id = it?.sourceFragment?.id,
                name = it?.sourceFragment!!.name,
            )
        },
)

/**
 * This always returns a component. The stream and totalMessageCount both read the same
 * textStreamFragment, so both are null when the stream is missing.
 */
fun ComponentTextStreamFragment.toDomain(): TextStreamComponent =
    TextStreamComponent(
        displayedMessages = this.displayedMessages,
        stream = this.stream?.textStreamFragment?.toDomain(),
        height = height,
        totalMessageCount = this.stream?.textStreamFragment?.messageCount
    )

fun ComponentEmbedSoundCloud.toDomain() = SoundCloudComponent(
    theme = theme,
    url = url,
)

fun ComponentEmbedTwitter.toDomain() = TwitterComponent(
    hideConversation = hideConversation,
    theme = theme,
    url = url,
)

fun ComponentEmbedYouTube.toDomain() = YouTubeComponent(
    startTime = startTime,
    youTubeId = youTubeId,
)

fun ComponentEmbedFacebook.toDomain() = FacebookComponent(
    fullPost = fullPost,
    url = url,
)

fun ComponentEmbedInstagram.toDomain() = InstagramComponent(
    caption = caption,
    url = url,
)

fun ComponentEmbedBluesky.toDomain() = BlueskyComponent(
    url = url,
)

/**
 * The raw size string is converted through SpotifyWidgetSize.fromApiString. The URL is passed
 * through unchanged.
 */
fun ComponentEmbedSpotify.toDomain() = SpotifyComponent(
    size = SpotifyComponent.SpotifyWidgetSize.fromApiString(
        size,
    ),
    url = url,
)

fun ComponentEmbedFlourish.toDomain() = FlourishComponent(
    height = height,
    url = url,
)

/**
 * The id comes from a new random UUID on each call. Mapping the same data twice therefore gives
 * two components with different ids.
 */
fun ComponentEmbedEnet.toDomain() = EnetComponent(
    id = UUID.randomUUID().toString(),
    url = url,
)

/**
 * For authorName, an explicit quote author always wins. Otherwise an institution quote uses the
 * institution extension's name, or "" when it is missing. A person quote joins the first and last
 * name with one space, and any other type gets "".
 */
fun ComponentQuoteFragment.toDomain(): QuoteComponent {
    val quoteType = quote?.type
    return QuoteComponent(
        showImage = showImage,
        image = quote?.image?.imageComponentFragment?.toDomain(),
        quoteText = quote?.quoteText,
        authorName = when {
            // The non-null check on quote?.author smart-casts quote, so the author can be read
            // directly.
            quote?.author != null -> quote.author
            quoteType == "institution" -> {
                quote?.tag?.tagExtension?.data?.onInstitutionExtension_Out?.name ?: ""
            }

            quoteType == "person" -> {
                "${quote?.tag?.tagExtension?.data?.onPersonalityExtension_Out?.firstName} ${quote?.tag?.tagExtension?.data?.onPersonalityExtension_Out?.lastName}"
            }

            else -> ""
        },
        authorFunction = when {
            // An institution quote takes its function from additionalText. A person quote picks an
            // entry from the personality's function list by index. Any other type gets "", not
            // null.
            quoteType == "institution" -> quote?.additionalText
            quoteType == "person" -> {
                // takeIf turns an empty function list into null, so an empty list gives a null
                // authorFunction instead of an index lookup.
                val functions = quote?.tag
                    ?.tagExtension
                    ?.data
                    ?.onPersonalityExtension_Out
                    ?.function
                    ?.takeIf { it.isNotEmpty() }
                // functionReference is converted with toInt and used as an index. For example,
                // functions ["coach", "player"] with reference 1 yield "player". An out-of-range
                // index or a null reference gives null.
                quote?.functionReference?.let {
                    functions?.getOrNull(it.toInt())
                }
            }

            else -> ""
        },
        date = quote?.date,
        source = quote?.source,
    )
}

/**
 * Only the first content entry is used as the opening component, and later entries are ignored. An
 * empty or null content list sends null into resolve, which returns null.
 */
fun PerexComponentFragment.toDomain(): Perex {
    return Perex(
        text = text,
        openingComponent = this.content
            ?.firstOrNull()
            ?.data
            ?.perexInnerComponentsFragment.resolve(),
    )
}

/**
 * This accepts fewer types than ArticleDetailComponents.resolve: only photo, then gallery, then
 * video, with that precedence. A null receiver or any other fragment type yields null.
 */
internal fun PerexInnerComponentsFragment?.resolve(): ArticleDetailComponent? {
    return when {
        this?.componentPhotoFragment != null -> componentPhotoFragment.toDomain()
        this?.componentGalleryFragment != null -> componentGalleryFragment.toDomain()
        this?.componentVideoFragment != null -> componentVideoFragment.toDomain()
        else -> null
    }
}

/**
 * This applies the same photo, gallery, video precedence to PerexMediumFragment. As with resolve,
 * a null receiver returns null.
 */
internal fun PerexMediumFragment?.toDomain(): ArticleDetailComponent? {
    return when {
        this?.componentPhotoFragment != null -> componentPhotoFragment.toDomain()
        this?.componentGalleryFragment != null -> componentGalleryFragment.toDomain()
        this?.componentVideoFragment != null -> componentVideoFragment.toDomain()
        else -> null
    }
}

/**
 * A null attachments list stays null. Null entries are removed by mapNotNull.
 */
fun ComponentAttachmentFragment.toDomain() = AttachmentComponent(
    attachments = attachments
        ?.mapNotNull { attachment ->
            attachment?.let {
                // An attachment is kept only when src, type and id are all present. The !! reads
                // after this check rely on it passing, and entries missing any of the three are
                // dropped.
                if (it.src != null && it.type != null && it.id != null) {
                    AttachmentComponent.Attachment(
                        id = attachment.id!!,
                        displayName = it.displayName,
                        downloadFileName = it.downloadFilename,
                        type = it.type!!,
                        size = it.size,
                        published = it.publication.published,
                        srcUrl = it.src!!,
                    )
                } else {
                    null
                }
            }
        }
)

/**
 * showAuthors defaults to true when the gallery or its flag is missing. The items list is never
 * null because of orEmpty. The image and video titles from each multimedia entry override the
 * titles inside their fragments.
 */
fun ComponentGalleryFragment.toDomain() = GalleryComponent(
    id = gallery?.id.toString(),
    title = gallery?.title,
    showAuthors = gallery?.showAuthor ?: true,
    galleryType = GalleryComponent.GalleryType.fromApiString(gallery?.type),
    items = gallery?.multimedia?.mapNotNull { multimedia ->
        val galleryImage = multimedia?.data?.onGalleryImage_Out
        // Each entry is tested as an image first and then as a video. An entry that is neither,
        // including a null entry, becomes a GalleryItemUnknown placeholder instead of being
        // dropped.
        val galleryVideo = multimedia?.data?.onGalleryVideo_Out
        when {
            galleryImage != null -> GalleryItemImage(
                image = galleryImage.image.imageComponentFragment.toDomain(
                    // NOTE: The image has "title" which overrides the
                    //  title stored inside "imageComponentFragment" object.
                    overriddenTitle = galleryImage.title,
                )
            )

            galleryVideo != null -> galleryVideo.video.videoFragment.toDomain(
                // NOTE: The video has "title" which overrides the
                //  title stored inside "videoFragment" object.
                overriddenTitle = galleryVideo.title,
            )?.let {
                // A video whose mapper returns null makes this branch null, and mapNotNull then
                // removes that entry from the gallery.
                GalleryItemVideo(video = it)
            }

            else -> GalleryItemUnknown()
        }
    }.orEmpty(),
)

/**
 * showDate and showImage default to false. Each content entry is tried as an article, section,
 * tag, text stream and then URL link, joined by elvis operators, and the first non-null result
 * wins. If a link variant is present but its entity fragment is null, its let returns null and the
 * chain falls through to the next variant. When all variants are null, mapNotNull drops the entry.
 * A URL link needs no entity, so it is kept whenever its variant is present.
 */
internal fun ComponentMultiLinkFragment.toDomain(): ContentMultiLink {
    return ContentMultiLink(
        title = this.title,
        showDate = this.showDate ?: false,
        showImage = this.showImage ?: false,
        content = this.content?.mapNotNull { fragmentContentLink ->
            fragmentContentLink?.data?.let { data ->
                data.onContentArticleLink_Out?.let { articleLink ->
                    articleLink.articleEntity?.articlePublishedFragment?.let { article ->
                        ContentLinkMetadata.ArticleLink(
                            title = articleLink.articleLinkTitle,
                            image = articleLink.image?.imageComponentFragment?.toDomain(),
                            article = article.toDomain(),
                        )
                    }
                } ?: data.onContentSectionLink_Out?.let { sectionLink ->
                    sectionLink.linkEntity?.sectionFragment?.let { section ->
                        ContentLinkMetadata.SectionLink(
                            title = sectionLink.sectionLinkTitle,
                            image = sectionLink.image?.imageComponentFragment?.toDomain(),
                            section = section.toDomain(),
                        )
                    }
                } ?: data.onContentTagLink_Out?.let { tagLink ->
                    tagLink.tagEntity?.tagFragment?.let { tag ->
                        ContentLinkMetadata.TagLink(
                            title = tagLink.tagTitle,
                            image = tagLink.image?.imageComponentFragment?.toDomain(),
                            tag = tag.toDomain(),
                        )
                    }
                } ?: data.onContentTextStreamLink_Out?.let { textStream ->
                    textStream.textStreamEntity?.textStreamFragment?.let { textStreamFragment ->
                        ContentLinkMetadata.TextStreamLink(
                            title = textStream.textStreamTitle,
                            image = textStream.image?.imageComponentFragment?.toDomain(),
                            textStreamId = textStreamFragment.id
                        )
                    }
                } ?: data.onContentUrlLink_Out?.let { urlLink ->
                    ContentLinkMetadata.UrlLink(
                        title = urlLink.urlLinkTitle,
                        image = urlLink.image?.imageComponentFragment?.toDomain(),
                        href = urlLink.href
                    )
                }
            }
        }.orEmpty()
    )
}
