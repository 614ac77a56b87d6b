/*
 * Captures a toggle button's checked and enabled state, icon, colors and shape source, and draws
 * the button through Buttons.INSTANCE when a composer invokes it.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableContent implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final FlowHolder icon;
    public final ButtonColors colors;
    public final InteractionSource shape;
    

    public ComposableContent(boolean checked, boolean enabled, FlowHolder icon, ButtonColors colors, InteractionSource shape) {
        this.checked = checked;
        this.enabled = enabled;
        this.icon = icon;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) changedObj).intValue();
        // The low bit of changed is passed along with whether the low two bits differ from 2.
        // Changed 2 gives (0, false) and changed 3 gives (1, true); shouldExecute picks drawing or
        // skipping.
        if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Buttons.INSTANCE.draw(checked, enabled, icon, null, colors, shape, 0.0f, 0.0f, composer2, 100663296, 200);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
