/*
 * Dispatches one four-argument call by kind. For kinds 0 to 10, captured is a ScreenController, p1
 * and p2 are a transition scope and route entry checked for null, and p3 is the Composer; each
 * kind calls one screen function with the controller. Any other kind treats captured as a
 * FontHolder and p1 to p4 as family, weight, style and synthesis, and returns a Typeface. Kind and
 * captured must match: a kind outside 0 to 10 paired with a ScreenController fails on the
 * FontHolder cast.
 */
package unnamed;

import android.graphics.Typeface;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Screen entry lambdas selected by kind; the default kind resolves a typeface and caches the result.
public final class SwitchedLambda implements QuaternaryAction {
    public final int kind;
    /**
     * Its type depends on kind, and every branch casts it, so a mismatch throws ClassCastException
     * when invoke runs.
     */
    public final Object captured;

    public SwitchedLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case 0: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                // p4 is unboxed on the next line only as a check. A null value throws
                // NullPointerException, and a non-Integer throws ClassCastException, before scope
                // and entry are checked.
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                // Passes 0 as the last argument, as cases 1 to 5 and 7 to 10 do. Case 6 differs.
                ButtonScreens.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                Updaters.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                FontFileLoader.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                Flows.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                OnboardingScreens.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 5: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                Key.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 6: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                // Here p4 is checked with getClass instead of intValue. The checks are the same:
                // null throws NullPointerException and a non-Integer throws ClassCastException.
                Composer composer = (Composer) p3;
                ((Integer) p4).getClass();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                // The value from composer.K() is compared with the Composers.a sentinel. Only on a
                // match is a new DispatchFunction2(16) built and handed to composer.e0; otherwise
                // the returned value is used as is.
                Object remembered = composer.K();
                if (remembered == Composers.a) {
                    remembered = new DispatchFunction2(16);
                    composer.e0(remembered);
                }
                // This screen call also takes the UnaryAction obtained above, and its last
                // argument is 0x0C30 rather than 0.
                IconResources.screen(controller, (UnaryAction) remembered, composer, 0x0C30);
                return Unit.INSTANCE;
            }
            case 7: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                SettingsComponents.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 8: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                TextScreens.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 9: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                TimeUtils.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            case 10: {
                ScreenController controller = (ScreenController) captured;
                TransitionScope scope = (TransitionScope) p1;
                RouteEntry entry = (RouteEntry) p2;
                Composer composer = (Composer) p3;
                ((Integer) p4).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$null");
                Intrinsics.checkNotNullParameter(entry, "it");
                IoUtils.screen(controller, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                // Style and synthesis are read from the int field a of their wrappers. They go,
                // with family and weight, to the resolver, which must be a
                // PlatformTypefaceResolver.
                FontHolder holder = (FontHolder) captured;
                FontSource fontFamily = (FontSource) p1;
                FontWeight fontWeight = (FontWeight) p2;
                FontStyle fontStyle = (FontStyle) p3;
                FontSynthesis fontSynthesis = (FontSynthesis) p4;
                TypefaceResolver resolver = holder.resolver;
                int style = fontStyle.a;
                int synthesis = fontSynthesis.a;
                TypefaceResult result = ((PlatformTypefaceResolver) resolver).b(fontFamily, fontWeight, style, synthesis);
                // A result that is not a FontResult is recorded before use. A new CacheEntry built
                // from the result and the current holder.cache replaces holder.cache, and the
                // typeface is then read from that entry's value.
                if (!(result instanceof FontResult)) {
                    CacheEntry entry = new CacheEntry(result, holder.cache);
                    holder.cache = entry;
                    Object value = entry.value;
                    // A null value fails here with the message shown rather than at the cast.
                    Intrinsics.checkNotNull(value, "null cannot be cast to non-null type android.graphics.Typeface");
                    return (Typeface) value;
                }
                // A FontResult skips holder.cache, and its value is returned after the same null
                // check.
                Object value2 = ((FontResult) result).value;
                Intrinsics.checkNotNull(value2, "null cannot be cast to non-null type android.graphics.Typeface");
                return (Typeface) value2;
            }
        }
    }
}
