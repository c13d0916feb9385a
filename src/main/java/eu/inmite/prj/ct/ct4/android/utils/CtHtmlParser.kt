package eu.inmite.prj.ct.ct4.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration

import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import org.jsoup.Jsoup

/**
 * Function to translate the given HTML text into an Android annotated string.
 *
 * @receiver the builder to append the text to
 * @param html the HTML text to be parsed
 * @param listIndex used for recursive calls, do not use
 * @param isOrderedList used for recursive calls, do not use
 * @param insideComponent indicates whether the text is part of a component text literal or a body text
 *
 * @return next index to be used if there are multiple recursive calls to parseHtml
 */
@Composable
fun AnnotatedString.Builder.parseHtml(
    html: String,
    listIndex: Int = 0,
    isOrderedList: Boolean = false,
    insideComponent: Boolean
): Int {
    var nextListIndex = listIndex
    // if inline elements are directly next to each other, there is no space between them, so add a space tag
    val modifiedHtml = html.replace("> <", ">&#32;<")
    // Inside a component, all heading levels share header16.
    val h1SpanStyle =
        if (!insideComponent) CtTheme.typography.header28.toSpanStyle() else CtTheme.typography.header16.toSpanStyle()
    val h2SpanStyle =
        if (!insideComponent) CtTheme.typography.header24.toSpanStyle() else CtTheme.typography.header16.toSpanStyle()
    val h3SpanStyle =
        if (!insideComponent) CtTheme.typography.header21.toSpanStyle() else CtTheme.typography.header16.toSpanStyle()
    val tagStyleMap: Map<String, SpanStyle> = mapOf(
        "h1" to h1SpanStyle,
        "h2" to h2SpanStyle,
        "h3" to h3SpanStyle,
        "b" to SpanStyle(fontWeight = FontWeight.Bold),
        "strong" to SpanStyle(fontWeight = FontWeight.Bold),
        "i" to SpanStyle(fontStyle = FontStyle.Italic),
        "em" to SpanStyle(fontStyle = FontStyle.Italic),
        "u" to SpanStyle(textDecoration = TextDecoration.Underline),
        "s" to SpanStyle(textDecoration = TextDecoration.LineThrough),
        "p" to SpanStyle(),
        "span" to SpanStyle(),
        "a" to SpanStyle(
            color = CtTheme.colors.accent,
            textDecoration = TextDecoration.Underline
        ),
        "sub" to CtTheme.typography.caption12.toSpanStyle()
            .copy(baselineShift = BaselineShift(-0.25f)),
        "sup" to CtTheme.typography.caption12.toSpanStyle()
            .copy(baselineShift = BaselineShift(0.25f))
    )
    // Alternatives are tried in order at each position: a whole element (group 1 slash, 2 tag, 3
    // attributes, 4 content up to the first matching close tag), a line break, a space marker, or
    // plain text up to the next '<'.
    Regex("<(/?)([a-z0-9]+)(.*?)>(.*?)</\\2>|<br/>|&#32;|([^<]+)", RegexOption.DOT_MATCHES_ALL).findAll(modifiedHtml)
        .forEach { match ->
            when {
                match.value == "<br/>" -> {
                    // simple line break
                    append("\n")
                }

                match.value == "&#32;" -> {
                    // workaround to keep space between html tags on the same line
                    append(" ")
                }

                match.groups[5] != null -> {
                    // match between tags - plain text
                    val text = Jsoup.parse(match.groups[5]!!.value).wholeText()
                    append(text)
                }

                // This branch can only be reached when the element alternative matched, so groups
                // 1 to 3 are present. A closing tag of the form "/tag" falls through and appends
                // nothing.
                match.groups[1]!!.value.isEmpty() -> {
                    // opening tag
                    val tag = match.groups[2]!!.value
                    val attributes = match.groups[3]!!.value
                    val content = match.groups[4]?.value ?: ""
                    // Tags that are not in the map and are not li, ul or ol are dropped together
                    // with their content.
                    if (tagStyleMap.containsKey(tag)) {
                        // match with style
                        val spanStyle = tagStyleMap[tag]!!
                        if (tag == "h1" || tag == "h2" || tag == "h3") {
                            // add empty line before the heading
                            append("\n")
                        }
                        // Compose allows no try around composable calls, so the style is popped
                        // after the nested parse. pop(style) also removes anything pushed above
                        // this level.
                        val style = pushStyle(spanStyle)
                        run {
                            when (tag) {
                                "a" -> {
                                    val link =
                                        Regex("href=\"(.*?)\"").find(attributes)?.groups?.get(1)?.value
                                    // Consumers look up the link under the "URL" tag. A missing
                                    // href still pushes an annotation, with an empty value.
                                    pushStringAnnotation("URL", link ?: "")
                                    parseHtml(
                                        html = content,
                                        listIndex = nextListIndex,
                                        isOrderedList = isOrderedList,
                                        insideComponent = insideComponent
                                    )
                                    // Closes the URL annotation before the style is popped.
                                    pop()
                                }

                                else -> parseHtml(
                                    html = content,
                                    listIndex = nextListIndex,
                                    isOrderedList = isOrderedList,
                                    insideComponent = insideComponent
                                )
                            }
                        }
                        pop(style)
                    } else if (tag == "li") {
                        // list item
                        val listItem: String = if (isOrderedList) {
                            "\t${nextListIndex + 1}. "
                        } else {
                            "\t• "
                        }
                        append(listItem)
                        // Wrapping the item in a span sends it through the styled branch, whose
                        // return value is ignored, so each item advances the counter by exactly
                        // one.
                        val itemText = "<span>$content</span>"
                        nextListIndex = parseHtml(
                            html = itemText,
                            listIndex = nextListIndex + 1,
                            isOrderedList = isOrderedList,
                            insideComponent = insideComponent
                        )
                    } else if (tag == "ul" || tag == "ol") {
                        // start the list and append empty line after the list
                        nextListIndex = parseHtml(
                            html = content,
                            listIndex = 0,
                            isOrderedList = tag == "ol",
                            insideComponent = insideComponent
                        )
                        append("\n")
                    }
                }
            }
        }
    // Callers handling lists use this to continue numbering.
    return nextListIndex
}
