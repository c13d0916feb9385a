/*
 * Draws a single-row, 48dp-high strip for one ProgramComponent: a channel logo, a middle section,
 * and an optional coloured badge at the end. ChannelInfo uses isPastRecord to pick the middle
 * section. A past recording shows its broadcast date and time through ProgramRecordStatus. Any
 * other program shows start time, progress bar and end time through ProgramProgressBar. Both
 * helpers read the same component that ChannelInfo passes in. The preview builds a component by
 * parsing embedded JSON with Gson.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

/**
 * The background is applied before the padding, so the surface colour fills the whole 48dp row,
 * padding included. The 8dp vertical padding leaves 32dp for the children. Those children are the
 * logo, the middle section and the optional badge, with 16dp between each neighbouring pair that
 * is present.
 */
@Composable
fun ChannelInfo(
  programComponent: ProgramComponent,
  modifier: Modifier = Modifier
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    modifier = modifier
      .fillMaxWidth()
      .height(48.dp)
      .background(CtTheme.colors.surface)
      .padding(horizontal = 16.dp, vertical = 8.dp)
  ) {
    // Inside this block, bare names such as channel and isLive, and the receiver this, all refer
    // to programComponent, so the children get the same instance.
    with(programComponent) {
      // The safe-call chain turns a null channel, icon or src into an empty string rather than
      // null. ContentScale.Fit scales the logo to fit inside a 100dp by 16dp box while keeping its
      // aspect ratio.
      SubcomposeImageWithPlaceholder(
        imageData = channel?.icon?.src.orEmpty(),
        contentDescription = "",
        widthInDp = 100.dp,
        contentScale = ContentScale.Fit,
        modifier = Modifier
          .height(16.dp)
          .semantics {
            // The logo is removed from the accessibility tree, which fits its empty
            // contentDescription, so screen readers skip it.
            hideFromAccessibility()
          }
      )

      // Both branches get weight(1f), which RowScope provides here. The middle section therefore
      // takes whatever width is left after the logo, the badge and the 16dp gaps have been
      // measured.
      if (programComponent.isPastRecord) {
        ProgramRecordStatus(
          programComponent = this,
          modifier = Modifier.weight(1f)
        )
      } else {
        ProgramProgressBar(
          programComponent = this,
          modifier = Modifier.weight(1f)
        )
      }

      (when {
        // The when branches are checked in order, so isLive wins. If a component had both isLive
        // and isPastRecord true, the middle would show the record status but the badge would read
        // LIVE. If neither flag is set, the when yields null, let does not run, and no badge takes
        // part in the row.
        this.isLive -> ColoredPrefix(
          stringResource(R.string.tv_section_button_live).uppercase(),
          ColoredPrefix.PrefixType.LIVE
        )
        // Kotlin's uppercase() does not depend on the device locale, so this flag text and the
        // live label are uppercased the same way on every device. This branch is reached only when
        // isLive is false.
        programComponent.isPastRecord -> ColoredPrefix(
          stringResource(R.string.planned_program_detail_record_flag).uppercase(),
          ColoredPrefix.PrefixType.GREEN
        )
        else -> null
      })?.let { prefix ->
        ColoredPrefixComponent(prefixData = prefix, size = ColoredPrefixSize.SIZE_20)
      }
    }
  }
}

/**
 * Shows the broadcast date and time on one line, split by a dot divider, centred inside the
 * weighted width ChannelInfo gives it. The extra 10dp of horizontal padding adds to the row's 16dp
 * spacing on each side. The formatting itself comes from dateFormatted() and getTimeFormatted() on
 * broadcastTime.
 */
@Composable
private fun ProgramRecordStatus(
  programComponent: ProgramComponent,
  modifier: Modifier = Modifier
) {
  Row(
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .padding(horizontal = 10.dp)
  ) {
    // with makes broadcastTime resolve on the component passed in, the same instance ChannelInfo
    // chose this branch for.
    with(programComponent) {
      Text(
        text = broadcastTime.dateFormatted(),
        color = CtTheme.colors.onBg,
        style = CtTheme.typography.body14regular
      )
      DotDivider(
        modifier = Modifier.padding(horizontal = 8.dp),
      )
      Text(
        text = broadcastTime.getTimeFormatted(),
        color = CtTheme.colors.onBg,
        style = CtTheme.typography.body14regular
      )
    }
  }
}

/**
 * Lays out the start time, the progress bar and the end time in that order. Only the bar carries
 * weight(1f) in this inner row, so the two time labels keep their natural width and the bar
 * stretches across the rest. With a fixed label width, a wider parent makes only the bar longer.
 */
@Composable
private fun ProgramProgressBar(
  programComponent: ProgramComponent,
  modifier: Modifier = Modifier
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    modifier = modifier
  ) {
    with(programComponent) {
      // broadcastTime.start is converted to Long before DateTimeUtil.getTimeFromEpoch formats it.
      // The end label below goes through the same conversion, so both labels are formatted the
      // same way.
      Text(
        text = DateTimeUtil.getTimeFromEpoch(this.broadcastTime.start.toLong()),
        color = CtTheme.colors.onBg,
        style = CtTheme.typography.body14regular
      )
      // Progress is passed as a lambda, so Material3 reads getProgress() when it draws and not
      // when it builds the composable. gapSize 0 joins the filled part directly to the track.
      // Square caps together with the 2dp rounded clip give the whole bar slightly rounded outer
      // corners instead of capped segment ends.
      LinearProgressIndicator(
        progress = { getProgress() },
        trackColor = CtTheme.colors.onSurfaceLight,
        color = CtTheme.colors.live,
        strokeCap = StrokeCap.Square,
        gapSize = 0.dp,
        // No stop indicator at the end of the track
        drawStopIndicator = {},
        modifier = Modifier
          .weight(1f)
          .clip(RoundedCornerShape(2.dp))
      )
      // Uses the same conversion as the start label, so both ends of the bar are formatted alike.
      Text(
        text = DateTimeUtil.getTimeFromEpoch(this.broadcastTime.end.toLong()),
        color = CtTheme.colors.onBg,
        style = CtTheme.typography.body14regular
      )
    }
  }
}

/**
 * Preview only, wrapped in PreviewSurface so theme colours such as CtTheme.colors.surface resolve.
 */
@ComponentPreview
@Composable
fun ChannelInfoPreview() {
  PreviewSurface {
    // trimIndent strips the common leading whitespace from the raw string before Gson maps it onto
    // VideoDetailPlannedProgram. The first element of programs is then passed to ChannelInfo.
    // Parsing happens inside the composable, so it runs again whenever the preview recomposes.
    ChannelInfo(com.google.gson.Gson().fromJson(
      """   
         {
            "slug": "test_archive_program",
            "media": [
                {
                    "playable": true,
                    "sources": {
                        "HLS": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/HLS/test_archive_program.HLS.m3u8"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "type": "HLS",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/HLS/test_archive_program.HLS.m3u8",
                    "encrypted": false,
                    "provision": "DASH_MPD",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "sources": {
                        "DASH_MPD": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/DASH_MPD/test_archive_program.DASH_MPD.mpd"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "type": "DASH",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/DASH_MPD/test_archive_program.DASH_MPD.mpd",
                    "encrypted": false,
                    "provision": "DASH_MPD",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "sources": {
                        "MP4": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/MP4/test_archive_program.MP4.mp4"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "type": "MP4",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/MP4/test_archive_program.MP4.mp4",
                    "encrypted": false,
                    "provision": "RECORDED",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "sources": {
                        "TS": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/TS/test_archive_program.TS.ts"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "type": "TS",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/TS/test_archive_program.TS.ts",
                    "encrypted": false,
                    "provision": "RECORDED",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "sources": {
                        "TS": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/TS/test_archive_program.TS.ts"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "type": "TS",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/TS/test_archive_program.TS.ts",
                    "encrypted": false,
                    "provision": "RECORDED",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": true,
                    "sources": {
                        "MKV": {
                            "src": "https://media.example/ubiquity/vod/test_archive_program/MKV/test_archive_program.MKV.mkv"
                        }
                    },
                    "src": "http://media.example/ubiquity/vod/test_archive_program/test_archive_program.MediaPackageGroup.json",
                    "type": "MPG",
                    "ubiquity": {
                        "publishEndTime": "2024-11-26T21:19:00.000Z",
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                },
                {
                    "playable": false,
                    "type": "MKV",
                    "src": "https://media.example/ubiquity/vod/test_archive_program/MKV/test_archive_program.MKV.mkv",
                    "encrypted": false,
                    "provision": "RECORDED",
                    "ubiquity": {
                        "publishStartTime": "2024-11-26T17:17:00.000Z"
                    }
                }
            ],
            "ubiquity": {
                "dateAired": "2024-11-26T22:40:00.000Z",
                "isDeleted": false,
                "publishStartTime": "2024-11-26T17:17:00.000Z",
                "title": "MediaPackage: Demo HLS Channel"
            }
        }
      """.trimIndent(), VideoDetailPlannedProgram::class.java
    ).programs.first())
  }
}
