package cz.alvivel.ivysilani.player.domain

/**
 * Audio description variant of a [PlayerMedia]; parcelled by name. No playlist sets one yet.
 */
enum class AudioDescriptionType
