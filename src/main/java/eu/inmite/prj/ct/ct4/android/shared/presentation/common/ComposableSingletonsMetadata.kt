/*
 * Holds one composable lambda that renders Metadata with fixed Czech sample text for the section,
 * publish date, relative update time and authors.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsMetadata {
  internal val lambda_7895194: @Composable () -> Unit = {
    Metadata(
      model = MetadataVo(
        section = "Lyžování a snowboarding",
        datePublished = "22.8.2025",
        dateUpdated = "Před 2h",
        authorsAndCurators = "Kanál Alfa, Vzorové vysílání"
      )
    )
  }
}
