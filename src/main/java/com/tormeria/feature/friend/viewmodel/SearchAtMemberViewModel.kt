/*
 * Filters the at-mention candidates held in JGApplication.mSearchAtMember by a search string and
 * publishes the matches as a SearchResult. search runs filterInfo inside launchIO and delivers the
 * result with postValue.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.jpush.im.android.api.model.UserInfo

import com.tormeria.common.base.BaseViewModel

import jiguang.chat.application.JGApplication
import jiguang.chat.model.SearchResult
import jiguang.chat.utils.query.TextSearcher

class SearchAtMemberViewModel : BaseViewModel() {

    val searchResult = MutableLiveData<SearchResult>()

    fun search(filterString: String) {
        launchIO {
            searchResult.postValue(filterInfo(filterString))
        }
    }

    private fun filterInfo(filterStr: String): SearchResult {
        val list = mutableListOf<UserInfo>()
        // An empty string yields an empty friendList, with filterStr set to the empty string.
        if (filterStr == "") {
            val result = SearchResult()
            result.filterStr = ""
            result.friendList = list
            return result
        } else if ((filterStr == "'")) {
            val result = SearchResult()
            result.friendList = list
            return result
        } else {
            val result = SearchResult()
            for (friend in JGApplication.mSearchAtMember) {
                // A candidate matches when its nickname, notename or userName passes
                // TextSearcher.contains; each candidate is added at most once.
                if (TextSearcher.contains(false, friend.nickname, filterStr)
                        || TextSearcher.contains(false, friend.notename, filterStr)
                        || TextSearcher.contains(false, friend.userName, filterStr)
                ) {
                    list.add(friend)
                }
            }
            result.filterStr = filterStr
            result.friendList = list
            return result
        }
    }
}
