/*
 * Maps the API live and VOD playlist responses into the player's domain models. Each mapper copies
 * the plain fields, then builds Nielsen and AdScript content metadata from the response's
 * analytics block. The VOD mapper also keeps only WebVTT subtitles and turns optional PEGI rating
 * data into a PegiInfo.
 */
@file:JvmName("NewClientPlaylistLiveKt")

package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.adscript.model.AdScriptContentMetadata
import cz.alvivel.ivysilani.player.adscript.model.AdScriptPegiMetadata
import cz.alvivel.ivysilani.player.domain.PegiInfo
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenPegiMetadata

import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.NewApiClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.NewApiClientPlaylistVOD

/**
 * audioDescription is always null for live, whatever the API sends.
 */
fun NewApiClientPlaylistLive.toDomain(): NewClientPlaylistLive = NewClientPlaylistLive(
  id = id,
  assetId = assetId,
  title = title,
  previewTrackBaseUrl = previewTrackBaseUrl,
  previewImageUrl = previewImageUrl,
  streamUrls = NewClientPlaylistLive.StreamUrls(
    main = streamUrls.main,
    timeshift = streamUrls.timeshift,
    audioDescription = null
  ),
  channel = channel,

  nielsenMetadata = analytics.nielsen.run {
    // Maps the lower-case and nol_ prefixed API fields onto Nielsen's names; the VOD mapper
    // repeats this block, so a field change must be made in both places.
    NielsenContentMetadata(
      assetId = assetid,
      type = type,
      program = program,
      title = title,
      length = length,
      airDate = airdate,
      isFullEpisode = isfullepisode,
      crossId1 = crossId1,
      c1 = nol_c1,
      c2 = nol_c2,
      segB = segB,
      segC = segC,
      adLoadType = adloadtype,
      hasAds = hasAds,
    )
  },
  adScriptMetadata = analytics.adScript.run {
    // live is true only when livestream is exactly "1"; any other value, null included, gives
    // false.
    AdScriptContentMetadata(
      live = this.livestream == "1",
      assetid = this.assetid,
      program = this.program,
      title = this.title,
      crossId = this.crossId,
      channelId = this.channelId,
      length = this.length,
      attribute = this.attribute,
    )
  }
)

/**
 * Arguments are positional, so their order must match NewClientPlaylistVod's constructor. Each API
 * stream becomes one NewPlaylistVODStream. A subtitle language with no vtt file is dropped, and if
 * several vtt files exist, the first one is used.
 */
fun NewApiClientPlaylistVOD.toDomain(): NewClientPlaylistVod = NewClientPlaylistVod(
  "id",
  analytics.nielsen.assetid,
  title,
  duration,
  previewImageUrl,
  streams.map { item ->
    NewClientPlaylistVod.NewPlaylistVODStream(
      item.url,
      item.audioDescriptionUrl,
      item.subtitles.asSequence().mapNotNull { subtitleItem ->
        // Only WebVTT subtitle files are used
        subtitleItem.files.firstOrNull { it.format == "vtt" }?.let { file ->
          NewClientPlaylistVod.Subtitles(subtitleItem.language, file.url)
        }
      }.toList()
    )
  },
  analytics.nielsen.run {
    // Same Nielsen mapping as in the live mapper.
    NielsenContentMetadata(
      assetId = assetid,
      type = type,
      program = program,
      title = title,
      length = length,
      airDate = airdate,
      isFullEpisode = isfullepisode,
      crossId1 = crossId1,
      c1 = nol_c1,
      c2 = nol_c2,
      segB = segB,
      segC = segC,
      adLoadType = adloadtype,
      hasAds = hasAds,
    )
  },
  analytics.adScript.run {
    // Shares the live flag rule, so a VOD response whose livestream is "1" is still marked live.
    AdScriptContentMetadata(
      live = this.livestream == "1",
      assetid = this.assetid,
      program = this.program,
      title = this.title,
      crossId = this.crossId,
      channelId = this.channelId,
      length = this.length,
      attribute = this.attribute,
    )
  },
  pegiRatingLink,
  pegiRatingInfo?.let { pegi ->
    PegiInfo(
      pegi.streamUrl,
      PegiInfo.PegiAnalytics(
        pegi.analytics.nielsen.run {
          // PEGI data is built only when pegiRatingInfo is non-null, otherwise null is passed.
          // Here type comes before assetid.
          NielsenPegiMetadata(
            this.type,
            this.assetid,
            this.nol_c4,
            this.nol_c5,
            this.nol_c6,
            this.title,
            this.length,
          )
        },
        pegi.analytics.adScript.run {
          // Positional order here is assetid, then type, unlike the Nielsen block above.
          AdScriptPegiMetadata(
            this.assetid,
            this.type,
            this.length,
            this.title,
            this.asmea,
            this.attribute,
          )
        }
      )
    )
  },
  previewTrackBaseUrl
)
