package com.tormeria.feature.friend

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SerializableUtil

class ShortcutsManager {

    /**
     * Each user gets a separate file. The uid is read on every access, so the file follows
     * the current user.
     */
    private val fileName: String
        get() = UserDao.getUid() + "_short_cuts"

    /**
     * 获取快捷方式数据
     */
    fun getData(): List<BasicResponse.ShortcutsBean> {
        return SerializableUtil.readObjectForList(Utils.getApp(), fileName)
    }

    /**
     * 更新快捷方式数据
     */
    fun updateData(data: MutableList<BasicResponse.ShortcutsBean>): Boolean {
        return SerializableUtil.saveSerializable(Utils.getApp(), data, fileName)
    }

    companion object {

        val instance: ShortcutsManager
            get() = SingletonHolder.instance
    }

    /**
     * This holder object defers creation until instance is first read.
     */
    private object SingletonHolder {
        val instance = ShortcutsManager()
    }
}
