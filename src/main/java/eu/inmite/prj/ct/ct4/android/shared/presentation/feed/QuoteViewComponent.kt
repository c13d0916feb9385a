/*
 * Renders a feed quote in Compose, either overlaid on a cropped image or as plain text.
 * QuoteViewComponent checks whether the device is a tablet and picks a character limit. It then
 * routes to QuoteWithImage or QuoteWithoutImage. Both layouts finish with QuoteInformation, which
 * writes the author, the optional function, the combined date and source, and optionally the image
 * credit. The image layout collapses its content into one accessibility node.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.QuoteComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.quoteGradientTransparent
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Limits are counted in characters of quoteText; a quote at or below the limit keeps its image.
 */
private const val MAX_QUOTE_LENGTH_WITH_IMAGE = 150
private const val MAX_QUOTE_LENGTH_WITH_IMAGE_TABLET = 250

@Composable
fun QuoteViewComponent(
  quoteComponent: QuoteComponent,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  // Computed once and reused for both the length limit and the image aspect ratio.
  val isTablet = context.isTablet()

  val maxQuoteLengthWithImage = if (isTablet) {
    MAX_QUOTE_LENGTH_WITH_IMAGE_TABLET
  } else {
    MAX_QUOTE_LENGTH_WITH_IMAGE
  }

  // Quotes too long to fit over the image are shown without it
  if (
    quoteComponent.showImage == true &&
    (quoteComponent.quoteText?.length ?: 0) <= maxQuoteLengthWithImage
  ) {
    // Reached only when showImage is exactly true, so null counts as false, and the quote fits; a
    // null quoteText counts as 0 characters. For example, a 200-character quote keeps its image on
    // a tablet (limit 250) but falls to the plain layout on a phone (limit 150).
    QuoteWithImage(
      component = quoteComponent,
      isTablet = isTablet,
      modifier = modifier,
    )
  } else {
    QuoteWithoutImage(
      component = quoteComponent,
      modifier = modifier,
    )
  }
}

@Composable
private fun QuoteWithImage(component: QuoteComponent, isTablet: Boolean, modifier: Modifier = Modifier) {
  // Built from the whole component and applied below as the single description of the box.
  val accessibilityDescription = getAccessibilityDescription(component)

  // The box height follows the width; on a phone 360dp wide, 1.5 gives 240dp tall, while a tablet
  // uses 16:9.
  val ratio = if (isTablet) {
    16f / 9f
  } else {
    1.5f
  }

  Box(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(ratio)
      .clearAndSetSemantics {
        contentDescription = accessibilityDescription
      }
      .semantics(true) {},
    contentAlignment = Alignment.TopStart,
  ) {

    // Always loads the 3:2 source and crops it to fill, even into the tablet's 16:9 box. The empty
    // description keeps the image from adding its own label.
    ImageWithPlaceholder(
      modifier = Modifier
        .fillMaxSize()
        .align(Alignment.Center),
      imageData = component.image?.prefferedSrc_3_2,
      contentDescription = "",
      alignment = Alignment.Center,
      contentScale = ContentScale.Crop,
    )

    // Drawn after the image and before the text, so the gradient sits between them in the Box's
    // stacking order.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(quoteGradientTransparent),
    )

    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
        .padding(
          bottom = 8.dp,
        ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The weighted spacer takes all free height, pushing the quote and its details to the bottom
      // of the image.
      Spacer(modifier = Modifier.weight(1.0F))
      Text(
        text = "„" + component.quoteText + "“",
        modifier = Modifier,
        color = CtTheme.colors.onOverlay,
        textAlign = TextAlign.Start,
        style = CtTheme.typography.sectionHeader16,
      )

      Spacer(modifier = Modifier.height(13.dp))

      QuoteInformation(
        component = component,
        mainColor = CtTheme.colors.onOverlay,
        secondaryColor = CtTheme.colors.onOverlaySecondary,
      )
    }
  }
}

@Composable
private fun QuoteWithoutImage(component: QuoteComponent, modifier: Modifier = Modifier) {
  // Uses background colours instead of overlay colours, since no image sits behind the text.
  Column(
    modifier = modifier
      .padding(
        vertical = 16.dp,
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = "„" + component.quoteText + "“",
      modifier = Modifier,
      color = CtTheme.colors.accent,
      textAlign = TextAlign.Start,
      style = CtTheme.typography.sectionHeader16,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The image credit is turned off here because this layout shows no image.
    QuoteInformation(
      component = component,
      mainColor = CtTheme.colors.onBg,
      secondaryColor = CtTheme.colors.onBgSecondary,
      showImageSource = false,
    )
  }
}

/**
 * Has no container of its own, so its texts and row stack inside the caller's Column.
 */
@Composable
private fun QuoteInformation(
  component: QuoteComponent,
  mainColor: Color,
  secondaryColor: Color,
  showImageSource: Boolean = true,
) {
  Text(
    text = component.authorName,
    modifier = Modifier,
    color = mainColor,
    textAlign = TextAlign.Start,
    style = CtTheme.typography.caption12semibold,
  )

  component.authorFunction?.let {
    Text(
      text = it,
      modifier = Modifier,
      color = secondaryColor,
      textAlign = TextAlign.Start,
      style = CtTheme.typography.caption12semibold,
    )
  }

  Row(
    modifier = Modifier
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    val date = component.date
    val source = component.source

    // Joins whichever parts are non-empty; date "2024-11-12" with source "Mindful Progress
    // Conference" gives "2024-11-12, Mindful Progress Conference". A single part stands alone, and
    // both missing or empty gives null, so no text is shown.
    val sourceAndDateText: String? = when {
      !date.isNullOrEmpty() && !source.isNullOrEmpty() -> {
        "$date, $source"
      }

      !date.isNullOrEmpty() -> {
        date
      }

      !source.isNullOrEmpty() -> {
        source
      }

      else -> null
    }

    if (!sourceAndDateText.isNullOrEmpty()) {
      Text(
        text = sourceAndDateText,
        modifier = Modifier,
        color = secondaryColor,
        textAlign = TextAlign.Start,
        style = CtTheme.typography.caption11,
      )
    }

    // The weighted spacer pushes the image credit to the far end of the row.
    Spacer(modifier = Modifier.weight(1.0F))
    if (showImageSource) {
      // Shown only when the component has an image with a non-null formatted source, inserted
      // through a string resource.
      component.image?.sourcesFormatted?.let {
        Text(
          text = stringResource(R.string.component_quote_source, it),
          modifier = Modifier,
          color = secondaryColor,
          textAlign = TextAlign.Start,
          style = CtTheme.typography.caption12semibold,
        )
      }
    }
  }
}

/**
 * Covers the four cases: short and long quotes, each with the image allowed and with it turned
 * off.
 */
@ComponentPreview
@Composable
fun QuoteViewComponentPreview() {
  PreviewSurface {
    QuoteViewComponent(
      quoteComponent = mockQuoteComponent,
    )
    QuoteViewComponent(
      quoteComponent = longMockQuoteComponent,
    )
    QuoteViewComponent(
      quoteComponent = mockQuoteComponent.copy(showImage = false),
    )
    QuoteViewComponent(
      quoteComponent = longMockQuoteComponent.copy(showImage = false),
    )
  }
}

/**
 * The image is null, so the image layout previews with no image data passed on.
 */
val mockQuoteComponent = QuoteComponent(
  showImage = true,
  image = null,
  quoteText = "Consistency beats motivation. Small steps, done daily, change everything.",
  authorName = "James Clear",
  authorFunction = "Author of Atomic Habits",
  date = "2024-11-12",
  source = "Interview for The Productivity Journal",
)

/**
 * The quote is longer than both limits, so it takes the plain layout even with showImage set to
 * true.
 */
val longMockQuoteComponent = QuoteComponent(
  showImage = true,
  image = null,
  quoteText = "Growth rarely looks like a dramatic breakthrough. More often, it is quiet, repetitive, and even boring — showing up on days when motivation is gone, choosing discipline over comfort, and trusting that small efforts compound into something meaningful over time, even when results are not immediately visible.",
  authorName = "Sophia Martinez",
  authorFunction = "Behavioral Coach",
  date = "2025-01-18",
  source = "Mindful Progress Conference",
)
