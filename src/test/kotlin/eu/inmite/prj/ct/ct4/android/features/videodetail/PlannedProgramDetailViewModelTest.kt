/*
 * Checks PlannedProgramDetailViewModel against a MediaContent fake that answers the GraphQL
 * queries behind the detail. These cover the programme by id, planned programmes by status and
 * videos. Programme 7 is planned a day ahead in section 5, the by-status and videos responses
 * supply one related item each, and id 404 gets an empty result list. The first test loads the
 * detail, checks the related lists and sets a reminder through the type picker. The second checks
 * that an empty lookup ends in the error state.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail

import android.Manifest
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.program
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.video
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.PlannedProgramDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class PlannedProgramDetailViewModelTest {
    companion object {
        private lateinit var content: MediaContent
        /**
         * Epoch seconds one day after class load, used as the planned start, so reminders on these
         * programmes lie in the future.
         */
        private val tomorrow = Instant.now().epochSecond + 86_400

        @BeforeClass @JvmStatic
        fun start() {
            content = MediaContent()
            // Registered with programId=7, while the response below carries programId=404; this is
            // how the two detail ids get different answers.
            content.graphql("GetMediaProgramsById", "get_media_programs_id",
                """{"results": [${program(7, "Finále MS", "planned", section = 5, start = tomorrow)}]}""", "programId=7")
            content.graphql("GetMediaProgramsById", "get_media_programs_id", """{"results": []}""", "programId=404")
            content.graphql("GetMediaProgramsByStatus", "get_media_programs",
                """{"metadata": {"totalCount": 1}, "results": [${program(8, "Semifinále", "planned", section = 5, start = tomorrow)}]}""")
            content.graphql("GetMediaVideos", "get_media_videos", """{"results": [${video(43, "Sestřih", section = 5)}]}""")
        }

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    /**
     * The view model reads the programme id from the SavedStateHandle key id.
     */
    private fun detail(id: Int) =
        GlobalContext.get().get<PlannedProgramDetailViewModel> { parametersOf(SavedStateHandle(mapOf("id" to id))) }

    @Test
    fun plannedProgramShowsItsRelatedItemsAndTakesAReminder() {
        val viewModel = detail(7)
        awaitMain("the planned programme") { viewModel.screenState.plannedProgramData is State.Loaded }
        val data = (viewModel.screenState.plannedProgramData as State.Loaded).data!!
        assertEquals("Finále MS", data.plannedProgram.title)
        // Related programmes come from the by-status response and related videos from the videos
        // response.
        assertEquals(listOf("Semifinále"), data.relatedPrograms.map { it.title })
        assertEquals(listOf("Sestřih"), data.relatedVideos.map { it.title })

        // With notifications allowed, the reminder tap opens the type picker; the picked type is stored.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        viewModel.onSetProgramReminderClick(data.plannedProgram, app)
        awaitMain("the reminder type picker") { viewModel.screenState.reminderDialogData != null }
        viewModel.onReminderTypeSelected(ReminderType.FIVE_MINUTES_BEFORE, app)
        awaitMain("the picker to close") { viewModel.screenState.reminderDialogData == null }

        // Read back through the use case's flow: exactly one reminder must exist, for programme 7,
        // with the picked type.
        val reminders = runBlocking { GlobalContext.get().get<GetReminderUseCase>().getRemindersFlow().first() }
        assertEquals(listOf("7"), reminders.map { it.programId })
        assertEquals(ReminderType.FIVE_MINUTES_BEFORE, reminders.single().reminderType)
    }

    @Test
    fun missingPlannedProgramShowsTheErrorState() {
        val viewModel = detail(404)
        // Waits for any state other than Loading, then requires Error; an empty results list for
        // id 404 must not count as loaded.
        awaitMain("the error state") { viewModel.screenState.plannedProgramData !is State.Loading }
        assertTrue(viewModel.screenState.plannedProgramData is State.Error)
    }
}
