/*
 * Previews the updated and published info section using mock article data in light mode.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.runtime.Composable

@LightModePreview
@NormalFontScalePreview
@Composable
private fun updatedPublishedInfoSectionPreview() {
    UpdatedPublishedInfoSection(
        mockArticleItem
    )
}
