/*
 * Parses incoming byte chunks into protocol frames and writes directory entries and counters into
 * the list, reference cells and flag passed to the constructor. Only QUERY frames are parsed. Each
 * parsed entry is appended and refreshes the last-data timestamp, an End item sets the reason and
 * the completed flag, and unparseable payloads are counted. A watcher can read the timestamp, the
 * items and completed to decide when listing is done.
 */
package com.dortelor.crashdump

import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.BoardProtocolListItem
import com.dortelor.crashdump.protocol.ProtocolFrameType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ListDirectoryFrameCollector(
    private val receivedChunkCount: Ref.IntRef,
    private val resolvedFrameCount: Ref.IntRef,
    private val ignoredFrameCount: Ref.IntRef,
    private val queryFrameCount: Ref.IntRef,
    private val items: MutableList<BoardFileItem>,
    private val lastDirectoryDataAtMs: Ref.LongRef,
    private val endFrameCount: Ref.IntRef,
    private val completionReason: Ref.ObjectRef<String?>,
    private val completed: AtomicBoolean,
    private val unparsedQueryFrameCount: Ref.IntRef
) : FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        // Counted once per emitted chunk, even when the chunk yields no frames.
        receivedChunkCount.element++
        val frames = BoardFileCommands.resolveFrames(value)
        resolvedFrameCount.element += frames.size
        for (frame in frames) {
            // Frames of any other type are only counted and skipped.
            if (frame.mcid != ProtocolFrameType.QUERY.value) {
                ignoredFrameCount.element++
                continue
            }
            queryFrameCount.element++
            when (val item = BoardFileCommands.parseListItem(frame.payload)) {
                is BoardProtocolListItem.Entry -> {
                    items += BoardFileItem(fileName = item.name, isFile = item.isFile, fileSize = item.size)
                    // Only entries refresh this timestamp, which the idle check in
                    // ListDirectoryWatcher reads.
                    lastDirectoryDataAtMs.element = System.currentTimeMillis()
                }
                BoardProtocolListItem.End -> {
                    endFrameCount.element++
                    completionReason.element = "end-frame"
                    // Setting completed does not stop this loop, so the rest of the frames in the
                    // chunk are still handled.
                    completed.set(true)
                }
                // A null from parseListItem counts as an unparsed query frame and adds no item.
                null -> unparsedQueryFrameCount.element++
            }
        }
    }
}
