package com.tormeria.feature.wkvideo

private fun WKVideoViewModelGetFollowUserList4() {

}
