/*
 * Composable body with three behaviours chosen by mode, each taking a Composer and a changed-bits
 * integer. Every mode first calls shouldExecute with bit 0 and with whether the low two bits
 * differ from 2; if that returns false, it skips to the group end. Mode 0 emits the optional ct
 * content inside a group and then layoutModifier. Mode 1 wraps a fresh mode-0 instance with
 * ThemeWrapper. Any other mode emits a layout node, padded by 12 when ct is present, and runs
 * layoutModifier as its child.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeLambda implements Function2 {
    /**
     * Values 0 and 1 select their own cases; every other value takes the default branch, which
     * emits a node.
     */
    public final int mode;
    public final Function2 ct;
    public final ContentLambda layoutModifier;

    public ComposeLambda(Function2 function2, ContentLambda modifier, int i) {
        this.mode = i;
        this.ct = function2;
        this.layoutModifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer content = (Composer) obj;
                int modifierGroup = ((Number) obj2).intValue();
                if (content.shouldExecute(modifierGroup & 1, (modifierGroup & 3) != 2)) {
                    Integer valueOf = 0;
                    Function2 function2 = this.ct;
                    // The null and non-null cases open groups with different keys, so the two
                    // shapes stay in separate groups; the endGroup call below closes either one.
                    if (function2 == null) {
                        content.startGroup(-1102039173);
                    } else {
                        content.startGroup(795734342);
                        function2.invoke(content, valueOf);
                    }
                    content.endGroup(false);
                    // layoutModifier runs after the group has closed, outside it, and always
                    // receives 0 as its changed value.
                    this.layoutModifier.invoke(content, valueOf);
                } else {
                    content.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 1:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Copies this instance's ct and layoutModifier into a mode-0 instance, so the
                    // themed content is exactly mode 0's body.
                    ComposeLambda lambda = new ComposeLambda(this.ct, this.layoutModifier, 0);
                    ThemeWrapper.wrap(ComposableLambdas.of(-459506658, lambda, composer), composer, 438);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if (composer5.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    Function2 function22 = this.ct;
                    // The third padding value is 12 when ct exists and 0 otherwise, so the space
                    // is reserved only when there is ct content.
                    Modifier heightModifier = Spacing.pad(BaseModifiers.create(), 0.0f, 0.0f, function22 != null ? 12.0f : 0.0f, 0.0f, 10);

                    LayoutPolicy viewPadding = Boxes.policy(WindowInsetsHelper.alignment, false);
                    int cx = GroupKeys.current(composer5);
                    LocalMap padModifier = composer5.currentLocals();
                    Modifier modifier = FontFileLoader.materialize(composer5, heightModifier);

                    composer5.startNode();
                    // When inserting, a new node is created from Dispatcher.factory; otherwise the
                    // existing node is reused and only its properties are updated below.
                    if (composer5.inserting) {
                        composer5.createNode(Dispatcher.factory);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(WindowInsetsHelper.setPolicy, composer5, viewPadding);
                    Updater.set(WindowInsetsHelper.setLocals, composer5, padModifier);
                    KeySetter captionInsets = WindowInsetsHelper.setKey;
                    // The key is written only on insertion or when the remembered value differs
                    // from cx, which avoids rewriting an unchanged key.
                    if (composer5.inserting || !Checks.areEqual(composer5.rememberedValue(), cx)) {
                        EnumCodes.updateKey(cx, composer5, cx, captionInsets);
                    }
                    Updater.set(WindowInsetsHelper.setModifier, composer5, modifier);
                    Integer valueOf = 0;
                    this.layoutModifier.invoke(composer5, valueOf);
                    // endGroup(true) closes the node opened by startNode, after its child content
                    // has been emitted.
                    composer5.endGroup(true);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
