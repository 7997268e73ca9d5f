/*
 * Message-only IllegalStateException subtype that gives a board file listing timeout its own
 * catchable type.
 */
package com.dortelor.crashdump

class BoardFileListTimeoutException(
    message: String
) : IllegalStateException(message)
