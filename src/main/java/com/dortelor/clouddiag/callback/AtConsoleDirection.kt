/*
 * Direction of AT console traffic: TX outgoing, RX incoming.
 */
package com.dortelor.clouddiag.callback

enum class AtConsoleDirection {
    TX,
    RX
}
