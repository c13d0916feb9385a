/*
 * Draws the delete action shown behind a swiped saved article: a full-size row in the theme's
 * error color with a 72 dp tappable box at its trailing end that holds the delete icon. A tap runs
 * RemoveArticleAction, which asks MyScreenViewModel to remove the article by its id. The class
 * implements a composable function type taking BoxScope, so an instance can be passed wherever
 * such a content lambda is expected.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Delete button revealed behind a swiped saved article.
 */
internal class DeleteRevealContent(
    private val viewModel: MyScreenViewModel,
    private val article: ArticleItem
) : @Composable (BoxScope) -> Unit {
    /**
     * The BoxScope argument is accepted to match the function type but is never read; all layout
     * comes from the row's own modifiers.
     */
    @Composable
    override fun invoke(swipeToRevealItem: BoxScope) {
        // Arrangement.End pushes the single child to the trailing edge, so the icon sits under the
        // part of the item that a swipe uncovers.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.error)
                .clip(RoundedCornerShape(4.dp)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box holds the click target and carries the Button role for accessibility
            // services, while the surrounding red area stays inert.
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .fillMaxHeight()
                    .clickable(
                        role = Role.Button,
                        onClick = remember(viewModel, article) { RemoveArticleAction(viewModel, article) }
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = CtTheme.colors.onError
                )
            }
        }
    }
}
