package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.QuoteComponent

/**
 * What a screen reader announces for an article: above-title, title, then the authors and the
 * published time when shown, and the updated time when asked for and different. Blank parts are
 * left out; the rest are joined by ", ".
 */
@Composable
fun ArticleItem.getAccessibilityDescription(
    showAuthors: Boolean = true,
    showDates: Boolean = true,
    includeUpdated: Boolean = false,
): String = listOfNotNull(
    aboveTitle,
    mainTitle,
    authors?.takeIf { showAuthors && it.isNotEmpty() }
        ?.let { stringResource(R.string.accessibility_authors) + " " + it.joinToString { author -> author.formattedName } },
    datePublished?.takeIf { showDates }
        ?.let { stringResource(R.string.accessibility_published) + " " + it.getFormattedPublishedString(ifForAccessibility = true) },
    dateUpdated?.takeIf { showDates && includeUpdated && it != datePublished }
        ?.let { stringResource(R.string.accessibility_updated) + " " + it.getFormattedUpdatedString(ifForAccessibility = true) },
).filter { it.isNotBlank() }.joinToString(", ")

/**
 * The gallery's title followed by how many items it holds.
 */
@Composable
fun GalleryComponent.getAccessibilityDescription(): String =
    listOfNotNull(title, stringResource(R.string.accessibility_gallery_item_sum, items.size))
        .filter { it.isNotBlank() }.joinToString(", ")

/**
 * "Quote", the quoted text, then who said it and in what function.
 */
@Composable
fun getAccessibilityDescription(component: QuoteComponent): String =
    listOfNotNull(
        stringResource(R.string.accessibility_quote),
        component.quoteText,
        component.authorName,
        component.authorFunction,
    ).filter { it.isNotBlank() }.joinToString(", ")
