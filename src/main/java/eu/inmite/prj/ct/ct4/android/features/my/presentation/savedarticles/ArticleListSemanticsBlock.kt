package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block for article list - no custom semantics needed.
 */
private val ArticleListSemanticsBlock: (SemanticsPropertyReceiver) -> Unit = {
    // No custom semantics needed
}
