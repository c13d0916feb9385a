/*
 * Immutable Apollo fragment data for one TV programme entry; title, length, start, end, startTime,
 * isPlayableNow and liveOnly are non-null, and start, end, playableFrom and playableTo are typed
 * Any.
 */
package cz.valnovia.sport.vecko.fragment

import com.apollographql.apollo.api.Fragment

data class CommonTvProgramFragment(
    val idec: String?,
    val sidp: String?,
    val title: String,
    val episodeTitle: String?,
    val aboveTitle: String?,
    val description: String?,
    val imageUrl: String?,
    val length: Int,
    val start: Any,
    val end: Any,
    val startTime: String,
    val playableFrom: Any?,
    val playableTo: Any?,
    val isPlayableNow: Boolean,
    val liveOnly: Boolean,
    val playable: Boolean?
) : Fragment.Data
