/*
 * Single Function2 class that serves three composable calls with the same target, chosen by mode:
 * 0 renders Preview, 1 renders ActionButton, and any other value renders Section.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchingFunction2 implements Function2 {
	public final int mode;
	public final ColorScheme target;

	public SwitchingFunction2(ColorScheme colorScheme, int i, int i2) {
		this.mode = i2;
		this.target = colorScheme;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.mode;
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		switch (i) {
			case 0:
				ColorSchemePreview.Preview(this.target, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			case 1:
				OnboardingScreens.ActionButton(this.target, composer, ChangedFlags.update(1));
				return Unit.INSTANCE;
			// Reached for any mode other than 0 or 1, such as 2 or -1.
			default:
				// Unlike the other two branches, this one passes 7 to update rather than 1.
				ColorSchemeSection.Section(this.target, composer, ChangedFlags.update(7));
				return Unit.INSTANCE;
		}
	}
}
