/*
 * Hover-icon node that refuses pointer types 3 and 4. It applies its icon through the hover-icon
 * service read from a composition local, substituting the default icon for null.
 */
package unnamed;

public final class PointerHoverIconModifier extends PointerIconNode {
	public PointerHoverIconModifier(IconSpec iconSpec, IconConfig iconConfig) {
		super(iconSpec, iconConfig);
	}

	@Override
	public final boolean acceptsPointerType(int i) {
		// Accepts every pointer type except 3 and 4.
		return (i == 3 || i == 4) ? false : true;
	}

	@Override
	public final void applyPointerIcon(HoverIcon icon) {
		HoverIconService service = (HoverIconService) Checks.readLocal(this, CompositionLocals.HOVER_ICON_SERVICE);
		// With no service present, no icon is applied.
		if (service != null) {
			ViewHoverIconService viewService = (ViewHoverIconService) service;
			// A null icon means the default, so a null is never passed to the applier.
			if (icon == null) {
				HoverIcon.Companion.getClass();
				icon = HoverIcons.DEFAULT;
			}
			HoverIconApplier.INSTANCE.apply(viewService.target, icon);
		}
	}

	@Override
	public final Object traversalKey() {
		return "androidx.compose.ui.input.pointer.PointerHoverIcon";
	}
}
