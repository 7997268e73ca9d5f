/*
 * Internal two-way classification of an agent error as recoverable or fatal.
 */
package com.bravevo.sdkcore

internal enum class AgentErrorDisposition {
    RECOVERABLE,
    FATAL,
}
