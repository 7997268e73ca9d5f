/*
 * An ApiContext that also carries the page the API calls belong to.
 */
package com.prinora.mini.core.api

import com.prinora.mini.core.IPage
import com.prinora.mini.core.app.MiniApp

class PageApiContext(app: MiniApp, val page: IPage) : ApiContext(app)
