/*
 * Message-only IllegalStateException subtype that gives a busy board file transfer its own
 * catchable type.
 */
package com.dortelor.crashdump

class BoardFileTransferBusyException(
    message: String
) : IllegalStateException(message)
