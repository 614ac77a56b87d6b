/*
 * Adds no behaviour of its own; the constructor only passes the message to the superclass.
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class MutableMessageBuilder extends iu0 {
    public MutableMessageBuilder(ku0 message) {
        super(message);
    }
}
