/*
 * Checks that parseHtml, run inside a composition under the app theme, reduces HTML to plain text
 * while keeping the source's line breaks.
 */
package eu.inmite.prj.ct.ct4.android.utils

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.text.AnnotatedString
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CtHtmlParserTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * parseHtml is called inside setContent, so the text is captured into a local and returned
     * only after waitForIdle has let the composition run.
     */
    private fun parsed(html: String): String {
        var text = ""
        compose.setContent {
            CTSportTheme(darkTheme = false, windowsSize = WindowSize.Compact) {
                text = AnnotatedString.Builder().apply { parseHtml(html, insideComponent = false) }.toAnnotatedString().text
            }
        }
        compose.waitForIdle()
        return text
    }

    @Test
    fun elementsWrittenOverSeveralLinesKeepTheirTextWithoutTags() {
        // The newline inside the paragraph stays, the one between ul and li is dropped, and the
        // list item becomes a tab, a bullet and a trailing newline.
        assertEquals("Rozhodl gól\nv nastavení.\t• Góly\n", parsed("<p>Rozhodl <b>gól</b>\nv nastavení.</p><ul>\n<li>Góly</li>\n</ul>"))
    }
}
