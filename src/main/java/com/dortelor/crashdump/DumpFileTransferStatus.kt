/*
 * States of one dump file transfer, from waiting through running to finished or failed.
 */
package com.dortelor.crashdump

enum class DumpFileTransferStatus {
    PENDING,
    RUNNING,
    FINISHED,
    FAILED
}
