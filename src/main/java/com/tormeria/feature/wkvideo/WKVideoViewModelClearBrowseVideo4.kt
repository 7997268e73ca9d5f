package com.tormeria.feature.wkvideo

private fun WKVideoViewModelClearBrowseVideo4() {

}
