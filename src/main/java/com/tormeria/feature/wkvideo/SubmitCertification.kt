/*
 * Uploads the identity images first, then submits the real-name certification with the upload
 * results in place of the local paths. Every upload finishes before the API request is sent.
 */
package com.tormeria.feature.wkvideo

import com.tormeria.common.network.IBaseResponse
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.user.RealNameCertModel
import com.tormeria.common.network.entity.video.IdentificationStatusEntity
import com.tormeria.feature.wkvideo.util.FileUploadUtils

/**
 * 提交实名认证
 */
suspend fun fetchSubmitCertification(certModel: RealNameCertModel): IBaseResponse<IdentificationStatusEntity?> {
    //上传证件照
    var passportUrl = ""
    var idCardBackUrl = ""
    var idCardFrontUrl = ""
    // An idType of "1" uploads only the passport image; any other value uploads both ID card
    // sides. The URL fields that are not used keep their initial value.
    if (certModel.idType == "1") {
        passportUrl = FileUploadUtils.startUploadVerifyImg(certModel.passportUrl)
    } else {
        idCardFrontUrl = FileUploadUtils.startUploadVerifyImg(certModel.idCardFrontUrl)
        idCardBackUrl = FileUploadUtils.startUploadVerifyImg(certModel.idCardBackUrl)
    }
    // Builds a new model, so the caller's certModel keeps its local paths.
    val realNameCertModel = RealNameCertModel(
        certModel.idName,
        certModel.idType,
        certModel.idNo,
        certModel.phoneNo,
        certModel.email,
        idCardFrontUrl, idCardBackUrl, passportUrl,
        certModel.verifyCode
    )
    return RetrofitManager.getInstance().apiVideo.submitCertification(realNameCertModel)
}
