/*
 * Drives a live-sports screen: it loads the current broadcast, a potemkin data stream and a 14-day
 * window of planned programs into one LiveScreenState through updateState. Planned data flows from
 * the use case through programsInWindow, buildPlannedDaysFromWindow, filterPlannedDays and
 * buildFiltersFromPrograms into the state, and live programs are split off and filtered
 * separately. Filter selection is a two-step protocol: openFilterSheet copies the applied set into
 * a draft, toggles edit the draft, and applyDraftFilters or cancelDraftFilters ends it. After the
 * initial load, data is refreshed without Loading states, either by forceRefresh or by a 10-minute
 * loop that runs between onEnterForeground and onEnterBackground.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation

import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.live.domain.model.PlannedDay
import eu.inmite.prj.ct.ct4.android.features.live.domain.model.SportFilter
import eu.inmite.prj.ct.ct4.android.features.live.domain.usecase.GetLiveAndUpcomingPlannedProgramsUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetCurrentBroadcastUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigPotemkinUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.Collator
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TreeSet
import kotlin.math.roundToLong

/**
 * The three use cases are the only data sources; every result lands in the shared screen state
 * held by BaseComponentViewModel.
 */
class LiveScreenViewModel(
    private val getCurrentBroadcastUseCase: GetCurrentBroadcastUseCase,
    private val getRemoteConfigPotemkinUseCase: GetRemoteConfigPotemkinUseCase,
    private val getLiveAndUpcomingPlannedProgramsUseCase: GetLiveAndUpcomingPlannedProgramsUseCase,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<LiveScreenState>(LiveScreenState(), componentDependencies) {

    /**
     * Stays false until the first onEnterForeground call, so that call can skip a refresh while
     * init is already loading.
     */
    private var hasPerformedInitialForegroundEntry = false

    /**
     * Three separate coroutines let the broadcast, planned programs and potemkin stream load
     * concurrently; they finish in any order, and each writes only its own fields.
     */
    init {
        viewModelScope.launch {
            fetchLiveData()
        }

        viewModelScope.launch {
            fetchPlannedPrograms()
        }

        viewModelScope.launch {
            checkPotemkin()
        }
    }

    /**
     * Publishes Loading before the fetch, so the UI shows a skeleton only on this first load; the
     * refresh variants never do this.
     */
    private suspend fun fetchLiveData() = updateState {
        it.copy(currentBroadcast = State.Loading)
    }.run {
        try {
            // The same argument 96 is passed in refreshCurrentBroadcastWithoutLoading; keep both
            // calls in step.
            val currentBroadcast = getCurrentBroadcastUseCase(96)
            updateState { it.copy(currentBroadcast = State.Loaded(currentBroadcast)) }
        } catch (e: Exception) {
            updateState {
                it.copy(
                    currentBroadcast = State.Error(e.handleException())
                )
            }
        }
    }

    private suspend fun checkPotemkin() {
        try {
            // collectLatest suspends for as long as the flow emits, so this coroutine stays alive;
            // each emission replaces potemkinData, and an exception ends collection and keeps the
            // last value.
            getRemoteConfigPotemkinUseCase().collectLatest { potemkin ->
                updateState {
                    it.copy(
                        potemkinData = potemkin
                    )
                }
            }
        } catch (_: Exception) {
            // Chyba se ignoruje, stav zůstane beze změny
        }
    }

    /** Načte budoucí naplánované programy z API a sestaví 14denní okno od začátku aktuálního dne včetně dnešních budoucích pořadů. */
    private suspend fun fetchPlannedPrograms() {
        updateState { it.copy(plannedDays = State.Loading) }
        try {
            val upcoming = getLiveAndUpcomingPlannedProgramsUseCase()
            val windowPrograms = programsInWindow(upcoming)
            val allDays = buildPlannedDaysFromWindow(windowPrograms)
            // The initial expansion is keyed by PlannedDay.date: only today and tomorrow start
            // expanded.
            val expandedLists = allDays.associate { it.date to (it.isToday || it.isTomorrow) }
            // Reads the filter selection current at call time, so a selection applied before the
            // load completes still takes effect.
            val filteredDays = filterPlannedDays(allDays, screenState.appliedFilterNames)
            val livePrograms = upcoming.filter { it.isLive }
            // Live programs are added because programsInWindow keeps only future programs, so
            // without them a sport shown only live would get no filter chip.
            val filters = buildFiltersFromPrograms(windowPrograms + livePrograms, screenState.appliedFilterNames)
            // Filter live programs by applied filters
            val filteredLivePrograms = livePrograms.filter { matchesFilters(it, screenState.appliedFilterNames) }

            updateState {
                it.copy(
                    plannedDays = State.Loaded(filteredDays),
                    expandedLists = expandedLists,
                    allPlannedDays = allDays,
                    filters = filters,
                    allLivePlannedPrograms = livePrograms,
                    filteredLivePlannedPrograms = filteredLivePrograms
                )
            }
        } catch (e: Exception) {
            updateState { it.copy(plannedDays = State.Error(e.handleException())) }
        }
    }

    /** Vrátí programy jen v okně [dnešní půlnoc, dnešní půlnoc + 14 dní) a pouze budoucí. */
    private fun programsInWindow(programs: List<ProgramComponent>): List<ProgramComponent> {
        // Both bounds are local midnights in the system zone, so the window is 14 calendar days
        // even across a DST change; a start exactly at windowEnd is excluded by until.
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val windowStart = today.atStartOfDay(zone).toEpochSecond()
        val windowEnd = today.plusDays(14).atStartOfDay(zone).toEpochSecond()
        return programs
            .filter { it.broadcastTime.start in windowStart until windowEnd }
            .filter { it.isInFuture }
    }

    /** Z okna programů sestaví PlannedDay pro každý den od dneška (včetně UI dna); pouze budoucí programy, žádné LIVE. */
    private fun buildPlannedDaysFromWindow(windowPrograms: List<ProgramComponent>): List<PlannedDay> {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val futureOnly = windowPrograms
            .asSequence()
            .filterNot { it.isLive }
            .sortedBy { it.broadcastTime.start }
            .toList()

        // With no programs this yields 0, so today is always produced. Example: programs today and
        // three days ahead give offsets 0..3, i.e. four PlannedDays, with days 1 and 2 empty.
        val maxDaysFromToday = futureOnly.maxOfOrNull { dayOffsetFromToday(it.broadcastTime.start.toLong(), zone) } ?: 0
        val dayList = (0..maxDaysFromToday).map { offset ->
            today.plusDays(offset.toLong()).atStartOfDay(zone).toEpochSecond()
        }

        // Keys are the Int epoch second of each program's local midnight, built the same way as
        // dayList and converted with toInt, so the lookup in the map below finds them.
        val grouped = futureOnly.groupBy {
            Instant.ofEpochSecond(it.broadcastTime.start.toLong())
                .atZone(zone)
                .toLocalDate()
                .atStartOfDay(zone)
                .toEpochSecond()
                .toInt()
        }

        return dayList.map { epochStart ->
            val dayStart = epochStart.toInt()
            val items = grouped[dayStart].orEmpty().sortedBy { it.broadcastTime.start }
            PlannedDay(dayStart, items)
        }
    }

    /** Vytvoří sportovní filtry z programů v okně; name = mainSection.name, count = kolik programů má daný section. */
    private fun buildFiltersFromPrograms(
        programsInWindow: List<ProgramComponent>,
        applied: Set<String>
    ): List<SportFilter> {
        // With PRIMARY strength the TreeSet treats names that differ only in case or diacritics as
        // equal and keeps the first one inserted (countByName keeps first-seen order). Example:
        // "Fotbal" seen before "fotbal" yields one chip, "Fotbal", whose count covers only exact
        // "Fotbal" matches.
        val collator: Collator = Collator.getInstance(Locale("cs", "CZ")).apply {
            strength = Collator.PRIMARY // ignorovat velikost písmen i diakritiku
        }
        // Counts are per exact trimmed section name; programs without a section or with a blank
        // name are not counted.
        val countByName = LinkedHashMap<String, Int>()
        programsInWindow
            .asSequence()
            .mapNotNull { it.mainSection?.name?.trim() }
            .filter { it.isNotEmpty() }
            .forEach { nameKey -> countByName[nameKey] = (countByName[nameKey] ?: 0) + 1 }
        return TreeSet<String>(collator).apply { addAll(countByName.keys) }.map { name ->
            SportFilter(
                name = name,
                isSelected = applied.contains(name),
                count = countByName[name] ?: 0
            )
        }
    }
    
    /** Filtruje PlannedDay podle momentálních vybraných filtrů a vrátí denní seznamy pro dlaždice. */
    private fun filterPlannedDays(allDays: List<PlannedDay>, applied: Set<String>): List<PlannedDay> {
        // An empty set means no filter, i.e. everything is shown; selectAllInDraft and
        // matchesFilters rely on the same rule.
        if (applied.isEmpty()) return allDays
        return allDays.map { day ->
            day.copy(
                programComponents = (day.programComponents ?: emptyList()).filter { p -> p.mainSection?.name?.let { s -> applied.contains(s) } == true }
            )
        }
    }

    /** Načte znovu broadcast + naplánované programy, rekonstruuje filtry a znovu použije aktuální výběr filtrů. */
    fun forceRefresh() {
        // The flag blocks overlapping manual refreshes; the periodic job is stopped so it can't
        // run alongside, then restarted so its 10-minute wait counts from this refresh.
        if (screenState.isRefreshing) return
        updateState { it.copy(isRefreshing = true) }
        stopCheckingUpdates()
        viewModelScope.launch {
            refreshLiveAndPlannedWithoutLoading()
            updateState { it.copy(isRefreshing = false) }
            startCheckingUpdates()
        }
    }

    /**
     * Runs the two refreshes one after the other, broadcast first; a failure in one only sets that
     * field's Error state and doesn't stop the other.
     */
    private suspend fun refreshLiveAndPlannedWithoutLoading() {
        refreshCurrentBroadcastWithoutLoading()
        refreshPlannedWithoutLoading()
    }

    private suspend fun refreshPlannedWithoutLoading() {
        try {
            val upcoming = getLiveAndUpcomingPlannedProgramsUseCase()
            val windowPrograms = programsInWindow(upcoming)
            val allDays = buildPlannedDaysFromWindow(windowPrograms)
            val filteredDays = filterPlannedDays(allDays, screenState.appliedFilterNames)
            val livePrograms = upcoming.filter { it.isLive }
            val filters = buildFiltersFromPrograms(windowPrograms + livePrograms, screenState.appliedFilterNames)
            // Filter live programs by applied filters
            val filteredLivePrograms = livePrograms.filter { matchesFilters(it, screenState.appliedFilterNames) }
            // Days that survive the refresh keep the user's expand or collapse choice, new days
            // fall back to today/tomorrow expanded, and days no longer present lose their entry.
            val expandedLists = screenState.expandedLists
            val newExpandedLists = allDays.associate { day ->
                day.date to (expandedLists[day.date] ?: (day.isToday || day.isTomorrow))
            }
            updateState {
                it.copy(
                    plannedDays = State.Loaded(filteredDays),
                    allPlannedDays = allDays,
                    filters = filters,
                    expandedLists = newExpandedLists,
                    allLivePlannedPrograms = livePrograms,
                    filteredLivePlannedPrograms = filteredLivePrograms,
                )
            }
        } catch (ce: CancellationException) {
            // Rethrowing lets stopCheckingUpdates or the end of the view model scope actually end
            // the coroutine instead of recording an Error state.
            throw ce
        } catch (e: Exception) {
            updateState { it.copy(plannedDays = State.Error(e.handleException())) }
        }
    }

    private suspend fun refreshCurrentBroadcastWithoutLoading() {
        try {
            val broadcast = getCurrentBroadcastUseCase(96)
            updateState { it.copy(currentBroadcast = State.Loaded(broadcast)) }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            updateState { it.copy(currentBroadcast = State.Error(e.handleException())) }
        }
    }

    /** Manuálně přepne rozbalení seznamu pro daný den (bez ztráty ostatních false/true). */
    fun toggleExpanded(id: Int) {
        // A day with no entry counts as collapsed, so the first toggle expands it; a fresh map is
        // built so the state receives a new instance.
        val current = screenState.expandedLists[id] ?: false
        val newMap = screenState.expandedLists.toMutableMap()
        newMap[id] = !current
        updateState { it.copy(expandedLists = newMap) }
    }

    /** Otevře BottomSheet: nastaví dočasnou sadu filtrů = momentálně aplikovaná. */
    fun openFilterSheet() = updateState { it.copy(draftFilterNames = it.appliedFilterNames) }

    /** Přepíná výběr v dočasné sadě (toggle). */
    fun toggleDraftFilter(name: String) {
        // Does nothing while the sheet is closed, which is when the draft is null.
        val draft = screenState.draftFilterNames ?: return
        val newSet = draft.toMutableSet().apply {
            if (contains(name)) remove(name) else add(name)
        }
        updateState { it.copy(draftFilterNames = newSet) }
    }

    /** Vybere všechny filtry v dočasné sadě. */
    fun selectAllInDraft() { updateState { it.copy(draftFilterNames = emptySet()) } }
    
    /** Zahodí změny v BottomSheetu (návrat k appliedFilterNames). */
    fun cancelDraftFilters() { updateState { it.copy(draftFilterNames = null) } }

    /** Potvrdí výběr – přenese draft do aplikované sady, promítne na filters a vyfiltruje denní seznamy. */
    fun applyDraftFilters() {
        val draft = screenState.draftFilterNames ?: return
        val availableNames = screenState.filters.map { it.name }.toSet()
        // Intersecting drops draft names whose sport vanished from the current filters, for
        // example after a refresh.
        val newApplied = draft.intersect(availableNames)
        val updatedFilters = screenState.filters.map { it.copy(isSelected = newApplied.contains(it.name)) }
        val filteredDays = filterPlannedDays(screenState.allPlannedDays, newApplied)
        // Filter live programs by the newly applied filters
        val filteredLivePrograms = screenState.allLivePlannedPrograms?.filter { matchesFilters(it, newApplied) }
        updateState {
            it.copy(
                appliedFilterNames = newApplied,
                draftFilterNames = null,
                filters = updatedFilters,
                plannedDays = State.Loaded(filteredDays),
                filteredLivePlannedPrograms = filteredLivePrograms
            )
        }
    }

    /**
     * Example: a broadcast that started 33 minutes ago gives minutes = 30 and returns 10800000 −
     * (1980000 − 180000) = 9000000. toMinutes truncates, so anything under 4 minutes returns null,
     * as does a missing broadcast.
     */
    fun getTimeshiftStartTimeForCurrentBroadcast(): Long? {
        val now = LocalDateTime.now(ZoneId.systemDefault())
        val startsAt = screenState.currentBroadcast.data?.startsAt ?: return null
        val diff = Duration.between(startsAt, now)
        val minutes = diff.toMinutes().minus(3)
        return if (minutes <= 0) {
            null
        } else {
            10800000L - (diff.toMillis() - 180000)
        }
    }

    /**
     * A program without a main section matches only when no filter is applied.
     */
    private fun matchesFilters(programComponent: ProgramComponent, applied: Set<String>): Boolean {
        if (applied.isEmpty()) return true
        val name = programComponent.mainSection?.name ?: return false
        return applied.contains(name)
    }
    private fun dayOffsetFromToday(epochSec: Long, zone: ZoneId): Int {
        val today = LocalDate.now(zone)
        val then = Instant.ofEpochSecond(epochSec).atZone(zone).toLocalDate()
        // Results are clamped to 0..13, so times before today or beyond the window land on the
        // first or last day.
        return ChronoUnit.DAYS.between(today, then).toInt().coerceIn(0, 13) // 14denní okno: 0..13
    }

    /**
     * At most one periodic job is tracked, and startCheckingUpdates cancels the previous one
     * before launching.
     */
    private var autoRefreshJob: Job? = null
    private fun startCheckingUpdates() {
        autoRefreshJob?.cancel()
        autoRefreshJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first automatic refresh happens 10 minutes after
                // start, not immediately.
                delay(10 * 60 * 1000L)
                refreshLiveAndPlannedWithoutLoading()
            }
        }
    }

    private fun stopCheckingUpdates() {
        autoRefreshJob?.cancel()
    }

    /** Spustí cyklické obnovování. Při opakovaném návratu do popředí nejprve obnoví data (bez skeletonu). */
    fun onEnterForeground() {
        // On the first entry only the flag is set; on later entries fresh data is fetched before
        // the loop restarts.
        viewModelScope.launch {
            // The initial entry skips the refresh; init already loads the data.
            if (hasPerformedInitialForegroundEntry) {
                refreshLiveAndPlannedWithoutLoading()
            } else {
                hasPerformedInitialForegroundEntry = true
            }
            startCheckingUpdates()
        }
    }

    /** Zastaví cyklické obnovování. */
    fun onEnterBackground() {
        stopCheckingUpdates()
    }

    /**
     * Převezme zadané pořady a nastaví jejich start/end časy relativně k aktuálnímu času v požadovaných jednotkách.
     * První dnešní pořad začíná za 14 minut od teď, ostatní od základu příslušného dne
     * (začátek dne nebo aktuální čas podle useStartOfDay).
     */
    fun seedPlannedProgramsForTesting(
        programs: List<ProgramComponent>,
        useStartOfDay: Boolean = true,
        durationUnitSeconds: Long = 1,
        defaultDurationSeconds: Long = 60 * 60
    ): List<ProgramComponent> {
        // Example with five programs: index 0 starts at now + 14 minutes, index 1 at base today,
        // index 2 at base +1 day, index 3 at +2, index 4 at +3 (see dayOffsetForIndex).
        val zone = ZoneId.systemDefault()
        val now = ZonedDateTime.now(zone)
        val base = if (useStartOfDay) now.toLocalDate().atStartOfDay(zone) else now
        // Build deterministic day layout: 2x today, 1x tomorrow, then +1 day each subsequent program
        var usedFirstToday = false
        return programs.mapIndexed { index, component ->
            val dayOffset = dayOffsetForIndex(index)
            val baseStart = if (dayOffset == 0L && !usedFirstToday) {
                usedFirstToday = true
                now.plusMinutes(14)
            } else {
                base.plusDays(dayOffset)
            }
            val startSec = baseStart.toEpochSecond()
            // A missing duration falls back to the default, which is also multiplied by
            // durationUnitSeconds: with unit 60 the default 3600 becomes 216000 seconds.
            val durUnits = component.broadcastTime.duration ?: defaultDurationSeconds.toDouble()
            // Rounded to whole seconds and floored at zero, so a negative duration gives end equal
            // to start.
            val durSec = (durUnits * durationUnitSeconds).roundToLong().coerceAtLeast(0)
            val endSec = startSec + durSec
            component.copy(
                broadcastTime = component.broadcastTime.copy(
                    start = startSec.toInt(),
                    end = endSec.toInt()
                )
            )
        }
    }

    /**
     * Vrátí list testovacích sport filtrů s deterministicky vypočtenými počty programů.
     * Funkce nemá žádný vztah k aktuálně načteným datům a slouží pouze pro testovací účely.
     */
    private fun buildTestFilters(applied: Set<String> = emptySet(), takeNumber: Int = Int.MAX_VALUE): List<SportFilter> {
        // Only the order of this list matters: the count for each name is derived from its index.
        val testNames = listOf(
            "Fotbal", "Hokej", "Tenis", "Basketbal", "Volejbal", "Házená",
            "Atletika", "Cyklistika", "Plavání", "Biatlon", "Lyžování", "Snowboarding",
            "Ragby", "Baseball", "Kriket", "Stolní tenis", "Badminton", "Florbal",
            "Futsal", "Box", "MMA", "Karate", "Judo", "Taekwondo", "Grappling",
            "Golf", "Šachy", "E-sporty", "Motorsport", "Formule 1", "MotoGP",
            "Skoky na lyžích", "Boby", "Kanoistika", "Veslování", "Jachting", "Triatlon",
            "Orientační běh", "Horolezectví", "Sportovní gymnastika", "Skateboarding",
            "Surfování", "Kitesurfing", "Windsurfing", "BMX", "Dráhová cyklistika",
            "Silniční cyklistika", "Horská cyklistika", "Ultramaraton", "Běh na lyžích",
            "Curling", "Lukostřelba", "Střelba", "Moderní pětiboj", "Jezdectví",
            "Parkur", "Šerm", "Kickbox", "Vzpírání", "Powerlifting", "CrossFit",
            "Freediving", "Potápění", "Vodní pólo", "Krasobruslení", "Rychlobruslení",
            "Paragliding", "Dračí lodě", "Softball", "Lacrosse", "Hokejbal", "Bandy",
            "Hurling", "Gaelský fotbal", "Americký fotbal", "Flag fotbal",
            "Ultimate frisbee", "Disc golf", "Pétanque", "Bowling",
        )
        val shifted = testNames.take(takeNumber)
        return shifted.mapIndexed { index, name ->
            val count = ((index * 3 + 7) % 25) + 1
            SportFilter(
                name = name,
                isSelected = applied.contains(name),
                count = count
            )
        }
    }

    /**
     * Maps indexes 0 and 1 to today, 2 to tomorrow, and every later index i to day i − 1, e.g.
     * index 5 lands four days ahead.
     */
    private fun dayOffsetForIndex(i: Int): Long {
        return when {
            i < 2 -> 0L
            i == 2 -> 1L
            else -> (i - 1).toLong() // each subsequent program advances one more day
        }
    }
}
