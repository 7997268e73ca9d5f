/*
 * Resolves each picked image to a file path, uploads them all as one batch, then submits a report
 * with the uploaded results plus the category, push, scene and type.
 */
package com.tormeria.feature.wkvideo

import com.luck.picture.lib.entity.LocalMedia
import com.tormeria.common.dfx.IssueUpload
import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.SubmitReportBean

/**
 * 提交举报
 */
suspend fun fetchSubmitReport(
    imageList: List<LocalMedia>,
    mCategoryId: Int,
    mPushId: Int,
    mScene: String,
    mReportType: String,
): IBaseResponse<Int?> {

    var fileList = mutableListOf<String>()
    imageList.forEach {
        // Compressed media use the compressed file; all others use the original path.
        val path = if (it.isCompressed) {
            it.compressPath
        } else {
            it.path
        }
        // A null path throws here, which ends the report before any image is uploaded.
        fileList.add(path!!)
    }
    val uploadImgList = IssueUpload.startUploadReportImg(fileList)
    return RetrofitManager.getInstance().apiVideo.submitReport(
        SubmitReportBean(
            mCategoryId,
            mPushId,
            mScene,
            mReportType,
            uploadImgList,
            ""
        )
    )
}
