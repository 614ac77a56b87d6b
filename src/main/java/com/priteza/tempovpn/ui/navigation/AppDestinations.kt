/*
 * Lists the app's screens, each with the route string that navigation uses to identify it.
 */
package com.priteza.tempovpn.ui.navigation

enum class AppDestinations(val route: String) {
    ONBOARDING("onboarding"),
    HOME("home"),
    SETTINGS("settings"),
    APPEARANCE("appearance"),
    PROXY("proxy"),
    ANNOUNCEMENTS("announcements"),
    ABOUT("about"),
    CONTACT("contact"),
    PRIVACY("privacy"),
    FAQ("faq"),
    OTHER_SETTING("other_setting"),
}
