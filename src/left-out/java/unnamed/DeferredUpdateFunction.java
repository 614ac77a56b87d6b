/*
 * Captures the twelve arguments for one ScreenContent.Render call and replays them each time it is
 * invoked with a Composer and an Integer, returning Unit. The constructor takes its arguments in a
 * different order than Render does, so each field is mapped by name rather than by position. Only
 * the Composer comes from the call; everything else is fixed at construction.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredUpdateFunction implements Function2 {
	public final ActionSuspendFunction options;
	public final int flagsA;
	public final int flagsB;
	public final EventHandler handler;
	public final boolean enabled;
	public final ColorScheme scope;
	public final ItemKey key;
	public final DragState source;
	public final TextInputModifier attributes;
	public final ScrollEdgeEffects listener;
	public final ContentOwner owner;
	public final LayoutConfig layout;

	public DeferredUpdateFunction(ColorScheme colorScheme, DragState dragState, LayoutConfig layoutConfig, ItemKey itemKey, ContentOwner contentOwner, boolean z, TextInputModifier textInputModifier, ScrollEdgeEffects scrollEdgeEffects, EventHandler eventHandler, ActionSuspendFunction actionSuspendFunction, int i, int i2) {
		this.scope = colorScheme;
		this.source = dragState;
		this.layout = layoutConfig;
		this.key = itemKey;
		this.owner = contentOwner;
		this.enabled = z;
		this.attributes = textInputModifier;
		this.listener = scrollEdgeEffects;
		this.handler = eventHandler;
		this.options = actionSuspendFunction;
		this.flagsA = i;
		this.flagsB = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// flagsA gets bit 0 set before update (6 becomes 7, 7 stays 7), while flagsB is passed to
		// update as stored.
		ScreenContent.Render(this.scope, this.source, this.layout, this.key, this.owner, this.enabled, this.attributes, this.listener, this.handler, this.options, composer, ChangedFlags.update(this.flagsA | 1), ChangedFlags.update(this.flagsB));
		return Unit.INSTANCE;
	}
}
