// Stand-in for libbox's StatusMessage: traffic of the running service, speeds per second.
package io.nekohasekai.libbox

/**
 * Unlike libbox's StatusMessage, this one carries no memory, goroutine or connection counts.
 */
class StatusMessage(
    val uplink: Long,
    val downlink: Long,
    val uplinkTotal: Long,
    val downlinkTotal: Long,
)
