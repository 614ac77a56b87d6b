/*
 * Tooltip composables. PlainTooltip draws a Surface whose content comes from PlainTooltipContent.
 * RichTooltip builds a transition and remembered state and hands two content lambdas to
 * ComposeHelpers.tooltipBox. Each one fills in change bits the caller left empty, runs or skips
 * its body through shouldExecute, and registers a restart block that calls it again.
 */
package unnamed;

public abstract class TooltipComponents {
    public static final PaddingValues TOOLTIP_PADDING = new PaddingValues(8.0f, 4.0f, 8.0f, 4.0f);

    public static final void PlainTooltip(TooltipState tooltipState, Modifier modifier, float f, InteractionSource interactionSource, long j, long j2, ComposableContent function2, UiComposer composer, int i) {
        composer.startRestartGroup(-343758958);
        int i2;
        // When the bits masked by 6 are empty, tooltipState is checked: with changedInstance if
        // bit 8 of i is set, otherwise with changed. The result records 4 or 2.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The constant bits are ORed in for parameters whose change state is not computed. Only
        // function2 is checked, getting 536870912 or 268435456 from changedInstance.
        int i3 = i2 | 0xdb0;
        if ((i & 0x6000) == 0) {
            i3 = i2 | 0x2db0;
        }
        if ((0x30000 & i) == 0) {
            i3 |= 0x10000;
        }
        int i4 = 0x6c00000 | ((0x180000 & i) == 0 ? i3 | 0x80000 : i3);
        if ((0x30000000 & i) == 0) {
            i4 |= composer.changedInstance(function2) ? 536870912 : 268435456;
        }
        Modifier modifier2;
        InteractionSource interactionSource2;
        if (composer.shouldExecute(i4 & 1, (0x12492493 & i4) != 306783378)) {
            composer.startDefaults();
            int i5;
            // The passed values are kept, and the group skipped, only when bit 1 of i is set and
            // the defaults are still valid.
            if ((i & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                i5 = i4 & ~0x3fe000;
                modifier2 = modifier;
                interactionSource2 = interactionSource;
            } else {
                // Otherwise f, the interaction source, both colors and the modifier are taken from
                // the defaults shown here.
                f = SizeConstants.defaultSize;
                interactionSource2 = ThemeLocals.rememberInteractionSource(FontLoaderHelper.INTERACTION_KEY, composer);
                j = ColorHelper.resolveColor(FontLoaderHelper.CONTAINER_COLOR, composer);
                j2 = ColorHelper.resolveColor(FontLoaderHelper.CONTENT_COLOR, composer);
                i5 = i4 & ~0x3fe000;
                modifier2 = Dimens.FillMax;
            }
            composer.endDefaults();
            composer.startReplaceGroup(-1719831991);
            composer.end(false);
            // The tooltip content captures f, j and function2; j2 goes to the Surface.
            ComposableContent composableLambda = LambdaFactory.composableLambda(-1573998995, new PlainTooltipContent(f, j, function2), composer);
            int i7 = i5 >> 9;
            SurfaceComponents.Surface(modifier2, interactionSource2, j2, 0L, 0.0f, 0.0f, null, composableLambda, composer, 0xe000 & i7 | 0xc00000 | i7 & 0x70000, 72);
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
            interactionSource2 = interactionSource;
        }
        // When a scope is returned, its block is set to a RecomposeCallback that holds the
        // resolved values and the original i, so a restart replays them.
        UpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new RecomposeCallback(tooltipState, modifier2, f, interactionSource2, j, j2, function2, i);
        }
    }

    public static final void RichTooltip(PositionProvider positionProvider, ComposableContent function2, Binding binding, Modifier modifier, boolean z, ComposableContent tooltip, UiComposer composer, int i) {
        composer.startRestartGroup(-293753984);
        int i2;
        // Change bits are computed for positionProvider, function2, binding and tooltip; the
        // constant 0xdb6c00 covers the rest.
        if ((i & 6) == 0) {
            i2 = (composer.changed(positionProvider) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(function2) ? 32 : 16;
        }
        int i4 = ((i & 384) == 0 ? i2 | (((i & 512) == 0 ? composer.changed(binding) : composer.changedInstance(binding)) ? 256 : 128) : i2) | 0xdb6c00;
        if ((0x6000000 & i) == 0) {
            i4 |= composer.changedInstance(tooltip) ? 67108864 : 33554432;
        }
        Modifier modifier3;
        if (composer.shouldExecute(i4 & 1, (0x2492493 & i4) != 38347922)) {
            // binding must be a ContinuationWaiter, since its transitionState drives the
            // transition labelled "tooltip transition".
            Transition createTransition = ContextHelper.createTransition(((ContinuationWaiter) binding).transitionState, "tooltip transition", composer, 48);
            // Both remembered objects are created only when the slot holds the empty marker, so
            // they keep their identity across recompositions.
            Object K = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            if (K == emptyMarker) {
                K = androidx.compose.runtime.d.j(null);
                composer.updateRememberedValue(K);
            }
            MutableState mutableState = (MutableState) K;
            Object K2 = composer.rememberedValue();
            if (K2 == emptyMarker) {
                new StateHolderAction(mutableState, 3);
                K2 = new TooltipState();
                composer.updateRememberedValue(K2);
            }
            TooltipState tooltipState = (TooltipState) K2;
            // The state object is shared with the tooltip lambda, and the TooltipState is shared
            // with the body lambda.
            ComposableContent composableLambda = LambdaFactory.composableLambda(-23901870, new TooltipAction(9, mutableState, tooltip), composer);
            ComposeHelpers.tooltipBox(positionProvider, LambdaFactory.composableLambda(-527401546, new TooltipBodyContent(createTransition, function2, tooltipState), composer), binding, composableLambda, composer,
                    i4 & 0xe | 0x6000030 | i4 & 0x380 | i4 & 0x1c00 | 0xe000 & i4 | 0x70000 & i4 | 0x380000 & i4
                    | i4 & 0x1c00000);
            // After a run, modifier3 and z are set to FillMax and true, and these values go into
            // the restart block.
            modifier3 = Dimens.FillMax;
            z = true;
        } else {
            composer.skipToGroupEnd();
            modifier3 = modifier;
        }
        UpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new TooltipWrapper(positionProvider, function2, binding, modifier3, z, tooltip, i);
        }
    }
}
