/*
 * Keeps the most recent maxSamples float samples as a list of copied chunks, trimming the oldest
 * samples as new chunks arrive. drain returns all the chunks and empties the buffer. A maxSamples
 * of zero or less makes push do nothing.
 */
package com.bravevo.sdkcore.vad

class RollingFloatBuffer(
    private val maxSamples: Int,
) {
    private var totalSamples = 0
    private val chunks = mutableListOf<FloatArray>()

    val length: Int
        get() = totalSamples

    fun push(chunk: FloatArray) {
        if (maxSamples <= 0 || chunk.isEmpty()) return

        chunks.add(chunk.copyOf())
        totalSamples += chunk.size

        // For example, with a maximum of 1000 and chunks of 600 + 600, the overflow is 200, so the
        // first chunk is trimmed to 400 samples. A first chunk no larger than the overflow is
        // removed whole.
        while (totalSamples > maxSamples && chunks.isNotEmpty()) {
            val overflow = totalSamples - maxSamples
            val first = chunks.firstOrNull() ?: break
            if (first.size > overflow) {
                chunks[0] = first.copyOfRange(overflow, first.size)
                totalSamples -= overflow
                break
            }

            chunks.removeAt(0)
            totalSamples -= first.size
        }
    }

    fun drain(): List<FloatArray> {
        val drained = chunks.toList()
        chunks.clear()
        totalSamples = 0
        return drained
    }

    fun clear() {
        chunks.clear()
        totalSamples = 0
    }
}
