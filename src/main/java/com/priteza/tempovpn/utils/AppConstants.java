/*
 * Holds fixed website and support-contact strings as static constants, in a class that cannot be
 * instantiated outside itself.
 */
package com.priteza.tempovpn.utils;

public final class AppConstants {
    public static final int $stable = 0;
    public static final AppConstants INSTANCE = new AppConstants();

    /**
     * Private, so INSTANCE is the only object ever created.
     */
    private AppConstants() {}

    // Website
    public static final String WEBSITE_URL = "https://sample-app.example";
    public static final String WEBSITE_DISPLAY = "www.sample-app.example";
    public static final String SUPPORT_EMAIL = "support@sample-app.example";
}
