/*
 * Supplies content in one of two modes chosen by kind. Kind 0 provides a Boolean.TRUE value
 * through LocalProviders around a nested kind-1 instance that shares the same position provider
 * and value source. Kind 1 builds a scaled state from the position provider, keeps its helper
 * objects in the composer's stored slots, then emits a node whose content comes from the value
 * source. Both modes fall back to composer.Q() when composer.N rejects the flags.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeContent implements g81 {
    public final int kind;
    public final fz2 positionProvider;
    public final hh2 valueSource;

    public ComposeContent(fz2 positionProvider, hh2 valueSource, int kind) {
        this.kind = kind;
        this.positionProvider = positionProvider;
        this.valueSource = valueSource;
    }

    @Override
    public final Object invoke(Object composerObj, Object flags) {
        int kind = this.kind;
        hh2 valueSource = this.valueSource;
        fz2 positionProvider = this.positionProvider;
        boolean fallback = false;
        d91 composer = (d91) composerObj;
        int intValue = (Integer) flags;
        switch (kind) {
            case 0:
                // N receives bit 0 and whether the low two bits differ from 2, so flags 2 pass
                // false as the second argument and flags 3 pass true.
                if (composer.N(intValue & 1, (intValue & 3) != 2 ? true : fallback)) {
                    // The nested instance reuses both fields, so the kind-1 branch below runs
                    // inside the provided value.
                    LocalProviders.provide(ProviderHolder.provider.a(Boolean.TRUE), iy.V(1022273628, new ComposeContent(positionProvider, valueSource, 1), composer), composer, 56);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // K reads the stored value, and e0 writes a new one only when the slot holds
                    // EMPTY, so PrefetchRequest(13) is built on first use and reused after that.
                    Object stored = composer.K();
                    EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
                    if (stored == emptyMarker) {
                        stored = new PrefetchRequest(13);
                        composer.e0(stored);
                    }
                    ActionSuspendFunction spec = (ActionSuspendFunction) stored;
                    td2 colorState = PositionStates.of(Dimens.DEFAULT, false, spec);
                    boolean changed = composer.h(positionProvider);
                    Object stored2 = composer.K();
                    // OffsetProvider is rebuilt whenever h reports that the position provider
                    // changed, not only on first use.
                    if (changed || stored2 == emptyMarker) {
                        stored2 = new OffsetProvider(positionProvider, 0);
                        composer.e0(stored2);
                    }
                    // The factor is 1.0 when the provider can calculate a position and 0.0
                    // otherwise.
                    td2 colorScheme = IconResources.withFactor(IconResources.withCallback(colorState, (ActionSuspendFunction) stored2), positionProvider.getCanCalculatePosition() ? 1.0F : 0.0F);
                    g81 content = (g81) valueSource.getValue();
                    Object stored3 = composer.K();
                    if (stored3 == emptyMarker) {
                        stored3 = Defaults.DEFAULT_KEY;
                        composer.e0(stored3);
                    }
                    ValueKey key = (ValueKey) stored3;
                    int hashCode = Long.hashCode(composer.T);
                    lw2 locals = composer.l();
                    td2 colorProvider = FontFileLoader.resolve(composer, colorScheme);
                    ComposerTag.COMPANION.getClass();
                    composer.Y();
                    // S chooses between k with the factory and h0. The O calls that follow write
                    // the key, locals, hash and color provider before content runs, and p(true)
                    // comes last, after content.invoke.
                    if (composer.S) {
                        composer.k(Dispatcher.FACTORY);
                    } else {
                        composer.h0();
                    }
                    o84.O(WindowInsetsHelper.ZERO_INSET_17, composer, key);
                    o84.O(WindowInsetsHelper.ZERO_INSET_16, composer, locals);
                    Integer integer = hashCode;
                    o84.O(WindowInsetsHelper.ZERO_INSET_18, composer, integer);
                    o84.K(composer);
                    o84.O(WindowInsetsHelper.ZERO_INSET_15, composer, colorProvider);
                    content.invoke(composer, 0);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
