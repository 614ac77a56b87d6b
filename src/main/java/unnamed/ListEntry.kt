package unnamed

/** One installed app: package name, label, whether it bypasses the VPN, and whether it is a system app. */
data class ListEntry(
    val id: String,
    val title: String,
    val selected: Boolean,
    val system: Boolean,
)
