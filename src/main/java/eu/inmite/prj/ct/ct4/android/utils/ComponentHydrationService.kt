/*
 * Fills queue components with content fetched from repositories, choosing the query from each
 * component's type and settings. hydrateComponents maps the list in order, suspending at each
 * repository call one after another, and returns copies with articles, videos or program items
 * filled in. Nested content is passed on to ArticleDetailComponentHydratation. Components whose
 * settings give nothing to query come back unchanged.
 */
package eu.inmite.prj.ct.ct4.android.utils

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticleStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.NestedContentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.sortLiveRecommendedOnTop

class ComponentHydrationService(
    private val articleRepository: ArticleDetailRepository,
    private val videoContentRepository: VideoContentRepository,
    private val programRepository: TvProgramRepository,
    private val articleDetailComponentHydratation: ArticleDetailComponentHydratation
) {
    /**
     * The result keeps the input order and size. The type field must match the concrete class, or
     * the cast in that branch throws ClassCastException.
     */
    suspend fun hydrateComponents(components: List<QueueComponent>): List<QueueComponent> {
        val hydrated = components.map {
            when (it.type) {
                QueueComponent.QueueComponentType.ARTICLE_STRIP -> {
                    val component = it as ArticleStripComponent
                    // Only the first non-null key among section, tag and author is queried. A
                    // strip with both a section and a tag loads only the section's articles.
                    // Results are capped at 24 items, and a null repository result leaves articles
                    // null.
                    if (component.section != null) {
                        component.copy(articles = articleRepository.getArticlesForSection(component.section.id.toString())?.take(24)?.toMutableList())
                    } else if (component.tag != null) {
                        component.copy(articles = articleRepository.getArticlesForTag(component.tag.id.toString())?.take(24)?.toMutableList())
                    } else if (component.author != null) {
                        component.copy(articles = articleRepository.getArticlesForAuthor(component.author.id.toString())?.take(24)?.toMutableList())
                    } else it
                }
                QueueComponent.QueueComponentType.RECOMMENDATION_TO_WATCH -> {
                    val component = it as VideoStripComponent
                    when (component.mode) {
                        VideoStripComponent.VideoStripMode.AUTOMATIC -> {
                            // Each present id is wrapped in a one-element list and an absent one
                            // is passed as null. A strip with tagId 5 and no sectionId queries
                            // with listOf(5) and null. A null result becomes an empty videoList.
                            if (component.tagId != null || component.sectionId != null) {
                                val videos = videoContentRepository.getVideosByTagsOrSections(component.tagId?.let { listOf(it) }, component.sectionId?.let { listOf(it) }, component.videoAmount)
                                component.copy(videoList = videos.orEmpty())
                            } else it
                        }
                        VideoStripComponent.VideoStripMode.SIDP -> {
                            if (component.programmeIds != null) {
                                // A null channel is sent as an empty string, and a null result
                                // becomes an empty list.
                                component.copy(videoList = videoContentRepository.getVideosBySidp(component.programmeIds, component.channel.orEmpty()).orEmpty())
                            } else it
                        }
                        else -> it
                    }
                }
                QueueComponent.QueueComponentType.PROGRAM_STRIP -> {
                    val component = it as ProgramStripComponent
                    // Manual strips keep the program items already set on them.
                    if (component.mode == ProgramStripComponent.ProgramStripMode.MANUAL) {
                        it
                    } else {
                        // The component's count is passed to every repository query as its channel
                        // limit.
                        val channelLimit = component.count
                        val sectionSlugs = component.sections?.map { sectionSlug -> sectionSlug.id.toString() }
                        val labelSlugs = component.tags?.map { label -> label.id.toString() }
                        // Results for ALL and LIVE are reordered by sortLiveRecommendedOnTop,
                        // while FUTURE results keep the repository's order.
                        when (component.filter) {
                            ProgramStripComponent.ProgramStripFilter.ALL -> component.copy(programItems = programRepository.getLiveAndUpcomingPlannedPrograms(channelLimit, sectionSlugs, labelSlugs).sortLiveRecommendedOnTop())
                            ProgramStripComponent.ProgramStripFilter.LIVE -> component.copy(programItems = programRepository.getLivePlannedPrograms(channelLimit, sectionSlugs, labelSlugs).sortLiveRecommendedOnTop())
                            ProgramStripComponent.ProgramStripFilter.FUTURE -> component.copy(programItems = programRepository.getUpcomingPlannedPrograms(channelLimit, sectionSlugs, labelSlugs))
                        }
                    }
                }
                QueueComponent.QueueComponentType.NESTED_CONTENT -> {
                    val component = it as NestedContentComponent
                    // Child components go through the other hydration service rather than
                    // recursing into this one.
                    if (component.components != null) {
                        component.copy(components = articleDetailComponentHydratation.hydrateComponents(component.components))
                    } else {
                        component.copy(components = null)
                    }
                }
                else -> {
                    // Any other component type is returned as it came in.
                    it
                }
            }
        }
        return hydrated
    }
}
