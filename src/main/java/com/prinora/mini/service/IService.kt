package com.prinora.mini.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * service 的基类, 所有的 service 都需要实现此接口
 */
interface IService : IProvider
