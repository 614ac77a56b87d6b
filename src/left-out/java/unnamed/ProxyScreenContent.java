/*
 * Packs four bodies behind one three-argument action, chosen by kind. Kind 0 draws the proxy
 * settings panel: title, description, search field, then a loading indicator or the package list.
 * Kind 1 forwards to BufferedChannel.c. Kind 2 draws three app-filter tabs. Other kinds draw two
 * icons with toggle actions. The fields callback, context and state are cast per kind. For the
 * drawing kinds, invoke receives a scope, the composer and an int flag word.
 */
package unnamed;

import android.app.Application;

import com.priteza.tempovpn.R;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class ProxyScreenContent implements TernaryAction {
    public final int kind;
    public final Object callback;
    public final Object context;
    public final Object state;

    /**
     * Objects are stored untyped and cast only in invoke, so each must match what its kind
     * expects.
     */
    public ProxyScreenContent(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.callback = obj;
        this.context = obj2;
        this.state = obj3;
    }

    @Override // unnamed.TernaryAction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        switch (this.kind) {
            case 0:
                AdStateController adStateController = (AdStateController) this.callback;
                Application application = (Application) this.context;
                CacheTimestampStateFlow cacheTimestampStateFlow = (CacheTimestampStateFlow) this.state;
                BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                boxWithConstraintsScopeImpl.getClass();
                // When the bits masked by 6 are empty, the composer is asked whether the scope
                // changed, and 4 (changed) or 2 (unchanged) is recorded.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(boxWithConstraintsScopeImpl) ? 4 : 2;
                }
                // shouldExecute gets bit 1 and whether (flags & 19) differs from 18. For example,
                // flags 18 give false and flags 4 give true. When it returns false, the whole
                // group is skipped at skipToGroupEnd.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // The content is aligned in the box scope and padded with 16 and 8.
                    Modifier paddingSymmetric = ModifierUtils.paddingSymmetric(ModifierUtils.scopedAlign(PaddingModifier.CONTENT_BASE, boxWithConstraintsScopeImpl), 16.0f, 8.0f);
                    BiasAlignment biasAlignment = RememberUtils.rememberValue(SettingsComponents.VERTICAL_ARRANGEMENT, WindowInsetsHelper.TOP_START, composer, 0);
                    int hashCode = Long.hashCode(composer.compositeKeyHashCode);
                    LayoutDirection localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, paddingSymmetric);
                    // A node is created only while the composer is inserting; otherwise the
                    // existing one is reused. The setters then write the measure policy, locals,
                    // composite key hash and modifier, and must stay between startReusableNode and
                    // end(true).
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(WindowInsetsHelper.SET_MEASURE_POLICY, composer, biasAlignment);
                    ComposeHelpers.set(WindowInsetsHelper.SET_LOCALS, composer, localMap);
                    Integer valueOf = hashCode;
                    ComposeHelpers.set(WindowInsetsHelper.SET_COMPOSITE_KEY, composer, valueOf);
                    ComposeHelpers.applyCompositeKeyHash(composer);
                    ComposeHelpers.set(WindowInsetsHelper.SET_MODIFIER, composer, materialized);
                    // The title and the description use the contentColor and secondaryColor styles
                    // from LocalTextStyle, each with a small bottom padding.
                    String stringResource = ResourceLookup.stringResource(R.string.proxy_description_title, composer);
                    CompositionLocalKey textStyleKey = CompositionLocals.LocalTextStyle;
                    TextStyleSpec titleStyle = ((TextStyleValue) composer.consume(textStyleKey)).contentColor;
                    DefaultShape defaultShape = DefaultShape.RECTANGLE;
                    Dimens fillMax = Dimens.FillMax;
                    TextComponents.Text(stringResource, ModifierUtils.paddingDp(fillMax, 0.0f, 0.0f, 0.0f, 6.0f, 7), 0L, 0L, defaultShape, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004);
                    String description = ResourceLookup.stringResource(R.string.proxy_description, composer);
                    TextStyleSpec descriptionStyle = ((TextStyleValue) composer.consume(textStyleKey)).secondaryColor;
                    TextComponents.Text(description, ModifierUtils.paddingDp(fillMax, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 48, 0, 131068);
                    // The query text is read from the current controller state on each pass, so
                    // the field shows the latest query.
                    String str = ((ControllerState) cacheTimestampStateFlow.getValue()).query;
                    boolean changed = composer.changedInstance(adStateController);
                    Object K2 = composer.rememberedValue();
                    // A new onQueryChanged method reference is built only when the controller
                    // instance changed or nothing is remembered yet. Across recompositions the
                    // field keeps one callback object.
                    if (changed || K2 == emptyMarker) {
                        UnaryMethodReference queryReference = new UnaryMethodReference(1, adStateController, AdStateController.class, "onQueryChanged", "onQueryChanged(Ljava/lang/String;)V", 0, 5);
                        composer.updateRememberedValue(queryReference);
                        K2 = queryReference;
                    }
                    QueryListener queryListener = (QueryListener) K2;
                    Modifier fieldModifier = ModifierUtils.paddingDp(PaddingModifier.TEXT_FIELD_BASE, 0.0f, 0.0f, 0.0f, 8.0f, 7);
                    TerminalShape indicationTerminal = ((CursorStrokeWidth) composer.consume(ThemeLocals.LocalIndicationTerminal)).indicationTerminal;
                    TextFieldImpl.AppSearchTextField(str, (ActionSuspendFunction) queryListener, fieldModifier, false, false, null, ComposeHelpers.TEXT_FIELD_ICON, null, null, false, null, null, null, true, 0, 0, indicationTerminal, null, composer, 1573248, 12582912, 6160312);
                    // Loading and list use different replace-group keys, so switching between them
                    // replaces the group content instead of reusing it.
                    if (((ControllerState) cacheTimestampStateFlow.getValue()).loading) {
                        composer.startReplaceGroup(-1815524508);
                        SettingsComponents.LoadingIndicator(0, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1815460586);
                        List list = ((ControllerState) cacheTimestampStateFlow.getValue()).packages;
                        boolean changed2 = composer.changedInstance(adStateController);
                        Object K3 = composer.rememberedValue();
                        if (changed2 || K3 == emptyMarker) {
                            BinaryMethodReference proxiedReference = new BinaryMethodReference(2, adStateController, AdStateController.class, "setPackageProxied", "setPackageProxied(Ljava/lang/String;Z)V", 0, 3);
                            composer.updateRememberedValue(proxiedReference);
                            K3 = proxiedReference;
                        }
                        SettingsComponents.PackageList(application, list, (Function2) ((QueryListener) K3), composer, 0);
                        composer.end(false);
                    }
                    // end(true) closes the node opened by startReusableNode; the end(false) calls
                    // close the replace groups.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 only casts the captured objects and the arguments and passes them to
                // BufferedChannel.c.
                return BufferedChannel.c(this.callback, (BufferedChannel) this.context, (SelectInstance) this.state, (Throwable) obj, obj2, (CoroutineContext) obj3);
            case 2:
                AppFilter appFilter = (AppFilter) this.callback;
                ActionSuspendFunction actionSuspendFunction2 = (ActionSuspendFunction) this.context;
                MutableState mutableState2 = (MutableState) this.state;
                TabRowScope tabRowScope = (TabRowScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                tabRowScope.getClass();
                // Unlike kind 0, the scope's change state is not computed here; only bit 1 and
                // (flags & 17) != 16 decide.
                if (!composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    composer2.skipToGroupEnd();
                } else {
                    String stringResource2 = ResourceLookup.stringResource(R.string.proxy_tab_all_apps, composer2);
                    // A tab is selected when appFilter equals its value: ALL, NORMAL or SYSTEM.
                    boolean z = appFilter == AppFilter.ALL;
                    // Remembered values are read by position, so the three rememberedValue calls
                    // must keep their order and count on every pass. Each StateSetterAction, with
                    // index 0, 1 or 2 over the same function and state, is rebuilt only when the
                    // function changes.
                    boolean f = composer2.changed(actionSuspendFunction2);
                    Object K4 = composer2.rememberedValue();
                    if (f || K4 == emptyMarker) {
                        K4 = new StateSetterAction(actionSuspendFunction2, mutableState2, 0);
                        composer2.updateRememberedValue(K4);
                    }
                    SettingsComponents.FilterTab(0, (Function0) K4, composer2, stringResource2, z);
                    String stringResource3 = ResourceLookup.stringResource(R.string.proxy_tab_user_apps, composer2);
                    boolean z2 = appFilter == AppFilter.NORMAL;
                    boolean f2 = composer2.changed(actionSuspendFunction2);
                    Object K5 = composer2.rememberedValue();
                    if (f2 || K5 == emptyMarker) {
                        K5 = new StateSetterAction(actionSuspendFunction2, mutableState2, 1);
                        composer2.updateRememberedValue(K5);
                    }
                    SettingsComponents.FilterTab(0, (Function0) K5, composer2, stringResource3, z2);
                    String stringResource4 = ResourceLookup.stringResource(R.string.proxy_tab_system_apps, composer2);
                    boolean z3 = appFilter == AppFilter.SYSTEM;
                    boolean f3 = composer2.changed(actionSuspendFunction2);
                    Object K6 = composer2.rememberedValue();
                    if (f3 || K6 == emptyMarker) {
                        K6 = new StateSetterAction(actionSuspendFunction2, mutableState2, 2);
                        composer2.updateRememberedValue(K6);
                    }
                    SettingsComponents.FilterTab(0, (Function0) K6, composer2, stringResource4, z3);
                }
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.callback;
                Function0 function02 = (Function0) this.context;
                MutableState mutableState3 = (MutableState) this.state;
                TabRowScope tabRowScope3 = (TabRowScope) obj;
                UiComposer composer3 = (UiComposer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                tabRowScope3.getClass();
                // Same flag rule as kind 2. The start and end icons each get a ToggleAction over
                // the shared state, with index 0 or 1.
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    ComposableContent startContent = ComposeHelpers.DEFAULT_START;
                    boolean f4 = composer3.changed(function0);
                    Object K7 = composer3.rememberedValue();
                    if (f4 || K7 == emptyMarker) {
                        K7 = new ToggleAction(function0, mutableState3, 0);
                        composer3.updateRememberedValue(K7);
                    }
                    IconComponents.Icon(startContent, (Function0) K7, null, null, false, null, null, composer3, 6, 508);
                    ComposableContent endContent = ComposeHelpers.DEFAULT_END;
                    boolean f5 = composer3.changed(function02);
                    Object K8 = composer3.rememberedValue();
                    if (f5 || K8 == emptyMarker) {
                        K8 = new ToggleAction(function02, mutableState3, 1);
                        composer3.updateRememberedValue(K8);
                    }
                    IconComponents.Icon(endContent, (Function0) K8, null, null, false, null, null, composer3, 6, 508);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
