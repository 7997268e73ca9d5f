package com.tormeria.feature.wkvideo

private fun clearBrowseVideoNoOp() {

}
