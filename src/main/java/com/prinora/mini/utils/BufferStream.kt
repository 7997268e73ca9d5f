package com.prinora.mini.utils

import java.io.ByteArrayInputStream

/**
 * ByteArrayInputStream
 */
class BufferStream(val buffer: ByteArray) : ByteArrayInputStream(buffer)
