/*
 * The steps of the core's lifecycle; their ordinals are sent in status broadcasts.
 */
package com.priteza.tempovpn.sing.constant

enum class Status {
    Stopped,
    Starting,
    Started,
    Stopping,
}
