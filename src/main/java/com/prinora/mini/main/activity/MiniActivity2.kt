package com.prinora.mini.main.activity

import com.prinora.mini.main.MiniActivity

/**
 * 通用Activity，用于渲染MiniApp小程序
 */
class MiniActivity2 : MiniActivity()
