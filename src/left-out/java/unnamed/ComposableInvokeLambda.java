/*
 * Adapts a two-argument composable call into a call on one of twelve rendering targets, chosen by
 * caseIndex. Each instance holds two captured arguments and a changed bitmask. invoke casts the
 * captured values to the types its case needs, passes along the composer it receives first, and
 * returns Unit. Most cases only check that the second argument is an Integer and pass flags from
 * ChangedFlags.update with the lowest bit set. Case 6 instead reads that argument as flags and
 * decides whether to run or skip.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class ComposableInvokeLambda implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Bitmask fed into ChangedFlags.update in most cases; in cases 5 through 8 it is instead
     * passed to item as its first argument.
     */
    public final int changed;
    /**
     * Selects the branch in invoke; any value outside 0 to 10, including negatives, goes to the
     * Emitter branch.
     */
    public final int caseIndex;

    /**
     * Always builds a case 6 instance, so invoke will treat its second argument as run flags and
     * firstArg must be an ItemProvider.
     */
    public ComposableInvokeLambda(int changed, ItemProvider firstArg, Object secondArg) {
        this.caseIndex = 6;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
    }

    public ComposableInvokeLambda(int changed, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
    }

    /**
     * Takes caseIndex from the caller, so the ItemProvider given as state must suit whichever
     * branch that index selects.
     */
    public ComposableInvokeLambda(ItemProvider state, int changed, Object secondArg, int deriveStateKey, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = state;
        this.changed = changed;
        this.secondArg = secondArg;
    }

    /**
     * In every branch composer must be a Composer and deriveStateKey a non-null Integer: each
     * branch casts and dereferences it, so a wrong type throws ClassCastException and null throws
     * NullPointerException.
     */
    @Override
    public Object invoke(Object composer, Object deriveStateKey) {
        int caseIndex = this.caseIndex;
        int changed = this.changed;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (caseIndex) {
            case 0: {
                TreeItem node = (TreeItem) firstArg;
                List children = (List) secondArg;
                // The Integer check below only validates the argument and drops its value; the
                // node is rendered with the lowest changed bit forced on.
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).intValue();
                TreeView.renderNode(node, children, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ColorScheme tribuneDarkTheme = (ColorScheme) firstArg;
                ActionSuspendFunction onProgressEnd = (ActionSuspendFunction) secondArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                ThemedContent.render(tribuneDarkTheme, onProgressEnd, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) firstArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                // Unlike the other branches, the 1 is ORed onto the result of ChangedFlags.update
                // rather than onto changed before the call.
                modifier.invokeContent(secondArg, currentComposer, ChangedFlags.update(changed) | 1);
                return Unit.INSTANCE;
            }
            case 3: {
                ProvidedEntry[] moleculeNode = (ProvidedEntry[]) firstArg;
                Function2 moleculeFlowFn = (Function2) secondArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                Rounding.provideAll(moleculeNode, moleculeFlowFn, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ProvidedEntry node = (ProvidedEntry) firstArg;
                Function2 moleculeFlowFn = (Function2) secondArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).intValue();
                Rounding.provideSingle(node, moleculeFlowFn, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ListItemProvider plugin = (ListItemProvider) firstArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                // changed goes to item as its first argument here, so the flags come from
                // ChangedFlags.update(1) alone.
                plugin.item(changed, secondArg, currentComposer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 6: {
                ItemProvider state = (ItemProvider) firstArg;
                Composer currentComposer = (Composer) composer;
                int flags = (Integer) deriveStateKey;
                // Bit 0 of flags and whether its low two bits differ from 2 are the inputs. For
                // example, flags 3 gives (1, true) and flags 2 gives (0, false). When shouldRun
                // returns false the group is skipped instead of calling item.
                if (currentComposer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // item receives 0 as its flags rather than a value derived from changed.
                    state.item(changed, secondArg, currentComposer, 0);
                } else {
                    currentComposer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                GridItemProvider scheme = (GridItemProvider) firstArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                scheme.item(changed, secondArg, currentComposer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 8: {
                PagerItemProvider layoutRoot = (PagerItemProvider) firstArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                layoutRoot.item(changed, secondArg, currentComposer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            case 9: {
                TextSpec moleculeProto = (TextSpec) firstArg;
                String moleculeFlowBridge = (String) secondArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                TextContent.renderText(moleculeProto, moleculeFlowBridge, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Hashable moleculeFlow = (Hashable) firstArg;
                Modifier modifier = (Modifier) secondArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).getClass();
                ContentHost.renderHost(moleculeFlow, modifier, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 11 and for any other value not matched above.
            default: {
                Emitter emitter = (Emitter) firstArg;
                Composer currentComposer = (Composer) composer;
                ((Integer) deriveStateKey).intValue();
                emitter.emit(secondArg, currentComposer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
