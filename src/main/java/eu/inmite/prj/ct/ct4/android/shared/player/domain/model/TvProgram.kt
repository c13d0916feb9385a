/*
 * Wraps one schedule's entries, which findCurrentProgram expects ordered by start.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

data class TvProgram(
    val program: List<ProgramEntry>,
)
