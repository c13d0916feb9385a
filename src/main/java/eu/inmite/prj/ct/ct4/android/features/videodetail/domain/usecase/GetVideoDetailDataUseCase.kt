/*
 * Contract for loading a video's detail data by id, returning a nullable result.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.VideoDetailData

interface GetVideoDetailDataUseCase {
    suspend operator fun invoke(videoId: String): VideoDetailData?
}
