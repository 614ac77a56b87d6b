/*
 * A two-argument callback that takes a Composer and an Integer. Depending on the variant fixed at
 * construction, it passes the stored title and content to one of three composable calls. Variants
 * 0 and 1 pass Codes.code(49), and every other variant takes the default branch with
 * Codes.code(1). The Integer is only unboxed and discarded, and each branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchingLambda implements Function2 {
    public final String $title;
    public final ContentBlock $content;
    public final int variant;

    /**
     * The id argument is not stored; only variant changes behaviour.
     */
    public DispatchingLambda(final String title, final ContentBlock content, int id, final int variant) {
        this.variant = variant;
        this.$title = title;
        this.$content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final Composer length = (Composer)o;
                ((Integer)o2).intValue();
                SettingsComponents.ScreenHeader(this.$title, this.$content, length, Codes.code(49));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer length2 = (Composer)o;
                ((Integer)o2).intValue();
                SettingsComponents.collectInto(this.$title, this.$content, length2, Codes.code(49));
                return Unit.INSTANCE;
            }
            default: {
                final Composer length3 = (Composer)o;
                ((Integer)o2).intValue();
                Flows.collectLatestInto(this.$title, this.$content, length3, Codes.code(1));
                return Unit.INSTANCE;
            }
        }
    }
}
