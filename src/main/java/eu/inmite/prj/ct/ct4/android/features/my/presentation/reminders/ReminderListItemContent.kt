/*
 * Renders one row of a lazy reminders list: it takes the reminder at the given index and shows it
 * in a SwipeToRevealItem with a delete action, a reveal panel and an edit content. Every row reads
 * the shared openedId state and gets a setter that writes it, so rows coordinate through that
 * single value. Per-row callbacks are stored in the composer's remembered slots so recompositions
 * reuse them. The body follows the composer's group order: check changes, open a replace group,
 * read or store remembered values, emit the row, close the group.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.SwipeToRevealItem

// Item content of the reminders list: one swipe-to-reveal row per reminder.
class ReminderListItemContent(
    private val items: List<Reminder>,
    private val viewModel: ReminderScreenViewModel,
    private val context: Context,
    private val openedId: MutableState<String?>,
    private val navController: NavController,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Called by the lazy list for each index; changed carries what the caller already knows about
     * whether scope and index changed, and the two blocks below fill in what it leaves unknown.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        val dirty: Int
        // Zero scope bits mean the state is unknown, so the composer is asked: 4 marks the scope
        // as changed, 2 as unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }

        val dirty1: Int
        // Same for index in the next bit pair: 32 changed, 16 unchanged; for example, changed 0
        // with both inputs unchanged gives dirty1 18.
        if ((changed and 48) == 0) {
            dirty1 = dirty or (if (composer.changed(index)) 32 else 16)
        } else {
            dirty1 = dirty
        }

        // The body runs unless the masked flags equal 146; with dirty1 18 the masked value is 18,
        // so the row is still composed.
        if (composer.shouldExecute((dirty1 and 147) != 146, dirty1 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty1, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }

            // The index comes from the lazy list and must lie within items, or get throws.
            val reminder = this.items.get(index)
            composer.startReplaceGroup(-463734227)
            sourceInformation(composer, "CN(reminder)*167@7107L3,170@7224L17,196@8734L83,199@8848L1254,173@7345L1359,164@6961L3155:ReminderScreen.kt#8798f5")
            // animateItem is only reachable inside the item scope, hence the with(scope) block.
            var modifier: Modifier = with(scope) { Modifier.animateItem() }

            sourceInformationMarkerStart(composer, -1400430970, "CC(remember):ReminderScreen.kt#9igjgp")
            var semanticsValue = composer.rememberedValue()
            // Stored without keys, so the semantics observer is created on first composition and
            // reused afterwards.
            if (semanticsValue == Composer.Empty) {
                semanticsValue = ReminderItemSemanticsObserver
                composer.updateRememberedValue(semanticsValue)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsProperties = semanticsValue as Function1<SemanticsPropertyReceiver, Unit>
            sourceInformationMarkerEnd(composer)

            modifier = modifier.semantics(true, semanticsProperties)
            val reminderId = reminder.id
            // Read here so the row recomposes when the opened id changes.
            val isRevealed = openedId.value
            val parentInFrontFraction = 72.dp
            val maxRevealOffset = 256.dp

            sourceInformationMarkerStart(composer, -1400427212, "CC(remember):ReminderScreen.kt#9igjgp")
            var openedIdSetterValue = composer.rememberedValue()
            // Also keyless, so the setter keeps the openedId instance seen on first composition.
            if (openedIdSetterValue == Composer.Empty) {
                openedIdSetterValue = ReminderOpenedIdSetter(openedId)
                composer.updateRememberedValue(openedIdSetterValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onIsRevealedChange = openedIdSetterValue as Function1<String?, Unit>
            sourceInformationMarkerEnd(composer)

            // Delete action is recreated only when the view model, reminder or context change
            sourceInformationMarkerStart(composer, -1400378826, "CC(remember):ReminderScreen.kt#9igjgp")
            // The non-short-circuit or runs all three checks every time, so the composer records
            // each current instance even when an earlier one already changed.
            val deleteInputsChanged = composer.changedInstance(viewModel) or
                composer.changedInstance(reminder) or
                composer.changedInstance(context)
            var deleteActionValue = composer.rememberedValue()
            // An empty slot on first composition also creates the action.
            if (deleteInputsChanged || deleteActionValue == Composer.Empty) {
                deleteActionValue = ReminderDeleteAction(
                    viewModel = viewModel,
                    reminder = reminder,
                    context = context
                )
                composer.updateRememberedValue(deleteActionValue)
            }
            @Suppress("UNCHECKED_CAST")
            val function0 = deleteActionValue as Function0<Unit>
            sourceInformationMarkerEnd(composer)

            // revealContent and content are remembered composable lambdas under fixed keys, so
            // their holders are reused across recompositions.
            SwipeToRevealItem(
                modifier = modifier,
                reminderId = reminderId,
                isRevealed = isRevealed,
                onIsRevealedChange = onIsRevealedChange,
                parentInFrontFraction = parentInFrontFraction,
                maxRevealOffset = maxRevealOffset,
                onDelete = function0,
                revealContent = rememberComposableLambda(
                    1375180430,
                    true,
                    ReminderRevealContent(
                        viewModel = viewModel,
                        reminder = reminder,
                        context = context
                    ),
                    composer,
                    54
                ),
                content = rememberComposableLambda(
                    2107355885,
                    true,
                    ReminderEditContent(reminder, navController),
                    composer,
                    54
                ),
                `$composer` = composer,
                `$changed` = 906193920,
                `$default` = 64
            )
            // Closes the replace group opened before the remembered reads; groups must balance for
            // the composer's slot table to stay consistent.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer jumps past this group and keeps the previously emitted
            // row.
            composer.skipToGroupEnd()
        }
    }

}
