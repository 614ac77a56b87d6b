/*
 * Draws a scrolling card column and its option rows. ActionCardWithDefaults fills in a missing
 * modifier or missing colors, then calls ActionCard with the content wrapped in a remembered
 * lambda. SelectableOption draws one clickable row with an optional icon and weighted text, and
 * picks its colors from the enabled flag. Each function uses the same restart-group sequence:
 * start the group, work out the dirty bits, then either emit nodes or skip to the group end, and
 * finally register a lambda that re-invokes it with the original arguments.
 */
package unnamed;

/**
 * Карточка действий, её пункты и цвета по умолчанию.
 */
public abstract class ActionCardDefaults {
	/**
	 * Built from the container color LIGHT, two plain DARK entries and two DARK entries at 0.38
	 * alpha.
	 */
	public static final OptionColors DefaultColors;

	static {
		DynamicCompositionLocal themeLocal = ThemeLocals.LOCAL_THEME;
		long textColor = ColorValue.DARK;
		DefaultColors = new OptionColors(ColorValue.LIGHT, textColor, textColor, ColorValue.withAlpha(0.38F, textColor), ColorValue.withAlpha(0.38F, textColor));
	}

	public static final void ActionCard(
		OptionColors colors,
		UiModifier modifier,
		ColumnContent content,
		Composer composer, int changed) {
		UiModifier baseModifier = modifier;
		composer.startRestartGroup(-527864079);

		// Each parameter owns two bits: 4, 32 or 256 when the composer reports a change, and 2, 16
		// or 128 when it reports none. Bits the caller already set in a slot (6, 48, 384) are kept
		// as they are.
		int dirty;
		if ((changed & 6) == 0) {
			dirty = (composer.changed(colors) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}

		if ((changed & 48) == 0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}

		if ((changed & 384) == 0) {
			dirty |= composer.changedInstance(content) ? 256 : 128;
		}

		// 146 is 2|16|128, so the second argument is false only when all three parameters report
		// unchanged and bit 1 is clear.
		if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
			VerticalAlignment rowAlignment = OptionDefaults.ROW_ALIGNMENT;
			RoundedShape shadowShape = Shapes.rounded(4.0F);
			boolean clip = DpMath.compare(3.0F, 0.0F) > 0;
			long shadowColor = ShadowDefaults.COLOR;
			UiModifier cardModifier = ScrollModifiers.verticalScroll(
				PaddingModifiers.paddingSymmetric(
					ModifierOps.layer(Backgrounds.background(
						DpMath.compare(3.0F, 0.0F) <= 0 && !clip ? baseModifier : modifier.then(new ShadowModifier(shadowShape, clip, shadowColor, shadowColor)),
						colors.containerColor,
						BasicShapes.RECTANGLE)),
					0.0F, OptionDefaults.VERTICAL_PADDING, 1),
				ScrollModifiers.rememberScrollState(composer));
			int contentFlags = (dirty << 3) & 7168;
			ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, UiConstants.START, composer, 0);
			int compositionKey = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier columnModifier = ComposeUtils.materialize(composer, cardModifier);
			// The column node is emitted in a fixed order: start, then create or reuse the node,
			// then set the measure policy, local map, key hash and modifier. Only then does the
			// content run, and end(true) closes the node.
			composer.startNode();
			if (composer.inserting) {
				composer.createNode(LayoutNodes.CONSTRUCTOR);
			} else {
				composer.useNode();
			}
			NodeUpdates.set(UiConstants.SET_MEASURE_POLICY, composer, columnPolicy);
			NodeUpdates.set(UiConstants.SET_LOCAL_MAP, composer, localMap);
			Integer compositionKeyValue = compositionKey;
			NodeUpdates.set(UiConstants.SET_KEY_HASH, composer, compositionKeyValue);
			NodeUpdates.applyKeyHash(composer);
			NodeUpdates.set(UiConstants.SET_MODIFIER, composer, columnModifier);
			Integer contentChanged = contentFlags >> 6 & 112 | 6;
			content.invoke(ColumnScopeImpl.INSTANCE, composer, contentChanged);
			composer.end(true);
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdate scopeUpdate = composer.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.update = new RestartLambda(colors, modifier, content, changed, 6);
		}
	}

	public static final void ActionCardWithDefaults(
		UiModifier modifier,
		OptionColors colors,
		MenuContent content,
		Composer composer, int changed, int defaults) {
		composer.startRestartGroup(-625529233);

		int defaultModifier = defaults & 1;
		int dirty;
		if (defaultModifier != 0) {
			dirty = changed | 6;
		} else {
			dirty = (composer.changed(modifier) ? 4 : 2) | changed;
		}

		int defaultColors = defaults & 2;
		// Bit 2 of defaults does the same for colors in slot 48. The content slot is always
		// checked.
		dirty = (defaultColors != 0 ? dirty | 48 : dirty | (composer.changed(colors) ? 32 : 16))
			| (composer.changedInstance(content) ? 256 : 128);

		if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
			if (defaultModifier != 0) {
				modifier = EmptyModifier.INSTANCE;
			}
			if (defaultColors != 0) {
				colors = DefaultColors;
			}
			// Remaps the slots into ActionCard's layout: (dirty>>3)&14 moves colors into the first
			// slot, and (dirty<<3)&112 moves modifier into the second. 384 presets the content
			// slot. For example, modifier changed (4) and colors unchanged (16) gives 2|384|32 =
			// 418.
			ActionCard(colors, modifier, ComposableLambdas.remember(-250345048, new ContentLambda(content, 2, colors), composer), composer,
				(dirty >> 3) & 14 | 384 | (dirty << 3) & 112);
		} else {
			composer.skipToGroupEnd();
		}
		// The restart lambda gets the resolved modifier and colors together with the original
		// defaults mask.
		UiModifier finalModifier = modifier;
		OptionColors finalColors = colors;
		ScopeUpdate scopeUpdate = composer.endRestartGroup();
		if (scopeUpdate != null) {
			scopeUpdate.update = new RestartLambda(finalModifier, finalColors, content, changed, defaults);
		}
	}

	/**
	 * Пункт карточки с текстом и необязательной иконкой.
	 *
	 * @param text     Метка пункта
	 * @param enabled  Доступен ли пункт
	 * @param colors   Цвета пункта
	 * @param modifier Модификатор пункта
	 * @param icon     Иконка пункта или null
	 * @param onClick  Обработчик нажатия
	 */
	public static final void SelectableOption(
		String text,
		boolean enabled,
		OptionColors colors,
		UiModifier modifier,
		TernaryAction icon,
		Action onClick,
		Composer composer, int changed) {
		composer.startRestartGroup(-2001167027);

		// Six two-bit slots, masked by 6, 48, 384, 3072, 24576 and 196608, one each for text,
		// enabled, colors, modifier, icon and onClick.
		int dirty;
		if ((changed & 6) == 0) {
			dirty = (composer.changed(text) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}

		if ((changed & 48) == 0) {
			dirty |= composer.changedBoolean(enabled) ? 32 : 16;
		}

		if ((changed & 384) == 0) {
			dirty |= composer.changed(colors) ? 256 : 128;
		}

		if ((changed & 3072) == 0) {
			dirty |= composer.changed(modifier) ? 2048 : 1024;
		}

		if ((changed & 24576) == 0) {
			dirty |= composer.changedInstance(icon) ? 16384 : 8192;
		}

		if ((196608 & changed) == 0) {
			dirty |= composer.changedInstance(onClick) ? 131072 : 65536;
		}

		// 74899 covers bit 1 plus the "unchanged" bit of every slot, and 74898 is those
		// "unchanged" bits alone. So the body is skipped only when all six parameters are
		// unchanged.
		if (composer.shouldExecute(dirty & 1, (74899 & dirty) != 74898)) {
			VerticalAlignment rowAlignment = OptionDefaults.ROW_ALIGNMENT;
			float horizontalPadding = OptionDefaults.HORIZONTAL_PADDING;
			SpacedArrangement arrangement = new SpacedArrangement(horizontalPadding, true, new AlignmentLambda(28));
			// The click handler is rebuilt only when enabled (32) or onClick (131072) reported a
			// change, or the slot is still empty. Otherwise the remembered ClickLambda is reused.
			int invalidate = ((dirty & 112) == 32 ? 1 : 0) | ((458752 & dirty) == 131072 ? 1 : 0);
			Object rememberedValue = composer.rememberedValue();
			if (invalidate != 0 || rememberedValue == RememberMarkers.EMPTY) {
				rememberedValue = new ClickLambda(enabled, 0, onClick);
				composer.updateRememberedValue(rememberedValue);
			}
			// The row is clickable with enabled and text, fills the width, is constrained by
			// sizeIn(112, 48, 280, 48) and gets horizontal padding.
			UiModifier rowModifier = PaddingModifiers.paddingSymmetric(
				SizeModifiers.sizeIn(GraphicsUtils.clickable(modifier, enabled, text, (Action) rememberedValue, 12).then(SizeModifiers.FILL_WIDTH), 112.0F, 48.0F, 280.0F, 48.0F),
				horizontalPadding, 0.0F, 2);
			RowPolicy rowPolicy = RowLayouts.measurePolicy(arrangement, rowAlignment, composer, 54);
			int compositionKey = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier materializedRow = ComposeUtils.materialize(composer, rowModifier);
			composer.startNode();
			NodeConstructor nodeConstructor = LayoutNodes.CONSTRUCTOR;
			if (composer.inserting) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdater setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
			NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
			NodeUpdater setLocalMap = UiConstants.SET_LOCAL_MAP;
			NodeUpdates.set(setLocalMap, composer, localMap);
			Integer compositionKeyValue = compositionKey;
			NodeUpdater setKeyHash = UiConstants.SET_KEY_HASH;
			NodeUpdates.set(setKeyHash, composer, compositionKeyValue);
			NodeUpdates.applyKeyHash(composer);
			NodeUpdater setModifier = UiConstants.SET_MODIFIER;
			NodeUpdates.set(setModifier, composer, materializedRow);
			// Different replace-group keys for the no-icon and icon cases keep their slot contents
			// separate when icon switches between null and non-null.
			if (icon == null) {
				composer.startReplaceGroup(-1597947094);
				composer.end(false);
			} else {
				composer.startReplaceGroup(-1597947093);
				float iconPadding = OptionDefaults.ICON_PADDING;
				UiModifier iconModifier = SizeModifiers.sizeInWithDefaults(EmptyModifier.INSTANCE, iconPadding, 0.0F, iconPadding, iconPadding, 2);
				BoxPolicy boxPolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
				int iconCompositionKey = Long.hashCode(composer.compoundKeyHash);
				LocalMap iconLocalMap = composer.currentLocalMap();
				UiModifier materializedIcon = ComposeUtils.materialize(composer, iconModifier);
				composer.startNode();
				if (composer.inserting) {
					composer.createNode(nodeConstructor);
				} else {
					composer.useNode();
				}
				NodeUpdates.set(setMeasurePolicy, composer, boxPolicy);
				NodeUpdates.set(setLocalMap, composer, iconLocalMap);
				ComposeHelpers.setKeyHash(iconCompositionKey, composer, setKeyHash, composer);
				NodeUpdates.set(setModifier, composer, materializedIcon);
				// The disabled icon and text colors apply whenever enabled is false.
				long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
				icon.invoke(new ColorValue(iconColor), composer, 0);
				composer.end(true);
				composer.end(false);
			}
			long textColor = enabled ? colors.textColor : colors.disabledTextColor;
			int textAlign = OptionDefaults.TEXT_ALIGN;
			long fontSize = OptionDefaults.FONT_SIZE;
			FontWeightSpec fontWeight = OptionDefaults.FONT_WEIGHT;
			long lineHeight = OptionDefaults.LINE_HEIGHT;
			long letterSpacing = OptionDefaults.LETTER_SPACING;
			TextStyleSpec textStyle = new TextStyleSpec(
				textColor,
				fontSize,
				fontWeight,
				letterSpacing,
				textAlign,
				lineHeight,
				16613240
			);
			// Weight 1 makes the text take the row width left after the icon. dirty & 14 passes
			// the text slot through.
			BasicTexts.text(text, new WeightModifier(1.0F, true), textStyle, 0, false, 1, 0, composer, dirty & 14 | 1572864, 952);
			composer.end(true);
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdate scopeUpdate = composer.endRestartGroup();
		if (scopeUpdate != null) {
			// The restart lambda captures the original arguments and the caller's changed flags,
			// so recomposition reruns the whole option.
			scopeUpdate.update = new OptionRestartLambda(text, enabled, colors, modifier, icon, onClick, changed);
		}
	}
}
