package eu.inmite.prj.ct.ct4.android.shared.domain.data.utils

import androidx.compose.runtime.mutableStateOf
import cz.valnovia.sport.zetko.fragment.ArticleStripQueue
import cz.valnovia.sport.zetko.fragment.ColumData
import cz.valnovia.sport.zetko.fragment.MultiLinkQueue
import cz.valnovia.sport.zetko.fragment.OpenerQueue
import cz.valnovia.sport.zetko.fragment.QueueComponents
import cz.valnovia.sport.zetko.fragment.SuperOpenerQueue
import eu.inmite.prj.ct.ct4.android.features.homepage.data.api.QueueApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.program.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticleStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ColumnsComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.HeaderComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkArticleComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkInnerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkSectionComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkTagComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkUrlComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.NestedContentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SimpleOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WeatherComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WideOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.filterByStripFilter

/**
 * Picks one component type from `QueueComponents`; if several fields are set, the earliest branch
 * wins. A null receiver makes every `this?.` check fail, so it falls to `else` and returns null.
 * `totalArticlesCount` and `firstPageSize` are read only by the article feed branch. `dataSource`
 * is passed on to column content and used for sub-section lists.
 */
suspend fun QueueComponents?.resolve(
    dataSource: QueueApiDataSource,
    totalArticlesCount: Int?,
    firstPageSize: Int?,
): QueueComponent? {
    when {
        this?.simpleOpenerQueue != null -> {
            // Only the first non-null article is shown. `showAuthors` and `showDatePublished`
            // default to true when the API leaves them null, unlike the list and feed branches
            // below.
            return if (!this.simpleOpenerQueue.articles.isNullOrEmpty()) {
                SimpleOpenerComponent(
                    article = this.simpleOpenerQueue.articles.filterNotNull().first().articleFragment.toDomain(),
                    layout = SimpleOpenerComponent.Layout.fromApiString(simpleOpenerQueue.layout),
                    showAuthors = simpleOpenerQueue.showAuthors ?: true,
                    showDatePublished = simpleOpenerQueue.showDatePublished ?: true,
                )
            } else {
                null
            }
        }
        this?.wideOpenerQueue != null -> {
            // `showBackground` is true only for the exact, case-sensitive value "blue"; any other
            // value or null gives false. As in the simple opener, only the first non-null article
            // is used.
            return if (!this.wideOpenerQueue.articles.isNullOrEmpty()) {
                WideOpenerComponent(
                    showBackground = this.wideOpenerQueue.textBackground == "blue", // TODO create constants
                    article = this.wideOpenerQueue.articles.orEmpty().filterNotNull().first().articleFragment.toDomain(),
                )
            } else {
                null
            }
        }
        this?.headingQueue != null -> {
            return HeaderComponent(
                text = this.headingQueue.headingText, // TODO horizontalBreak parameter
                alignment = HeaderComponent.Alignment.fromApiString(this.headingQueue.alignment),
            )
        }
        // Only the first two columns are read, by index 0 and 1; any further columns are ignored.
        // A missing column gives null content rather than an empty list. Entries whose column data
        // maps to null are dropped.
        this?.columnsQueue != null -> {
            return ColumnsComponent(
                layout = ColumnsComponent.LayoutMode.fromApiString(this.columnsQueue.columnsLayout),
                startColumnContent = this.columnsQueue.columns?.getOrNull(0)?.content?.mapNotNull {
                    it?.data?.columData?.toDomain(dataSource)
                },
                endColumnContent = this.columnsQueue.columns?.getOrNull(1)?.content?.mapNotNull {
                    it?.data?.columData?.toDomain(dataSource)
                },
            )
        }
        this?.articleListQueue != null -> {
            // `== true` turns a null flag into false, so authors and dates are hidden unless the
            // API enables them.
            val showAuthors = this.articleListQueue.showAuthors == true
            val showDatePublished = this.articleListQueue.showDatePublished == true
            val articles = this.articleListQueue.articles
            return ArticlesFeedComponent(
                supportsLazyLoad = false,
                articles = articles.orEmpty().filterNotNull().map { articleFragment ->
                    articleFragment.articleFragment.toDomain()
                }.toMutableList(),
                showAuthors = showAuthors,
                showDates = showDatePublished,
                pageSize = articles?.filterNotNull()?.size ?: 0, // always set to all articles
                firstPageSize = 0, // not needed
            )
        }
        // Lazy-loaded feed. Its page size is the queue's own `firstPageSize`, or the non-null
        // article count when that is null.
        this?.articleFeedQueue != null -> {
            val articles = this.articleFeedQueue.articles
            return ArticlesFeedComponent(
                supportsLazyLoad = true,
                articles = articles.orEmpty().filterNotNull().map { articleFragment ->
                    articleFragment.articleFragment.toDomain()
                }.toMutableList(),
                showAuthors = this.articleFeedQueue.showAuthors == true,
                showDates = this.articleFeedQueue.showDatePublished == true,
                pageSize = this.articleFeedQueue.firstPageSize ?: articles?.filterNotNull()?.size ?: 0,
                firstPageSize = this.articleFeedQueue.firstPageSize ?: 0,
                reachedLazyEnd = mutableStateOf(
                    (firstPageSize ?: 0) >= (totalArticlesCount ?: 0)
                ),
            )
        }
        this?.articleStripQueue != null -> {
            return this.articleStripQueue.resolve()
        }
        this?.recommendationToWatchListQueue != null -> {
            // The mode is parsed once and reused both as the component's mode and to choose the
            // video list below.
            val videoStripMode = VideoStripComponent.VideoStripMode.fromApiString(this.recommendationToWatchListQueue.mode)
            return VideoStripComponent(
                title = this.recommendationToWatchListQueue.title,
                mode = videoStripMode,
                programmeIds = this.recommendationToWatchListQueue.programmeIds?.filterNotNull()?.mapNotNull { it.sidp },
                videoAmount = this.recommendationToWatchListQueue.videoAmount ?: 24,
                videoList = when (videoStripMode) {
                    // The API's video list is kept only in MANUAL mode. Every other mode starts
                    // with an empty list.
                    VideoStripComponent.VideoStripMode.MANUAL -> {
                        this.recommendationToWatchListQueue.videos?.mapNotNull {
                            it?.video?.videoFragment?.toDomain()
                        }.orEmpty()
                    }
                    else -> {
                        emptyList()
                    }
                },
                tagId = this.recommendationToWatchListQueue.tags?.firstOrNull()?.id,
                sectionId = this.recommendationToWatchListQueue.sections?.firstOrNull()?.id,
                channel = this.recommendationToWatchListQueue.channel,
            )
        }
        this?.openerQueue != null -> {
            // Only the first content entry's data is mapped. A null content list or null data
            // yields null.
            return this.openerQueue.content?.first()?.data?.toDomain()
        }
        this?.multiLinkQueue != null -> {
            return MultiLinkComponent(
                linkList = this.multiLinkQueue.content?.mapNotNull {
                    // Link variants that `MultiLinkQueue.Data.resolve` does not recognise return
                    // null and are left out of `linkList`.
                    it?.data?.resolve()
                },
            )
        }
        this?.nestedContentQueue != null -> {
            return NestedContentComponent(
                title = this.nestedContentQueue.nestedContentComponent?.title,
                components = this.nestedContentQueue.nestedContentComponent?.content?.mapNotNull {
                    // Each item's article-detail components are resolved through their own
                    // `resolve`. Items that yield null are dropped.
                    it.data?.articleDetailComponents.resolve()
                },
            )
        }
        this?.subSectionListQueue != null -> {
            val section = this.subSectionListQueue.section?.sectionFragment
            val sectionId = section?.id
            return SubSectionListComponent(
                dropdownTitle = this.subSectionListQueue.dropdownTitle,
                saveAsDefault = this.subSectionListQueue.saveAsDefault,
                sectionTitle = this.subSectionListQueue.sectionTitle,
                parentSection = section?.toDomain(),
                sectionList = if (section != null && sectionId != null) {
                    // The list starts with the parent section itself, followed by its children
                    // loaded from the data source. This call suspends until they arrive.
                    listOf(
                        section.toDomain(),
                    ) + dataSource.getSectionsForParent(sectionId.toString()) // TODO loading state
                } else if (section != null) {
                    listOf(section.toDomain())
                } else {
                    emptyList()
                },
            )
        }
        this?.superOpenerQueue != null -> {
            // Returns null when the queue has no super opener.
            return this.superOpenerQueue.superOpener?.toDomain()
        }
        this?.weatherComponentQueue != null -> {
            // The weather component takes no data from the queue.
            return WeatherComponent()
        }
        this?.programStripQueue != null -> {
            // Null items and items without a program fragment are dropped before the strip filter
            // is applied. The parsed filter is also stored on the component. `count` falls back to
            // 0.
            val allProgramItems = this.programStripQueue.programItems?.mapNotNull { it?.programFragment?.toDomain() } ?: emptyList()
            val filter = ProgramStripComponent.ProgramStripFilter.fromApiString(this.programStripQueue.filter)
            return ProgramStripComponent(
                title = this.programStripQueue.title,
                count = this.programStripQueue.count ?: 0,
                programItems = allProgramItems.filterByStripFilter(filter),
                mode = ProgramStripComponent.ProgramStripMode.fromApiString(this.programStripQueue.stripMode),
                filter = filter,
                sections = this.programStripQueue.sections?.mapNotNull { it?.sectionFragment?.toDomain() },
                tags = this.programStripQueue.tags?.mapNotNull { it?.tagFragment?.toDomain() },
            )
        }
        else -> {
            // Reached when the receiver is null or when none of the known queue fields is set.
            return null
        }
    }
}

/**
 * Builds a base strip with `articles` null and then copies it with the target entity that the
 * strip's target points to. Tag and section targets set `showMore` to true. Author targets leave
 * `showMore` at whatever the copy keeps. Any other target returns null and the base is discarded.
 */
fun ArticleStripQueue.resolve(): ArticleStripComponent? {
    val component = ArticleStripComponent(
        title = this.title,
        showDatePublished = this.showDatePublished,
        description = this.description, // TODO shortDescription
        articles = null,
    )
    when {
        // The branch order decides the target when more than one variant is set: tag first, then
        // section, then author.
        this.target.data?.onTagRef_Out != null -> {
            val tag = this.target.data.onTagRef_Out.entity.tagFragment
            return component.copy(
                tag = tag.toDomain(),
                showMore = true,
            )
        }
        this.target.data?.onSectionRef_Out != null -> {
            val section = this.target.data.onSectionRef_Out.entity.sectionFragment
            return component.copy(
                section = section.toDomain(),
                showMore = true,
            )
        }
        this.target.data?.onAuthorRef_Out != null -> {
            val author = this.target.data.onAuthorRef_Out.entity.authorsFragment
            return component.copy(
                author = author.toDomain(),
            )
        }
        else -> {
            return null
        }
    }
}

/**
 * Maps one multi-link entry by checking the article, section, tag and URL variants in that order.
 * Unknown variants return null, and the caller's `mapNotNull` drops them.
 */
fun MultiLinkQueue.Data.resolve(): MultiLinkInnerComponent? {
    when {
        this.onArticleLink_Out != null -> {
            return MultiLinkArticleComponent(
                title = this.onArticleLink_Out.articleLinkTitle,
                image = this.onArticleLink_Out.articleLinkImage?.imageComponentFragment?.toDomain(),
                flag = this.onArticleLink_Out.flag,
                article = this.onArticleLink_Out.entity.articleFragment.toDomain(),
            )
        }
        this.onSectionLink_Out != null -> {
            return MultiLinkSectionComponent(
                title = this.onSectionLink_Out.sectionLinkTitle,
                image = this.onSectionLink_Out.sectionLinkImage.imageComponentFragment.toDomain(),
                flag = this.onSectionLink_Out.flag,
                section = this.onSectionLink_Out.entity.sectionFragment.toDomain(),
            )
        }
        this.onTagLink_Out != null -> {
            return MultiLinkTagComponent(
                title = this.onTagLink_Out.tagLinkTitle,
                image = this.onTagLink_Out.tagLinkImage.imageComponentFragment.toDomain(),
                flag = this.onTagLink_Out.flag,
                tag = this.onTagLink_Out.entity.tagFragment.toDomain(),
            )
        }
        this.onUrlLink_Out != null -> {
            return MultiLinkUrlComponent(
                title = this.onUrlLink_Out.urlLinkTitle,
                image = this.onUrlLink_Out.urlLinkImage.imageComponentFragment.toDomain(),
                flag = this.onUrlLink_Out.flag,
                href = this.onUrlLink_Out.href,
            )
        }
        else -> {
            return null
        }
    }
}

/**
 * Maps a column entry using a subset of the top-level branches: simple opener, heading, article
 * list, article strip, multi-link, nested content and sub-section list. Any other type, including
 * nested columns, returns null and is dropped from the column. Each branch behaves like its
 * counterpart in `QueueComponents.resolve`.
 */
suspend fun ColumData.toDomain(dataSource: QueueApiDataSource): QueueComponent? {
    when {
        this.simpleOpenerQueue != null -> {
            // Needs at least one article; the first non-null one is used, and the author and date
            // flags default to true when null.
            return if (!this.simpleOpenerQueue.articles.isNullOrEmpty()) {
                SimpleOpenerComponent(
                    article = this.simpleOpenerQueue.articles.orEmpty().filterNotNull().first().articleFragment.toDomain(),
                    layout = SimpleOpenerComponent.Layout.fromApiString(this.simpleOpenerQueue.layout),
                    showAuthors = this.simpleOpenerQueue.showAuthors ?: true,
                    showDatePublished = this.simpleOpenerQueue.showDatePublished ?: true,
                )
            } else {
                null
            }
        }
        this.headingQueue != null -> {
            return HeaderComponent(
                text = this.headingQueue.headingText, // TODO horizontalBreak parameter
                alignment = HeaderComponent.Alignment.fromApiString(this.headingQueue.alignment),
            )
        }
        this.articleListQueue != null -> {
            val showAuthors = this.articleListQueue.showAuthors == true
            val showDatePublished = this.articleListQueue.showDatePublished == true
            val articles = this.articleListQueue.articles
            return ArticlesFeedComponent(
                supportsLazyLoad = false,
                articles = articles.orEmpty().filterNotNull().map { articleFragment ->
                    articleFragment.articleFragment.toDomain()
                }.toMutableList(),
                showAuthors = showAuthors,
                showDates = showDatePublished,
                pageSize = articles?.filterNotNull()?.size ?: 0, // always set to all articles
                firstPageSize = 0, // not needed
            )
        }
        this.articleStripQueue != null -> {
            return this.articleStripQueue.resolve()
        }
        this.multiLinkQueue != null -> {
            return MultiLinkComponent(
                linkList = this.multiLinkQueue.content?.mapNotNull {
                    it?.data?.resolve()
                },
            )
        }
        this.nestedContentQueue != null -> {
            return NestedContentComponent(
                title = this.nestedContentQueue.nestedContentComponent?.title,
                components = this.nestedContentQueue.nestedContentComponent?.content?.mapNotNull {
                    it.data?.articleDetailComponents.resolve()
                },
            )
        }
        this.subSectionListQueue != null -> {
            val section = this.subSectionListQueue.section?.sectionFragment
            val sectionId = section?.id
            return SubSectionListComponent(
                dropdownTitle = this.subSectionListQueue.dropdownTitle,
                saveAsDefault = this.subSectionListQueue.saveAsDefault,
                sectionTitle = this.subSectionListQueue.sectionTitle,
                parentSection = section?.toDomain(),
                sectionList = if (section != null && sectionId != null) {
                    // Parent first, then the children fetched for its id. This suspends in the
                    // same way as the top-level sub-section branch.
                    listOf(
                        section.toDomain(),
                    ) + dataSource.getSectionsForParent(sectionId.toString()) // TODO loading state
                } else if (section != null) {
                    listOf(section.toDomain())
                } else {
                    emptyList()
                },
            )
        }
        else -> {
            return null
        }
    }
}

/**
 * Builds a universal opener from whichever link variant is set, checked in the order article,
 * section, tag, URL. Each branch sets the matching `openerType` and fills only its own target
 * field: article, section, tag or `url`. If no variant is set, it returns null.
 */
fun OpenerQueue.Data.toDomain(): UniversalOpenerComponent? {
    when {
        this.openerQueueTypes.openerArticleLink != null -> {
            return UniversalOpenerComponent(
                openerType = UniversalOpenerComponent.UniversalOpenerType.ARTICLE,
                buttonText = this.openerQueueTypes.openerArticleLink.buttonText,
                image = this.openerQueueTypes.openerArticleLink.image.imageComponentFragment.toDomain(),
                lead = this.openerQueueTypes.openerArticleLink.lead,
                title = this.openerQueueTypes.openerArticleLink.title,
                article = this.openerQueueTypes.openerArticleLink.article.articleFragment.toDomain(),
            )
        }
        this.openerQueueTypes.openerSectionLink != null -> {
            return UniversalOpenerComponent(
                openerType = UniversalOpenerComponent.UniversalOpenerType.SECTION,
                buttonText = this.openerQueueTypes.openerSectionLink.buttonText,
                image = this.openerQueueTypes.openerSectionLink.image.imageComponentFragment.toDomain(),
                lead = this.openerQueueTypes.openerSectionLink.lead,
                title = this.openerQueueTypes.openerSectionLink.title,
                section = this.openerQueueTypes.openerSectionLink.section.sectionFragment.toDomain(),
            )
        }
        this.openerQueueTypes.openerTagLink != null -> {
            return UniversalOpenerComponent(
                openerType = UniversalOpenerComponent.UniversalOpenerType.TAG,
                buttonText = this.openerQueueTypes.openerTagLink.buttonText,
                image = this.openerQueueTypes.openerTagLink.image.imageComponentFragment.toDomain(),
                lead = this.openerQueueTypes.openerTagLink.lead,
                title = this.openerQueueTypes.openerTagLink.title,
                tag = this.openerQueueTypes.openerTagLink.tag.tagFragment.toDomain(),
            )
        }
        this.openerQueueTypes.openerUrlLink != null -> {
            // For URL links, the target is the link's `href`, stored as `url`.
            return UniversalOpenerComponent(
                openerType = UniversalOpenerComponent.UniversalOpenerType.URL,
                buttonText = this.openerQueueTypes.openerUrlLink.buttonText,
                image = this.openerQueueTypes.openerUrlLink.image.imageComponentFragment.toDomain(),
                lead = this.openerQueueTypes.openerUrlLink.lead,
                title = this.openerQueueTypes.openerUrlLink.title,
                url = this.openerQueueTypes.openerUrlLink.href,
            )
        }
        else -> return null
    }
}

/**
 * Maps a super opener into its domain component. The type and the target fields all come from the
 * same link metadata.
 */
fun SuperOpenerQueue.SuperOpener.toDomain(): SuperOpenerComponent {
    val metadata = this.link?.data?.superOpenerLinkMetadataFragment
    return SuperOpenerComponent(
        superOpenerType = when {
            metadata?.onSuperOpenerArticleLink_Out?.article != null -> SuperOpenerComponent.SuperOpenerType.ARTICLE
            metadata?.onSuperOpenerSectionLink_Out?.section != null -> SuperOpenerComponent.SuperOpenerType.SECTION
            metadata?.onSuperOpenerTagLink_Out?.tag != null -> SuperOpenerComponent.SuperOpenerType.TAG
            metadata?.onSuperOpenerUrlLink_Out?.href != null -> SuperOpenerComponent.SuperOpenerType.URL
            else -> SuperOpenerComponent.SuperOpenerType.OTHER
        },
        id = this.id.toString(),
        buttonText = this.buttonText,
        image = image.imageComponentFragment.toDomain(),
        lead = this.lead,
        title = this.title,
        relatedArticles = this.relatedArticles?.mapNotNull { it?.articleFragment?.toDomain() },
        relatedArticlesTitle = this.relatedArticlesTitle,
        showAuthors = this.showAuthors,
        showDatePublished = this.showDatePublished,
        textStream = TextStreamComponent(
            displayedMessages = 3,
            stream = this.textStream?.textStreamFragment?.toDomain(),
            height = null,
            totalMessageCount = this.textStream?.textStreamFragment?.messageCount,
        ),
        theme = SuperOpenerComponent.SuperOpenerTheme.fromApiString(this.theme),
        video = this.video?.videoFragment?.toDomain()?.let {
            VideoComponent(
                video = it,
            )
        },
        videoTitle = this.videoTitle,
        article = metadata?.onSuperOpenerArticleLink_Out?.article?.articleFragment?.toDomain(),
        url = metadata?.onSuperOpenerUrlLink_Out?.href,
        section = metadata?.onSuperOpenerSectionLink_Out?.section?.sectionFragment?.toDomain(),
        tag = metadata?.onSuperOpenerTagLink_Out?.tag?.tagFragment?.toDomain(),
    )
}
