package unnamed

/** An installed app as the core matches it: its uid and package or shared user id. */
data class InstalledApp(val uid: Int, val name: String)
