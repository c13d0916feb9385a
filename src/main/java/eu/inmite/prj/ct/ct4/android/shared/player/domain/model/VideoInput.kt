package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

/**
 * Mutates the receiver rather than copying it, and returns it typed as T for chaining.
 */
fun<T: VideoInput> T.withInitialPosition(positionMs: Long?) : T {
    this.initialPositionRequestMs = positionMs

    return this
}
