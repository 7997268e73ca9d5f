/*
 * Shows saved search history as tags in a host container and keeps it in CacheManager as a JSON
 * array of strings. attach inflates the view, wires the buttons and loads the cache, and it must
 * run before addHistoryTag, which does nothing while binding is null. Delete mode lasts until done
 * or delete all, and each of these saves the current tags back. Taps on the empty area or on a tag
 * go to the single callback, labeled with a CLICK_TYPE constant.
 */
package com.tormeria.feature.wkvideo.search.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.databinding.MediaSearchHistoryViewBinding
import org.json.JSONArray

class MediaSearchHistoryComponent {

    private var binding: MediaSearchHistoryViewBinding? = null
    private var onClickCallback: ((Int, View, Any?) -> Unit)? = null


    fun attach(container: ViewGroup) {
        val binding = MediaSearchHistoryViewBinding.inflate(LayoutInflater.from(container.context))
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(binding.root, ViewGroup.LayoutParams(-1, -2))
        this.binding = binding
        initView()
    }

    fun detach() {
        // Only the callback is dropped; the inflated view stays in its container with its
        // listeners.
        onClickCallback = null
    }

    private fun initView() {
        binding?.root?.setOnClickListener {
            onClickCallback?.invoke(CLICK_TYPE_EMPTY, it, null)
        }
        binding?.historyDelete?.setOnClickListener {
            binding?.historyDelete?.visibility = View.INVISIBLE
            binding?.historyAfterDeleteClickContainer?.visibility = View.VISIBLE
            binding?.historyTagContianer?.changeDeleteState(true)
        }
        binding?.deleteAll?.setOnClickListener {
            val activity = it.context as? Activity ?: return@setOnClickListener
            val dialog = DeleteConfirmDialog(activity) {
                binding?.historyTagContianer?.setNewData(null)
                checkDataAndSetVisibility()
                // This then leaves delete mode and saves whatever data the container now reports.
                onCompleteClick()
            }
            dialog.show()
        }
        binding?.deleteComplete?.setOnClickListener {
            onCompleteClick()
        }
        binding?.historyTagContianer?.setOnTagClickListener { view, data ->
            onClickCallback?.invoke(CLICK_TYPE_HISTORY_TAG, view, data)
        }

        loadHistoryTag()
    }

    private fun onCompleteClick() {
        binding?.historyDelete?.visibility = View.VISIBLE
        binding?.historyAfterDeleteClickContainer?.visibility = View.INVISIBLE
        binding?.historyTagContianer?.changeDeleteState(false)
        saveTagData()
        checkDataAndSetVisibility()
    }

    private fun loadHistoryTag() {
        // An empty cache skips parsing and only updates visibility.
        val cacheData = CacheManager.getString(MEDIA_SEARCH_HISTORY_CACHE_KEY, "")
        if (cacheData.isEmpty()) {
            checkDataAndSetVisibility()
            return
        }
        try {
            val jsonArray = JSONArray(cacheData)
            val list = (0 until jsonArray.length()).map {
                jsonArray.getString(it)
            }
            binding?.historyTagContianer?.setNewData(list)
        } catch (ex: Exception) {
            // ignore
        }
        checkDataAndSetVisibility()
    }

    private fun checkDataAndSetVisibility() {
        // A missing binding or null data counts as zero tags. That hides the whole view with GONE,
        // while the title and delete row only turn INVISIBLE.
        val tagSize = binding?.historyTagContianer?.data?.size ?: 0
        if (tagSize > 0) {
            binding?.title?.visibility = View.VISIBLE
            binding?.historyDeleteContainer?.visibility = View.VISIBLE
            binding?.root?.visibility = View.VISIBLE
        } else {
            binding?.title?.visibility = View.INVISIBLE
            binding?.historyDeleteContainer?.visibility = View.INVISIBLE
            binding?.root?.visibility = View.GONE
        }
    }

    private fun saveTagData() {
        val data = binding?.historyTagContianer?.data
        // When the container has no data list, nothing is written and the cache keeps its previous
        // value. For example, tags a and b are stored as ["a","b"].
        if (data != null) {
            val jsonArray = JSONArray()
            for (tag in data) {
                jsonArray.put(tag)
            }
            val jsonStr = jsonArray.toString()
            CacheManager.saveString(MEDIA_SEARCH_HISTORY_CACHE_KEY, jsonStr)
        }
    }

    fun setOnClickListener(block: ((Int, View, Any?) -> Unit)?) {
        onClickCallback = block
    }

    fun addHistoryTag(tag: String?) {
        binding?.historyTagContianer?.add(tag)
        saveTagData()
        checkDataAndSetVisibility()
    }

    companion object {

        const val CLICK_TYPE_EMPTY = 0
        const val CLICK_TYPE_HISTORY_TAG = 1

        const val MEDIA_SEARCH_HISTORY_CACHE_KEY = "media_search_history"

    }




}
