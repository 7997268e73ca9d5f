/*
 * Loads a course's details and a page of its comments, posts new comments and sends like or unlike
 * requests. Each call goes through launchOnlyResult, and its success result is stored in a
 * LiveData field that the screen observes. praise and like share one endpoint and differ only in
 * the type code they send.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.course.CommentBean
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.SendCommentBean
import com.tormeria.common.storage.UserDao

class CourseCommentListViewModel : BaseViewModel() {
    val courseDetailsData = MutableLiveData<CourseDetailBean>()
    /**
     * This field is declared var, so assigning a new instance would leave observers registered
     * earlier on the old one.
     */
    var courseCommonLiveData = MutableLiveData<CommentBean>()
    var sendCommentData = MutableLiveData<String?>()
    val praiseResult = MutableLiveData<Boolean?>()
    /**
     * The id of the comment whose like or unlike succeeded.
     */
    val likeData = MutableLiveData<Int>()


    fun getCourseDetails(courseId: Int) {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(courseId)
            },
            success = { courseDetailsData.value = it }
        )
    }

    /**
     * id 课程id
     */
    fun getCommonList(id: Int, pageNum: Int) {
        // The page size is fixed at 10, so pageNum selects ten comments at a time.
        launchOnlyResult(
            block = { RetrofitManager.getInstance().apiWakeTrain.getCommentList(id, pageNum, 10) },
            success = { courseCommonLiveData.value = it }
        )
    }

    fun sendComment(courseId: Int, content: String) {
        // The user is read inside the block, so the avatar and nickname sent are the ones stored
        // when the request runs.
        launchOnlyResult(
            block = {
                val user = UserDao.getUser()
                return@launchOnlyResult RetrofitManager.getInstance().apiWakeTrain.sendComment(
                    SendCommentBean(
                        courseId, content, user.avatar, user.nickname
                    )
                )
            },
            success = { sendCommentData.value = it }
        )
    }

    /**
     * 点赞
     * @param courseId 课程（训练）id
     */
    fun praise(courseId: Int, like: Boolean) {
        // The flag is inverted on the wire: like = true sends 0 and false sends 1, and type 0
        // marks this as a course praise.
        launchOnlyResult(
            block = {
                return@launchOnlyResult RetrofitManager.getInstance().apiWakeTrain.like(
                    BasicRequest.LikeBean(
                        id = courseId,
                        like = if (like) 0 else 1,
                        type = 0
                    )
                )
            },
            success = { praiseResult.value = it }
        )
    }

    fun like(courseId: Int, like: Boolean) {
        // This sends the same request as praise but with type 1, and on success it emits the id
        // passed in rather than the response.
        launchOnlyResult(
            block = {
                return@launchOnlyResult RetrofitManager.getInstance().apiWakeTrain.like(
                    BasicRequest.LikeBean(
                        id = courseId,
                        like = if (like) 0 else 1,
                        type = 1
                    )
                )
            },
            success = { likeData.value = courseId }

        )
    }
}
