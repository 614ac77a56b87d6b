/*
 * Builds the settings screen as UI functions that emit layout nodes through a UiComposer.
 * SettingsScreen builds eight SettingsMenuItem entries, building vector icons from path data on
 * first use and caching them in static fields. It then remembers a ServiceStore and a back
 * callback, and lays out a full-screen box holding a column with ScreenHeader above a lazy list
 * whose remembered content receives the entries. SettingsItemRow renders one entry as a card and
 * calls drawIconBadge for its trailing icon. Every function follows the same protocol: open a
 * restart group, fold argument-change bits into flags, either emit nodes or skip to the group end,
 * then register a restart block that captures the original arguments.
 */
package unnamed;

import android.content.Context;

import com.priteza.tempovpn.R;
import com.priteza.tempovpn.service.store.ServiceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members: a shared colour list and the composable functions of the settings
 * screen, which call one another and the composer.
 */
public abstract class SettingsComponents {
    /**
     * Public, raw-typed list of eight ColorPalette values, filled once when the class is
     * initialized; the order of the array slots becomes the order of the list.
     */
    public static final List colors;

    static {
        // Each colour is a packed long converted by GraphicsHelpers.color and wrapped in
        // ColorPalette; Flows.listOf then turns the filled array into the list.
        ColorPalette[] palette = new ColorPalette[8];
        palette[0] = new ColorPalette(GraphicsHelpers.color(4290276351L));
        palette[1] = new ColorPalette(GraphicsHelpers.color(4282616831L));
        palette[2] = new ColorPalette(GraphicsHelpers.color(4280341992L));
        palette[3] = new ColorPalette(GraphicsHelpers.color(4294941282L));
        palette[4] = new ColorPalette(GraphicsHelpers.color(4292458751L));
        palette[5] = new ColorPalette(GraphicsHelpers.color(4294936247L));
        palette[6] = new ColorPalette(GraphicsHelpers.color(4282635952L));
        palette[7] = new ColorPalette(GraphicsHelpers.color(4287134975L));
        colors = Flows.listOf(palette);
    }

    /**
     * Draws a 50-unit square box whose background comes from a remembered draw block tied to tint,
     * and centres a 30-unit copy of icon tinted with the same colour. changedMask carries what the
     * caller already knows about argument changes, two bits per argument: icon in mask 6 and tint
     * in mask 48.
     */
    public static final void drawIconBadge(VectorIcon icon, long tint, UiComposer composer, int changedMask) {
        int flags;
        composer.startRestartGroup(-651007872);
        // When the caller left the icon bits blank, the composer is asked: 4 means changed, 2
        // means same. Example: changedMask 0 and a new icon gives flags 4.
        if ((changedMask & 6) == 0) {
            flags = (composer.changed(icon) ? 4 : 2) | changedMask;
        } else {
            flags = changedMask;
        }
        // Same for tint, one slot higher: 32 changed, 16 same. Continuing the example with an
        // unchanged tint, flags becomes 4 | 16 = 20. A caller that already set bits in mask 48
        // keeps them and no query is made.
        if ((changedMask & 48) == 0) {
            flags |= composer.changedLong(tint) ? 32 : 16;
        }
        // The body may be skipped only when flags & 19 equals 18: icon same (2), tint same (16)
        // and bit 1 clear. With flags 20 the masked value is 16, so the body runs; with 2 | 16 =
        // 18 the composer may skip, and skipToGroupEnd then keeps the earlier output.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            UiModifier sized = SizeModifiers.size(Dimens.empty, 50.0f);
            // Mask 112 covers the tint slot; only the changed value 32 forces a new draw block, so
            // a same-value 16 reuses the remembered one.
            boolean tintChanged = (flags & 112) == 32;
            Object drawBlock = composer.rememberedValue();
            // ComposerEmpty.value marks a slot that was never written, so the first pass builds
            // the block even though tint did not change.
            if (tintChanged || drawBlock == ComposerEmpty.value) {
                drawBlock = new IndexedDrawLambda(7, tint);
                composer.updateRememberedValue(drawBlock);
            }
            UiModifier drawn = DrawModifiers.drawBehind(sized, (UnaryCallback) drawBlock);
            // Centre-aligned box policy, so the 30-unit icon sits in the middle of the 50-unit
            // square.
            LayoutPolicy policy = BoxLayouts.measurePolicy(WindowInsetsHelper.alignCenter, false);
            // The key hash, current local map and materialized modifier are gathered before the
            // node is started and written into it just after.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier materialized = FontFileLoader.materialize(composer, drawn);
            NodeFactory.instance.getClass();
            // Node emission: while the composer is inserting, a new layoutNode is created;
            // otherwise the existing node is reused. The composer.end(true) after the icon closes
            // this node before the restart group ends.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            // Measure policy, local map, key hash and modifier are written into the node in this
            // order, with applyKeyHash run between the key hash and the modifier.
            NodeUpdater.set(WindowInsetsHelper.setMeasurePolicy, composer, policy);
            NodeUpdater.set(WindowInsetsHelper.setLocalMap, composer, localMap);
            NodeUpdater.set(WindowInsetsHelper.setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(WindowInsetsHelper.setModifier, composer, materialized);
            // Icon flags: flags & 14 forwards the icon's change bits, and (flags << 6) & 7168
            // moves the tint bits up six places, so tint value 32 becomes 2048 and 16 becomes
            // 1024. The constant 432 is passed as it stands.
            IconPainter.icon(icon, null, SizeModifiers.size(Dimens.empty, 30.0f), tint, composer, (flags & 14) | 432 | ((flags << 6) & 7168), 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope comes back, its block captures the original arguments and changedMask, not
        // the computed flags, so a rerun starts from the caller's knowledge again.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconBadgeRestart(icon, tint, changedMask);
        }
    }

    /**
     * Renders one entry as a 95-unit-high rounded card: gradient background, faint white border,
     * click handler onClick, a 4-unit accent strip on the leading edge, a weighted column of title
     * and subtitle, and a trailing badge tinted with accent. The caller's modifier is the start of
     * the chain; height, clip, background, border and clickable are added onto it in that order.
     */
    public static final void SettingsItemRow(SettingsMenuItem item, long accent, UiModifier modifier, EffectCallback onClick, UiComposer composer, int changedMask) {
        composer.startRestartGroup(-737878370);
        // Change bits are queried here whatever changedMask holds: item 4/2, accent 32/16, onClick
        // 2048/1024. The modifier is never queried, so its slot (128) can only come from
        // changedMask.
        int flags = changedMask | (composer.changed(item) ? 4 : 2) | (composer.changedLong(accent) ? 32 : 16) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // Mask 1171 checks bit 1 plus the item, modifier, accent and onClick slots. Example:
        // changedMask 0 with nothing changed gives 2 | 16 | 1024 = 1042, not 1170, so the body
        // still runs; a skip also needs the caller to set 128.
        if (composer.shouldExecute(flags & 1, (flags & 1171) != 1170)) {
            // Height is set before clipping, so the 16-unit rounded corners apply to the final
            // 95-unit card.
            UiModifier clipped = TextFieldImpl.clip(SizeModifiers.height(modifier, 95.0f), CornerShapes.rounded(16.0f));
            ColorPalette[] gradientColors = new ColorPalette[2];
            // Two-stop gradient at 0.62 and 0.48 alpha; the colours are built anew on every pass
            // that reaches this code, not remembered.
            gradientColors[0] = new ColorPalette(ColorPalette.withAlpha(0.62f, GraphicsHelpers.color(4280950833L)));
            gradientColors[1] = new ColorPalette(ColorPalette.withAlpha(0.48f, GraphicsHelpers.color(4279701533L)));
            UiModifier background = AnimationFactory.backgroundBrush(clipped, EmptyMarker.gradient(Flows.listOf(gradientColors)), null, 6);
            // White is reused for the border at 0.11 alpha and for the subtitle at 0.68 alpha.
            long white = ColorPalette.white;
            // The border goes on after the background and before clickable, so the whole bordered
            // card is the touch target; it uses the same 16-unit corner radius as the clip so the
            // outlines line up.
            UiModifier clickable = GraphicsHelpers.clickable(TextFieldImpl.border(background, 1.0f, ColorPalette.withAlpha(0.11f, white), CornerShapes.rounded(16.0f)), false, null, onClick, 15);
            // Top-start box policy; children that need another spot, such as the accent strip,
            // place themselves with align.
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(WindowInsetsHelper.alignTopStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier boxModifier = FontFileLoader.materialize(composer, clickable);
            NodeFactory.instance.getClass();
            composer.startReusableNode();
            // The inserting flag and layoutNode constructor are read once into locals and reused
            // for the row and column nested below.
            boolean inserting = composer.inserting;
            NodeConstructor nodeConstructor = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // Each setter is kept in a local so the nested row and column write their own policy,
            // local map, key hash and modifier with the same setters.
            NodeSetter setMeasurePolicy = WindowInsetsHelper.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocalMap = WindowInsetsHelper.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = WindowInsetsHelper.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeSetter setModifier = WindowInsetsHelper.setModifier;
            NodeUpdater.set(setModifier, composer, boxModifier);
            WindowInsetsHelper boxScope = WindowInsetsHelper.boxScope;
            BoxAlignment centerStart = WindowInsetsHelper.alignCenterStart;
            // Child modifiers start from this empty base instead of the card's chain, so the
            // strip, spacers and badge don't inherit the card's size or decoration.
            UiModifier base = Dimens.empty;
            // Accent strip on the leading edge of the row
            BoxLayouts.box(AnimationFactory.backgroundColor(TextFieldImpl.clip(SizeModifiers.height(SizeModifiers.width(boxScope.align(base, centerStart), 4.0f), 50.0f),
                    new CornerShape(new CornerSizeDp(0.0f), new CornerSizeDp(4.0f), new CornerSizeDp(4.0f), new CornerSizeDp(0.0f))), accent, ListComposables.rectangleShape), composer, 0);
            // The row fills the card with 30 units of leading padding, which clears the 4-unit
            // accent strip, and 24 trailing; vertical padding is 0.
            UiModifier rowModifier = LayoutHelpers.paddingDefault(SizeModifiers.fillMaxSize, 30.0f, 0.0f, 24.0f, 0.0f, 10);
            VerticalAlign centerVertically = WindowInsetsHelper.alignCenterVertically;
            // Row children are packed from the start and centred vertically within the 95-unit
            // height.
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap rowLocalMap = composer.currentLocalMap();
            UiModifier rowMaterialized = FontFileLoader.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            // Nested nodes write the key hash through NodeUpdates.setKeyHash instead of the
            // set-then-applyKeyHash pair used for the outer card node.
            NodeUpdates.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Weight 1 with fill true gives the text column all width left after the 20-unit
            // spacer and the 50-unit badge.
            WeightModifier weight = new WeightModifier(1.0f, true);
            // Column children stack from the top and align to the start edge.
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, WindowInsetsHelper.alignStart, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap columnLocalMap = composer.currentLocalMap();
            UiModifier columnMaterialized = FontFileLoader.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, columnLocalMap);
            NodeUpdates.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            // Title text: sp 18 on a 23 line height, bold, in the default font family, with a
            // packed constant colour.
            String title = item.title;
            long titleColor = GraphicsHelpers.color(4294110709L);
            long titleSize = UiValues.sp(18);
            long titleLineHeight = UiValues.sp(23);
            DefaultShape boldWeight = DefaultShape.bold;
            FontFamilyRef fontFamily = FontSource.defaultFamily;
            TextComposables.text(title, null, titleColor, titleSize, boldWeight, fontFamily, 0L, null, titleLineHeight, 2, false, 1, 0, null, composer, 1597824, 25008, 239402);
            // A 7-unit gap separates title and subtitle inside the column.
            Spacers.spacer(composer, SizeModifiers.height(base, 7.0f));
            // Subtitle text: sp 13 on an 18 line height, semi-bold, white at 0.68 alpha.
            String subtitle = item.subtitle;
            long subtitleColor = ColorPalette.withAlpha(0.68f, white);
            long subtitleSize = UiValues.sp(13);
            long subtitleLineHeight = UiValues.sp(18);
            TextComposables.text(subtitle, null, subtitleColor, subtitleSize, DefaultShape.semiBold, fontFamily, 0L, null, subtitleLineHeight, 2, false, 2, 0, null, composer, 1597824, 25008, 239402);
            // Closes the column; the next two ends close the row and then the outer card, in
            // reverse of the order they were opened.
            composer.end(true);
            // A 20-unit gap between the text column and the badge, added as a row sibling.
            Spacers.spacer(composer, SizeModifiers.width(base, 20.0f));
            // flags & 112 hands the badge only the accent bits (16 or 32), so drawIconBadge keeps
            // them instead of querying tint again; its icon bits are zero, so it queries item.icon
            // itself.
            drawIconBadge(item.icon, accent, composer, flags & 112);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block captures the item, accent, modifier, onClick and the original
        // changedMask.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsItemRowRestart(item, accent, modifier, onClick, changedMask);
        }
    }

    /**
     * Draws a 48-unit-high full-width row: a 44-unit clickable box that runs effectCallback and
     * holds a white 30-unit back icon labelled with R.string.back, a 16-unit gap, then str as a
     * bold white title at sp 26.
     */
    public static final void ScreenHeader(String str, EffectCallback effectCallback, UiComposer composer, int changedMask) {
        composer.startRestartGroup(-1414636917);
        // str takes bits 4/2 and effectCallback 32/16. Mask 19 covers both plus bit 1, so with
        // both unchanged and bit 1 clear (2 | 16 = 18) the body can be skipped.
        int flags = changedMask | (composer.changed(str) ? 4 : 2) | (composer.changedInstance(effectCallback) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            // Fixed 48-unit height across the full width; children are centred vertically in that
            // band.
            UiModifier headerModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth, 48.0f);
            VerticalAlign center = WindowInsetsHelper.alignCenterVertically;
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.start, center, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier rowMaterialized = FontFileLoader.materialize(composer, headerModifier);
            NodeFactory.instance.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeConstructor = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = WindowInsetsHelper.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocalMap = WindowInsetsHelper.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = WindowInsetsHelper.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeSetter setModifier = WindowInsetsHelper.setModifier;
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            UiModifier base = Dimens.empty;
            // Only the 44-unit back box is clickable; the title text sits outside it and does not
            // run effectCallback.
            UiModifier backButton = GraphicsHelpers.clickable(SizeModifiers.size(base, 44.0f), false, null, effectCallback, 15);
            // The centred box policy keeps the 30-unit icon in the middle of the 44-unit touch
            // area.
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(WindowInsetsHelper.alignCenter, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap boxLocalMap = composer.currentLocalMap();
            UiModifier boxMaterialized = FontFileLoader.materialize(composer, backButton);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(setLocalMap, composer, boxLocalMap);
            NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            VectorIcon backIcon = InsetsHelpers.backIcon();
            // The back label is resolved through the composer on each pass, so it follows the
            // current resources.
            String backLabel = StringResources.get(R.string.back, composer);
            long white = ColorPalette.white;
            IconPainter.icon(backIcon, backLabel, SizeModifiers.size(base, 30.0f), white, composer, 3456, 0);
            // Closes the back box, so the spacer and title that follow are siblings of it in the
            // row.
            composer.end(true);
            Spacers.spacer(composer, SizeModifiers.width(base, 16.0f));
            long fontSize = UiValues.sp(26);
            long lineHeight = UiValues.sp(30);
            // (flags & 14) forwards str's change bits to the text call, ORed with the call's own
            // constant bits.
            TextComposables.text(str, null, white, fontSize, DefaultShape.bold, FontSource.defaultFamily, 0L, null, lineHeight, 2, false, 1, 0, null, composer, (flags & 14) | 1597824, 25008, 239402);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures str, the callback and the original changedMask; the
            // trailing 2 is passed as it stands.
            scope.block = new DispatchingLambda(str, effectCallback, changedMask, 2);
        }
    }

    /**
     * Builds the full screen for settingsViewModel: eight menu entries, a header whose back action
     * is derived from the view model, and a lazy list over the entries. Icons whose static cache
     * field is still null are built from path data once and stored, so later passes reuse them.
     */
    public static final void SettingsScreen(SettingsViewModel settingsViewModel, UiComposer composer, int changedMask) {
        // Dereferences the argument first, so a null view model throws NullPointerException before
        // any group is opened.
        settingsViewModel.getClass();
        composer.startRestartGroup(1432409182);
        // One argument only, 4 changed or 2 same; (flags & 3) != 2 means an unchanged model with
        // bit 1 clear lets the whole screen be skipped.
        int flags = changedMask | (composer.changedInstance(settingsViewModel) ? 4 : 2);
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // Lazy icon pattern: when the cache field is null the path is assembled, built and
            // written back. The same pattern repeats for the VPN key, campaign, email, shield and
            // question-answer icons.
            VectorIcon settingsIcon = CachedIcons.settings;
            if (settingsIcon == null) {
                // Each builder gets a 24 by 24 size and viewport, and the name string is passed as
                // it stands.
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                // The wrapper collects path commands in its delegate list; each add call appends
                // one command in call order.
                TaggedWrapper path = new TaggedWrapper(20);
                path.addMoveTo(19.43f, 12.98f);
                path.addSmoothCurve(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f);
                path.addSmoothCurve(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f);
                path.addLineTo(2.11f, -1.65f);
                path.addSmoothCurve(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f);
                path.addLineTo(-2.0f, -3.46f);
                path.addSmoothCurve(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f);
                path.addSmoothCurve(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f);
                path.addLineTo(-2.49f, 1.0f);
                path.addSmoothCurve(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f);
                path.addLineTo(-0.38f, -2.65f);
                path.addCubicCurve(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f);
                path.addEndX(-4.0f);
                path.addSmoothCurve(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f);
                path.addLineTo(-0.38f, 2.65f);
                path.addSmoothCurve(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f);
                path.addLineTo(-2.49f, -1.0f);
                path.addSmoothCurve(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f);
                path.addSmoothCurve(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f);
                path.addLineTo(-2.0f, 3.46f);
                path.addSmoothCurve(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f);
                path.addLineTo(2.11f, 1.65f);
                path.addSmoothCurve(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f);
                path.addSmoothCurve(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f);
                path.addLineTo(-2.11f, 1.65f);
                path.addSmoothCurve(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f);
                path.addLineTo(2.0f, 3.46f);
                path.addSmoothCurve(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f);
                path.addSmoothCurve(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f);
                path.addLineTo(2.49f, -1.0f);
                path.addSmoothCurve(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f);
                path.addLineTo(0.38f, 2.65f);
                path.addSmoothCurve(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f);
                path.addEndX(4.0f);
                path.addSmoothCurve(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f);
                path.addLineTo(0.38f, -2.65f);
                path.addSmoothCurve(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f);
                path.addLineTo(2.49f, 1.0f);
                path.addSmoothCurve(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f);
                path.addSmoothCurve(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f);
                path.addLineTo(2.0f, -3.46f);
                path.addSmoothCurve(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f);
                path.addLineTo(-2.11f, -1.65f);
                path.addDefaultCurve();
                path.addMoveTo(17.45f, 11.27f);
                path.addSmoothCurve(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f);
                path.addSmoothCurve(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f);
                path.addLineTo(-0.14f, 1.13f);
                path.addLineTo(0.89f, 0.7f);
                path.addLineTo(1.08f, 0.84f);
                path.addLineTo(-0.7f, 1.21f);
                path.addLineTo(-1.27f, -0.51f);
                path.addLineTo(-1.04f, -0.42f);
                path.addLineTo(-0.9f, 0.68f);
                path.addSmoothCurve(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f);
                path.addLineTo(-1.06f, 0.43f);
                path.addLineTo(-0.16f, 1.13f);
                path.addLineTo(-0.2f, 1.35f);
                path.addEndX(-1.4f);
                path.addLineTo(-0.19f, -1.35f);
                path.addLineTo(-0.16f, -1.13f);
                path.addLineTo(-1.06f, -0.43f);
                path.addSmoothCurve(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f);
                path.addLineTo(-0.91f, -0.7f);
                path.addLineTo(-1.06f, 0.43f);
                path.addLineTo(-1.27f, 0.51f);
                path.addLineTo(-0.7f, -1.21f);
                path.addLineTo(1.08f, -0.84f);
                path.addLineTo(0.89f, -0.7f);
                path.addLineTo(-0.14f, -1.13f);
                path.addSmoothCurve(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f);
                path.addRectTo(0.02f, -0.43f, 0.05f, -0.73f);
                path.addLineTo(0.14f, -1.13f);
                path.addLineTo(-0.89f, -0.7f);
                path.addLineTo(-1.08f, -0.84f);
                path.addLineTo(0.7f, -1.21f);
                path.addLineTo(1.27f, 0.51f);
                path.addLineTo(1.04f, 0.42f);
                path.addLineTo(0.9f, -0.68f);
                path.addSmoothCurve(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f);
                path.addLineTo(1.06f, -0.43f);
                path.addLineTo(0.16f, -1.13f);
                path.addLineTo(0.2f, -1.35f);
                path.addEndX(1.39f);
                path.addLineTo(0.19f, 1.35f);
                path.addLineTo(0.16f, 1.13f);
                path.addLineTo(1.06f, 0.43f);
                path.addSmoothCurve(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f);
                path.addLineTo(0.91f, 0.7f);
                path.addLineTo(1.06f, -0.43f);
                path.addLineTo(1.27f, -0.51f);
                path.addLineTo(0.7f, 1.21f);
                path.addLineTo(-1.07f, 0.85f);
                path.addLineTo(-0.89f, 0.7f);
                path.addLineTo(0.14f, 1.13f);
                path.addDefaultCurve();
                path.addMoveTo(12.0f, 8.0f);
                path.addSmoothCurve(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                path.addRectTo(1.79f, 4.0f, 4.0f, 4.0f);
                path.addRectTo(4.0f, -1.79f, 4.0f, -4.0f);
                path.addRectTo(-1.79f, -4.0f, -4.0f, -4.0f);
                path.addDefaultCurve();
                path.addMoveTo(12.0f, 14.0f);
                path.addSmoothCurve(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                path.addRectTo(0.9f, -2.0f, 2.0f, -2.0f);
                path.addRectTo(2.0f, 0.9f, 2.0f, 2.0f);
                path.addRectTo(-0.9f, 2.0f, -2.0f, 2.0f);
                path.addDefaultCurve();
                // The collected commands become a single path filled with the solid black brush,
                // and build produces the VectorIcon that is then cached.
                ImageVectorBuilder.addPath(builder, (ArrayList) path.delegate, brush);
                settingsIcon = builder.build();
                CachedIcons.settings = settingsIcon;
            }
            // Every entry pairs an icon with a title and subtitle resolved from string resources
            // and a SettingsDestination.
            String otherTitle = StringResources.get(R.string.settings_menu_other_title, composer);
            String otherSubtitle = StringResources.get(R.string.settings_menu_other_subtitle, composer);
            SettingsDestination otherDestination = SettingsDestination.SETTING_OTHER;
            SettingsMenuItem otherItem = new SettingsMenuItem(settingsIcon, otherTitle, otherSubtitle, otherDestination);
            // The redeem and about icons come from helper calls instead of inline construction.
            VectorIcon redeemIcon = UiValues.redeemIcon();
            String redeemTitle = StringResources.get(R.string.settings_menu_windows_redeem_title, composer);
            String redeemSubtitle = StringResources.get(R.string.settings_menu_windows_redeem_subtitle, composer);
            SettingsDestination redeemDestination = SettingsDestination.SETTING_WINDOWS_REDEEM;
            SettingsMenuItem redeemItem = new SettingsMenuItem(redeemIcon, redeemTitle, redeemSubtitle, redeemDestination);
            VectorIcon vpnKeyIcon = Rounding.vpnKey;
            if (vpnKeyIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.VpnKey", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                TaggedWrapper path = new TaggedWrapper(20);
                path.addMoveTo(22.0f, 19.0f);
                path.addEndX(-6.0f);
                path.addEndFloat(-4.0f);
                path.addEndX(-2.68f);
                path.addSmoothCurve(-1.14f, 2.42f, -3.6f, 4.0f, -6.32f, 4.0f);
                path.addSmoothCurve(-3.86f, 0.0f, -7.0f, -3.14f, -7.0f, -7.0f);
                path.addRectTo(3.14f, -7.0f, 7.0f, -7.0f);
                path.addSmoothCurve(2.72f, 0.0f, 5.17f, 1.58f, 6.32f, 4.0f);
                path.addQuadTo(24.0f, 9.0f);
                path.addEndFloat(6.0f);
                path.addEndX(-2.0f);
                path.addEndFloat(4.0f);
                path.addDefaultCurve();
                path.addMoveTo(18.0f, 17.0f);
                path.addEndX(2.0f);
                path.addEndFloat(-4.0f);
                path.addEndX(2.0f);
                path.addEndFloat(-2.0f);
                path.addQuadTo(11.94f, 11.0f);
                path.addLineTo(-0.23f, -0.67f);
                path.addCubicCurve(11.01f, 8.34f, 9.11f, 7.0f, 7.0f, 7.0f);
                path.addSmoothCurve(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                path.addRectTo(2.24f, 5.0f, 5.0f, 5.0f);
                path.addSmoothCurve(2.11f, 0.0f, 4.01f, -1.34f, 4.71f, -3.33f);
                path.addLineTo(0.23f, -0.67f);
                path.addQuadTo(18.0f, 13.0f);
                path.addEndFloat(4.0f);
                path.addDefaultCurve();
                path.addMoveTo(7.0f, 15.0f);
                path.addSmoothCurve(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                path.addRectTo(1.35f, -3.0f, 3.0f, -3.0f);
                path.addRectTo(3.0f, 1.35f, 3.0f, 3.0f);
                path.addRectTo(-1.35f, 3.0f, -3.0f, 3.0f);
                path.addDefaultCurve();
                path.addMoveTo(7.0f, 11.0f);
                path.addSmoothCurve(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                path.addRectTo(0.45f, 1.0f, 1.0f, 1.0f);
                path.addRectTo(1.0f, -0.45f, 1.0f, -1.0f);
                path.addRectTo(-0.45f, -1.0f, -1.0f, -1.0f);
                path.addDefaultCurve();
                ImageVectorBuilder.addPath(builder, (ArrayList) path.delegate, brush);
                vpnKeyIcon = builder.build();
                Rounding.vpnKey = vpnKeyIcon;
            }
            String proxyTitle = StringResources.get(R.string.settings_menu_proxy_title, composer);
            String proxySubtitle = StringResources.get(R.string.settings_menu_proxy_subtitle, composer);
            SettingsDestination proxyDestination = SettingsDestination.SETTING_PROXY;
            SettingsMenuItem proxyItem = new SettingsMenuItem(vpnKeyIcon, proxyTitle, proxySubtitle, proxyDestination);
            VectorIcon campaignIcon = FontLoaderHelper.campaign;
            if (campaignIcon == null) {
                // The campaign icon is assembled from five paths, each added with its own solid
                // black brush; four are plain lists of command objects, one uses the wrapper, and
                // the four plain lists share the single PathClose instance.
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Campaign", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                ArrayList firstPath = new ArrayList<>(32);
                firstPath.add(new PathMoveTo(18.0f, 11.0f));
                firstPath.add(new PathRelativeCurve(0.0f, 0.67f, 0.0f, 1.33f, 0.0f, 2.0f));
                firstPath.add(new PathRelativeCurve(1.2f, 0.0f, 2.76f, 0.0f, 4.0f, 0.0f));
                firstPath.add(new PathRelativeCurve(0.0f, -0.67f, 0.0f, -1.33f, 0.0f, -2.0f));
                firstPath.add(new PathCurveTo(20.76f, 11.0f, 19.2f, 11.0f, 18.0f, 11.0f));
                PathClose close = PathClose.instance;
                firstPath.add(close);
                ImageVectorBuilder.addPath(builder, firstPath, brush);
                SolidColorBrush secondBrush = new SolidColorBrush(black);
                ArrayList secondPath = new ArrayList<>(32);
                secondPath.add(new PathMoveTo(16.0f, 17.61f));
                secondPath.add(new PathRelativeCurve(0.96f, 0.71f, 2.21f, 1.65f, 3.2f, 2.39f));
                secondPath.add(new PathRelativeCurve(0.4f, -0.53f, 0.8f, -1.07f, 1.2f, -1.6f));
                secondPath.add(new PathRelativeCurve(-0.99f, -0.74f, -2.24f, -1.68f, -3.2f, -2.4f));
                secondPath.add(new PathCurveTo(16.8f, 16.54f, 16.4f, 17.08f, 16.0f, 17.61f));
                secondPath.add(close);
                ImageVectorBuilder.addPath(builder, secondPath, secondBrush);
                SolidColorBrush thirdBrush = new SolidColorBrush(black);
                ArrayList thirdPath = new ArrayList<>(32);
                thirdPath.add(new PathMoveTo(20.4f, 5.6f));
                thirdPath.add(new PathCurveTo(20.0f, 5.07f, 19.6f, 4.53f, 19.2f, 4.0f));
                thirdPath.add(new PathRelativeCurve(-0.99f, 0.74f, -2.24f, 1.68f, -3.2f, 2.4f));
                thirdPath.add(new PathRelativeCurve(0.4f, 0.53f, 0.8f, 1.07f, 1.2f, 1.6f));
                thirdPath.add(new PathCurveTo(18.16f, 7.28f, 19.41f, 6.35f, 20.4f, 5.6f));
                thirdPath.add(close);
                ImageVectorBuilder.addPath(builder, thirdPath, thirdBrush);
                SolidColorBrush fourthBrush = new SolidColorBrush(black);
                TaggedWrapper path = new TaggedWrapper(20);
                path.addMoveTo(4.0f, 9.0f);
                path.addSmoothCurve(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.addEndFloat(2.0f);
                path.addSmoothCurve(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                path.addEndX(1.0f);
                path.addEndFloat(4.0f);
                path.addEndX(2.0f);
                path.addEndFloat(-4.0f);
                path.addEndX(1.0f);
                path.addLineTo(5.0f, 3.0f);
                path.addStartFloat(6.0f);
                path.addQuadTo(8.0f, 9.0f);
                path.addStartX(4.0f);
                path.addDefaultCurve();
                path.addMoveTo(9.03f, 10.71f);
                path.addQuadTo(11.0f, 9.53f);
                path.addEndFloat(4.94f);
                path.addLineTo(-1.97f, -1.18f);
                path.addQuadTo(8.55f, 13.0f);
                path.addStartX(8.0f);
                path.addStartX(4.0f);
                path.addEndFloat(-2.0f);
                path.addEndX(4.0f);
                path.addEndX(0.55f);
                path.addQuadTo(9.03f, 10.71f);
                path.addDefaultCurve();
                ImageVectorBuilder.addPath(builder, (ArrayList) path.delegate, fourthBrush);
                SolidColorBrush fifthBrush = new SolidColorBrush(black);
                ArrayList fifthPath = new ArrayList<>(32);
                fifthPath.add(new PathMoveTo(15.5f, 12.0f));
                fifthPath.add(new PathRelativeCurve(0.0f, -1.33f, -0.58f, -2.53f, -1.5f, -3.35f));
                fifthPath.add(new PathRelativeVertical(6.69f));
                fifthPath.add(new PathCurveTo(14.92f, 14.53f, 15.5f, 13.33f, 15.5f, 12.0f));
                fifthPath.add(close);
                ImageVectorBuilder.addPath(builder, fifthPath, fifthBrush);
                campaignIcon = builder.build();
                FontLoaderHelper.campaign = campaignIcon;
            }
            String announcementsTitle = StringResources.get(R.string.settings_menu_announcements_title, composer);
            String announcementsSubtitle = StringResources.get(R.string.settings_menu_announcements_subtitle, composer);
            SettingsDestination announcementsDestination = SettingsDestination.SETTING_ANNOUNCEMENTS;
            SettingsMenuItem announcementsItem = new SettingsMenuItem(campaignIcon, announcementsTitle, announcementsSubtitle, announcementsDestination);
            VectorIcon aboutIcon = CachedIcons.aboutIcon();
            String aboutTitle = StringResources.get(R.string.settings_menu_about_title, composer);
            String aboutSubtitle = StringResources.get(R.string.settings_menu_about_subtitle, composer);
            SettingsDestination aboutDestination = SettingsDestination.SETTING_ABOUT;
            SettingsMenuItem aboutItem = new SettingsMenuItem(aboutIcon, aboutTitle, aboutSubtitle, aboutDestination);
            VectorIcon emailIcon = IconHolder.email;
            if (emailIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                TaggedWrapper path = new TaggedWrapper(20);
                path.addMoveTo(22.0f, 6.0f);
                path.addSmoothCurve(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                path.addQuadTo(4.0f, 4.0f);
                path.addSmoothCurve(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.addEndFloat(12.0f);
                path.addSmoothCurve(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                path.addEndX(16.0f);
                path.addSmoothCurve(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                path.addQuadTo(22.0f, 6.0f);
                path.addDefaultCurve();
                path.addMoveTo(20.0f, 6.0f);
                path.addLineTo(-8.0f, 5.0f);
                path.addLineTo(-8.0f, -5.0f);
                path.addEndX(16.0f);
                path.addDefaultCurve();
                path.addMoveTo(20.0f, 18.0f);
                path.addQuadTo(4.0f, 18.0f);
                path.addQuadTo(4.0f, 8.0f);
                path.addLineTo(8.0f, 5.0f);
                path.addLineTo(8.0f, -5.0f);
                path.addEndFloat(10.0f);
                path.addDefaultCurve();
                ImageVectorBuilder.addPath(builder, (ArrayList) path.delegate, brush);
                emailIcon = builder.build();
                IconHolder.email = emailIcon;
            }
            String contactTitle = StringResources.get(R.string.settings_menu_contact_title, composer);
            String contactSubtitle = StringResources.get(R.string.settings_menu_contact_subtitle, composer);
            SettingsDestination contactDestination = SettingsDestination.SETTING_CONTACT;
            SettingsMenuItem contactItem = new SettingsMenuItem(emailIcon, contactTitle, contactSubtitle, contactDestination);
            VectorIcon shieldIcon = IconCache.shield;
            if (shieldIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Shield", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                TaggedWrapper path = new TaggedWrapper(20);
                path.addMoveTo(12.0f, 2.0f);
                path.addQuadTo(4.0f, 5.0f);
                path.addEndFloat(6.09f);
                path.addSmoothCurve(0.0f, 5.05f, 3.41f, 9.76f, 8.0f, 10.91f);
                path.addSmoothCurve(4.59f, -1.15f, 8.0f, -5.86f, 8.0f, -10.91f);
                path.addStartFloat(5.0f);
                path.addQuadTo(12.0f, 2.0f);
                path.addDefaultCurve();
                path.addMoveTo(18.0f, 11.09f);
                path.addSmoothCurve(0.0f, 4.0f, -2.55f, 7.7f, -6.0f, 8.83f);
                path.addSmoothCurve(-3.45f, -1.13f, -6.0f, -4.82f, -6.0f, -8.83f);
                path.addEndFloat(-4.7f);
                path.addLineTo(6.0f, -2.25f);
                path.addLineTo(6.0f, 2.25f);
                path.addStartFloat(11.09f);
                path.addDefaultCurve();
                ImageVectorBuilder.addPath(builder, (ArrayList) path.delegate, brush);
                shieldIcon = builder.build();
                IconCache.shield = shieldIcon;
            }
            String privacyTitle = StringResources.get(R.string.settings_menu_privacy_title, composer);
            String privacySubtitle = StringResources.get(R.string.settings_menu_privacy_subtitle, composer);
            SettingsDestination privacyDestination = SettingsDestination.SETTING_PRIVACY;
            SettingsMenuItem privacyItem = new SettingsMenuItem(shieldIcon, privacyTitle, privacySubtitle, privacyDestination);
            VectorIcon questionAnswerIcon = IconHolder.questionAnswer;
            if (questionAnswerIcon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.QuestionAnswer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.nonZero;
                long black = ColorPalette.black;
                SolidColorBrush brush = new SolidColorBrush(black);
                TaggedWrapper path = new TaggedWrapper(20);
                // commands aliases the wrapper's delegate, so the PathLineSegment added directly
                // lands in the same list as the wrapper calls, in call order.
                ArrayList commands = (ArrayList) path.delegate;
                path.addMoveTo(15.0f, 4.0f);
                path.addEndFloat(7.0f);
                path.addQuadTo(5.17f, 11.0f);
                path.addLineTo(-0.59f, 0.59f);
                path.addLineTo(-0.58f, 0.58f);
                path.addQuadTo(4.0f, 4.0f);
                path.addEndX(11.0f);
                commands.add(new PathLineSegment(1.0f, -2.0f));
                path.addQuadTo(3.0f, 2.0f);
                path.addSmoothCurve(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                path.addEndFloat(14.0f);
                path.addLineTo(4.0f, -4.0f);
                path.addEndX(10.0f);
                path.addSmoothCurve(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                path.addQuadTo(17.0f, 3.0f);
                path.addSmoothCurve(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                path.addDefaultCurve();
                path.addMoveTo(21.0f, 6.0f);
                path.addEndX(-2.0f);
                path.addEndFloat(9.0f);
                path.addQuadTo(6.0f, 15.0f);
                path.addEndFloat(2.0f);
                path.addSmoothCurve(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                path.addEndX(11.0f);
                path.addLineTo(4.0f, 4.0f);
                path.addQuadTo(22.0f, 7.0f);
                path.addSmoothCurve(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                path.addDefaultCurve();
                // The aliased list is passed as is, holding both the wrapper's commands and the
                // one added directly.
                ImageVectorBuilder.addPath(builder, commands, brush);
                questionAnswerIcon = builder.build();
                IconHolder.questionAnswer = questionAnswerIcon;
            }
            // Display order is set by the array slots: other, redeem, proxy, announcements, about,
            // contact, privacy, faq. The FAQ entry is created after slots 0 and 1 are filled but
            // still lands in slot 7.
            SettingsMenuItem[] menuItems = new SettingsMenuItem[8];
            menuItems[0] = otherItem;
            menuItems[1] = redeemItem;
            String faqTitle = StringResources.get(R.string.settings_menu_faq_title, composer);
            String faqSubtitle = StringResources.get(R.string.settings_menu_faq_subtitle, composer);
            SettingsDestination faqDestination = SettingsDestination.SETTING_FAQ;
            SettingsMenuItem faqItem = new SettingsMenuItem(questionAnswerIcon, faqTitle, faqSubtitle, faqDestination);
            menuItems[2] = proxyItem;
            menuItems[3] = announcementsItem;
            menuItems[4] = aboutItem;
            menuItems[5] = contactItem;
            menuItems[6] = privacyItem;
            menuItems[7] = faqItem;
            // A new list is built from the array on every pass that reaches this point.
            List items = Flows.listOf(menuItems);
            // The Android Context is read from the AndroidLocals.localContext composition local
            // and cast.
            Context context = (Context) composer.consume(AndroidLocals.localContext);
            // The ServiceStore is remembered across passes and rebuilt only when the context
            // changes or the slot is still empty; it receives the application context, and
            // requireNonNull throws if that is null.
            boolean contextChanged = composer.changed(context);
            Object storeValue = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.value;
            if (contextChanged || storeValue == empty) {
                storeValue = new ServiceStore(Objects.requireNonNull(context.getApplicationContext()));
                composer.updateRememberedValue(storeValue);
            }
            ServiceStore serviceStore = (ServiceStore) storeValue;
            // The unavailable-feature message is resolved here and used later as one of the keys
            // for the list content.
            String unavailableMessage = StringResources.get(R.string.windows_feature_unavailable, composer);
            boolean viewModelChanged = composer.changedInstance(settingsViewModel);
            Object backValue = composer.rememberedValue();
            // The back callback is remembered per view-model instance, so a new model yields a new
            // callback and ScreenHeader sees a changed instance.
            if (viewModelChanged || backValue == empty) {
                backValue = new IndexedCallback(settingsViewModel, 4);
                composer.updateRememberedValue(backValue);
            }
            EffectCallback onBack = (EffectCallback) backValue;
            FillModifier fillSize = SizeModifiers.fillMaxSize;
            LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(WindowInsetsHelper.alignTopStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            // The outer box fills the screen and places children from the top-start corner.
            UiModifier boxMaterialized = FontFileLoader.materialize(composer, fillSize);
            NodeFactory.instance.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeConstructor = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = WindowInsetsHelper.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocalMap = WindowInsetsHelper.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = WindowInsetsHelper.setKeyHash;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeSetter setModifier = WindowInsetsHelper.setModifier;
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            // The background is emitted as the box's first child, before the column that holds the
            // header and list.
            LayoutHelpers.screenBackground(fillSize, composer, 6);
            // The column fills the screen minus the top insets, with symmetric padding of 20 and
            // 16.
            UiModifier columnModifier = LayoutHelpers.paddingSymmetric(InsetsHelpers.withInsets(fillSize, InsetsHelpers.topInsets), 20.0f, 16.0f);
            ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, WindowInsetsHelper.alignStart, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap columnLocalMap = composer.currentLocalMap();
            UiModifier columnMaterialized = FontFileLoader.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, columnLocalMap);
            NodeUpdates.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            // The header gets the settings title and the remembered back callback; changedMask 0
            // makes it query both arguments itself.
            ScreenHeader(StringResources.get(R.string.settings, composer), onBack, composer, 0);
            // An 18-unit gap between the header and the list.
            Spacers.spacer(composer, SizeModifiers.height(Dimens.empty, 18.0f));
            // The list fills the rest of the column minus the bottom insets, with content padding
            // of 32.
            UiModifier listModifier = InsetsHelpers.withInsets(fillSize, InsetsHelpers.bottomInsets);
            InsetValues contentPadding = LayoutHelpers.paddingValues(32.0f);
            SpacingLambda spacingLambda = new SpacingLambda(28);
            // Items are spaced 12 units apart; SpacingLambda(28) is passed as it stands.
            SpacedArrangement arrangement = new SpacedArrangement(12.0f, true, spacingLambda);
            // The single | evaluates every check, so all five change queries run on each pass even
            // after one is true; the content block is rebuilt when any of items, store, context,
            // message or view model reports a change.
            boolean contentChanged = composer.changedInstance(items) | composer.changedInstance(serviceStore) | composer.changedInstance(context) | composer.changed(unavailableMessage) | composer.changedInstance(settingsViewModel);
            Object listContent = composer.rememberedValue();
            if (contentChanged || listContent == empty) {
                IndexedListContent content = new IndexedListContent(items, serviceStore, context, unavailableMessage, settingsViewModel, 6);
                composer.updateRememberedValue(content);
                listContent = content;
            }
            // lazyColumn gets the remembered content block along with the modifier, content
            // padding and spacing; the leading int constants are passed as they stand.
            ListComposables.lazyColumn(24960, 490, null, null, arrangement, null, (UnaryCallback) listContent, composer, null, listModifier, contentPadding, false);
            // Closes the column, then the outer box, in reverse of their opening.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block captures the view model and the original changedMask; the trailing 14
        // is passed as it stands.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IndexedRestart(settingsViewModel, changedMask, 14);
        }
    }
}
