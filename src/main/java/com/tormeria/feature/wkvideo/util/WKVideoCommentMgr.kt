/*
 * Declares WKVideoCommentMgr, a class with no members, fields or behaviour.
 */
package com.tormeria.feature.wkvideo.util

class WKVideoCommentMgr {

}
