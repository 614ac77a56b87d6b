/*
 * Three overridable lifecycle hooks; each default does nothing and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public interface EventHandlers {
	default Object onAttach(Continuation2 continuation) {
		return Unit.INSTANCE;
	}

	default Unit onDetach(Continuation2 continuation) {
		return Unit.INSTANCE;
	}

	default Unit onRelease(Continuation2 continuation) {
		return Unit.INSTANCE;
	}
}
