/*
 * Maps each AdFormat ordinal to a case number from 1 to 7 for switch statements over AdFormat.
 * Each store has its own NoSuchFieldError guard, so a constant missing from AdFormat at run time
 * leaves its slot at 0, which matches no case, instead of failing class setup.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat;

    static {
        int[] map = new int[AdFormat.values().length];
        try {
            map[AdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.APP_OPEN_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.NATIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.REWARDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdFormat.REWARDED_INTERSTITIAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat = map;
    }
}
