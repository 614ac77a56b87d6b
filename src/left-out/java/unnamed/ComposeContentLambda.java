/*
 * Draws small pieces of Compose user interface and evaluates HTTP retry checks, choosing the
 * branch by the caseId fixed when the instance is built. Every call to invoke receives three
 * untyped arguments and casts them to the types that branch expects. Cases 0 through 25 draw into
 * the Composer given as the second argument, driven by the change bits in the third, and return
 * Unit. Cases 26 and 27 and the default branch pass their arguments to HttpRequestRetryConfig and
 * return the boxed boolean. No state is shared between calls except the static icon fields that
 * cases 4, 19 and 25 fill on first use.
 */
package unnamed;

import com.priteza.tempovpn.R;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

/* Grouped content lambdas selected by caseId; cases 26 and above are HTTP retry predicates. */
public final class ComposeContentLambda implements TernaryAction {
    /**
     * Chooses the branch that invoke runs; it is final, so one instance always behaves the same.
     * Values 0 to 27 each have their own case, and any other value, such as 28 or -1, falls to the
     * default branch.
     */
    public final int caseId;

    public ComposeContentLambda(int caseId) {
        this.caseId = caseId;
    }

    /**
     * Dispatches on caseId and casts the three arguments to that case's types, so the caller must
     * pair each caseId with matching arguments or a ClassCastException is thrown. In the drawing
     * cases the third argument is unboxed from Integer, so passing null there throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Holds the result of the HTTP branches so that each of them can box it with
        // Boolean.valueOf.
        boolean c;
        switch (this.caseId) {
            case 0:
                DividerStyle item = (DividerStyle) first;
                Composer $composer = (Composer) second;
                int $changed = (Integer) third;
                // Adds to the caller's bits only when neither the 2 nor the 4 bit is set. For
                // example, with $changed = 0 and a changed item it becomes 4, and with an
                // unchanged item it becomes 2. A caller value such as 18 already has the 2 bit
                // set, so it is kept as is.
                if (($changed & 6) == 0) {
                    $changed |= $composer.changed(item) ? 4 : 2;
                }
                // The second argument is true unless the masked bits equal 18. From the worked
                // values: 4 & 19 = 4 and 2 & 19 = 2, so both give true, while 18 & 19 = 18 gives
                // false, and the group is then skipped.
                if ($composer.shouldRender($changed & 1, ($changed & 19) != 18)) {
                    // Builds a full-width bar with symmetric vertical padding, then fixes its
                    // height, so the divider's thickness comes only from Defaults2.HEIGHT and not
                    // from any content.
                    ColorScheme modifier = PaddingModifier.height(Paddings.symmetric(Dimens.EMPTY, 0.0f, Defaults2.VERTICAL_PADDING, 1).then(PaddingModifier.FILL_WIDTH), Defaults2.HEIGHT);
                    // Draws the bar as an empty box filled with the item's own color on a
                    // rectangle shape, so each DividerStyle passed in decides the color.
                    Boxes.box(AnimationFactory.background(modifier, item.color, Shapes.RECTANGLE), $composer, 0);
                } else {
                    // Taken when shouldRender returns false, so the composer reuses the earlier
                    // output of this group instead of drawing again.
                    $composer.skipToGroupEnd();
                }
                // Every drawing case returns Unit.INSTANCE, while only the HTTP branches return a
                // Boolean.
                return Unit.INSTANCE;
            case 1:
                ColumnItemScope item$iv = (ColumnItemScope) first;
                Composer $composer2 = (Composer) second;
                int $changed2 = (Integer) third;
                // Unlike case 0, the scope argument is never passed to changed, so only the
                // caller's bits decide. With $changed2 = 16, 16 & 17 = 16 and false is passed, and
                // with 0 it is true.
                if ($composer2.shouldRender($changed2 & 1, ($changed2 & 17) != 16)) {
                    // The outer column fills the width and has 24 of padding on every side around
                    // the ring, the spacer and both texts.
                    ColorScheme modifier$iv = Paddings.all(PaddingModifier.FILL_WIDTH, 24.0f);
                    HorizontalAlignment center = WindowInsetsHelper.CENTER_Y;
                    ColumnPolicy columnPolicy = Columns.measurePolicy(SharedDefaults.CENTER_ARRANGEMENT, center, $composer2, 54);
                    // Long.hashCode folds the 64-bit key into an int by XOR-ing its high and low
                    // halves, so a key of 0x1_0000_0002 becomes 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode($composer2.compoundKeyHash);
                    // The locals and the materialized modifier are read before startReusableNode,
                    // so they describe the current position and are then written into the node
                    // that follows.
                    LocalMap rememberedCoroutineScope = $composer2.currentLocals();
                    ColorScheme layout = FontFileLoader.materialize($composer2, modifier$iv);
                    $composer2.startReusableNode();
                    // When the composer is inserting, a new layout node is created. Otherwise the
                    // existing node at this position is reused, so the same setter calls below
                    // then update it in place.
                    if ($composer2.inserting) {
                        $composer2.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        $composer2.useNode();
                    }
                    // The four setters are kept in locals because the inner box node below writes
                    // through the same ones. The order used here is measure policy, locals, key
                    // hash, key update and then modifier.
                    NodeSetter setMeasurePolicy = WindowInsetsHelper.ZERO_INSET_17;
                    NodeUpdater.set(setMeasurePolicy, $composer2, columnPolicy);
                    NodeSetter setLocals = WindowInsetsHelper.ZERO_INSET_16;
                    NodeUpdater.set(setLocals, $composer2, rememberedCoroutineScope);
                    NodeSetter setKeyHash = WindowInsetsHelper.ZERO_INSET_18;
                    NodeUpdater.set(setKeyHash, $composer2, Integer.valueOf(compositeKeyHash));
                    // Runs after the key hash is set and before the modifier is set, the same
                    // order that the inner node keeps.
                    NodeUpdater.finishKeyUpdate($composer2);
                    NodeSetter setModifier = WindowInsetsHelper.ZERO_INSET_15;
                    NodeUpdater.set(setModifier, $composer2, layout);
                    // A 72-by-72 circle tinted with the accent at 0.15 alpha acts as the ring
                    // behind the spinner and icon.
                    ColorScheme ad_modal_icon_ring = PaddingModifier.size(Dimens.EMPTY, 72.0f);
                    // The one accent value tints the ring, the progress indicator and the icon, so
                    // changing it recolors all three together.
                    long accent = BrandColors.ACCENT;
                    ColorScheme ringBackground = AnimationFactory.background(ad_modal_icon_ring, ColorPalette.withAlpha(0.15f, accent), RoundShapes.CIRCLE);
                    // Opens a second node nested in the column. It uses a box policy aligned to
                    // WindowInsetsHelper.CENTER, so the 54 spinner and the 24 icon sit over each
                    // other inside the 72 ring.
                    LayoutPolicy boxPolicy = Boxes.measurePolicy(WindowInsetsHelper.CENTER, false);
                    int compositeKeyHash2 = Long.hashCode($composer2.compoundKeyHash);
                    LocalMap rememberedCoroutineScope2 = $composer2.currentLocals();
                    ColorScheme support_icon = FontFileLoader.materialize($composer2, ringBackground);
                    $composer2.startReusableNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, $composer2, boxPolicy);
                    NodeUpdater.set(setLocals, $composer2, rememberedCoroutineScope2);
                    // Gives ComposeHelpers.setCompositeKey the inner node's hash together with the
                    // same key setter used at the outer node, in place of the separate set and
                    // finishKeyUpdate calls above.
                    ComposeHelpers.setCompositeKey(compositeKeyHash2, $composer2, setKeyHash, $composer2);
                    NodeUpdater.set(setModifier, $composer2, support_icon);
                    ProgressIndicators.circular(PaddingModifier.size(Dimens.EMPTY, 54.0f), accent, 3.0f, 0L, 0, 0.0f, $composer2, 390, 56);
                    IconView.icon(FontFileLoader.adIcon(), null, PaddingModifier.size(Dimens.EMPTY, 24.0f), accent, $composer2, 432, 0);
                    // Closes the inner box node. The later end(true) closes the outer column, so
                    // the two calls must stay paired with the two startReusableNode calls, or
                    // later groups will be read against the wrong node.
                    $composer2.end(true);
                    // A 20-high spacer separates the ring from the loading text under it.
                    IoUtils.spacer($composer2, PaddingModifier.height(Dimens.EMPTY, 20.0f));
                    String ad_loading = StringResources.get(R.string.ad_loading, $composer2);
                    CompositionKey typography = TypographyLocal.LOCAL;
                    // Reads the body style from the composition local for typography. It is cast
                    // to TextStyles, so whatever is provided under that key must be of that type.
                    Hashable s4 = ((TextStyles) $composer2.consume(typography)).body;
                    FontWeights bodyMedium = FontWeights.SEMI_BOLD;
                    CompositionKey ad_various = ColorsLocal.LOCAL;
                    // The loading text uses the secondary text color from the color composition
                    // local and a semibold weight. The trailing integers change together with
                    // which optional arguments are given, as comparing cases 5 and 7 shows, so
                    // changing an argument means keeping them in step.
                    Texts.text(ad_loading, null, ((AppColors) $composer2.consume(ad_various)).textSecondary, 0L, bodyMedium, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, s4, $composer2, 1572864, 0, 129978);
                    // Fetches the please_wait text through ComposeHelpers.spacedString, which also
                    // receives the empty modifier and the 8.0f value. The result is drawn below in
                    // the caption style.
                    String please_wait = ComposeHelpers.spacedString(Dimens.EMPTY, 8.0f, $composer2, R.string.please_wait, $composer2);
                    Hashable bodyMedium2 = ((TextStyles) $composer2.consume(typography)).caption;
                    Texts.text(please_wait, null, ((AppColors) $composer2.consume(ad_various)).textTertiary, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyMedium2, $composer2, 0, 0, 130042);
                    // Closes the outer column opened before the ring, which ends the node tree
                    // this case built.
                    $composer2.end(true);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ListItemScope $this$item = (ListItemScope) first;
                Composer $composer3 = (Composer) second;
                int $changed3 = (Integer) third;
                if ($composer3.shouldRender($changed3 & 1, ($changed3 & 17) != 16)) {
                    // The footer uses white at 0.42 alpha at a fixed 12 sp, rather than colors or
                    // styles from the composition locals.
                    long footerColor = ColorPalette.withAlpha(0.42f, ColorPalette.WHITE);
                    long footerSize = Units.sp(12);
                    // Draws one fixed footer string across the full width, padded 12 above and 4
                    // below.
                    Texts.text("© 2026 ExampleApp. All rights reserved.", Paddings.edges(PaddingModifier.FILL_WIDTH, 0.0f, 12.0f, 0.0f, 4.0f, 5), footerColor, footerSize, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, $composer3, 25014, 0, 261096);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ComposableBlock item2 = (ComposableBlock) first;
                Composer $composer4 = (Composer) second;
                int $changed4 = (Integer) third;
                // Works like case 0 but checks the block with changedInstance, so the result rests
                // on whether it is the same instance.
                if (($changed4 & 6) == 0) {
                    $changed4 |= $composer4.changedInstance(item2) ? 4 : 2;
                }
                if ($composer4.shouldRender($changed4 & 1, ($changed4 & 19) != 18)) {
                    // Runs the passed block inside this group. It passes on $changed4 & 14, which
                    // keeps only the bits worth 2, 4 and 8, so a value of 21 becomes 4.
                    item2.invoke($composer4, Integer.valueOf($changed4 & 14));
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                RowItemScope item$iv2 = (RowItemScope) first;
                Composer $composer5 = (Composer) second;
                int $changed5 = (Integer) third;
                if ($composer5.shouldRender($changed5 & 1, ($changed5 & 17) != 16)) {
                    // The send icon is built only on the first call, when the static field is
                    // still null, and stored there so later calls reuse the same ImageVector.
                    ImageVector ic_send = IconCache.sendIcon;
                    if (ic_send == null) {
                        // Names the vector and gives it a 24-by-24 size and viewport, which the
                        // path coordinates below are written against.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = PathDefaults.FILL_TYPE;
                        SolidBrush fill = new SolidBrush(ColorPalette.BLACK);
                        ArrayList nodes = new ArrayList<>(32);
                        // Tracing the path: it goes from (2.01,21) to (23,12) and to (2.01,3),
                        // then to (2,10), then relatively to (17,12) and to (2,14), and then
                        // closes back to the start.
                        nodes.add(new MoveTo(2.01f, 21.0f));
                        nodes.add(new LineTo(23.0f, 12.0f));
                        nodes.add(new LineTo(2.01f, 3.0f));
                        nodes.add(new LineTo(2.0f, 10.0f));
                        nodes.add(new RelativeLineTo(15.0f, 2.0f));
                        nodes.add(new RelativeLineTo(-15.0f, 2.0f));
                        nodes.add(PathNodes.CLOSE);
                        // Adds the node list as one path with the black solid fill built above,
                        // and build() then freezes the result into the cached icon.
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        ic_send = builder.build();
                        IconCache.sendIcon = ic_send;
                    }
                    // Draws the icon at 20 by 20 with 0L as its color, then an 8-wide spacer, then
                    // the button text at 16 sp semibold, all in one row.
                    IconView.icon(ic_send, null, PaddingModifier.size(Dimens.EMPTY, 20.0f), 0L, $composer5, 432, 8);
                    IoUtils.spacer($composer5, PaddingModifier.width(Dimens.EMPTY, 8.0f));
                    String contact_send_email_button = StringResources.get(R.string.contact_send_email_button, $composer5);
                    FontWeights bodyMedium3 = FontWeights.SEMI_BOLD;
                    Texts.text(contact_send_email_button, null, 0L, Units.sp(16), bodyMedium3, null, 0L, null, 0L, 0, false, 0, 0, null, $composer5, 1597440, 0, 262062);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                RowItemScope item3 = (RowItemScope) first;
                Composer $composer6 = (Composer) second;
                int $changed6 = (Integer) third;
                if ($composer6.shouldRender($changed6 & 1, ($changed6 & 17) != 16)) {
                    // Cases 5, 6, 10 and 20 have identical bodies that draw the ok string with
                    // every optional argument left at its default.
                    Texts.text(StringResources.get(R.string.ok, $composer6), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer6, 0, 0, 262142);
                } else {
                    $composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                RowItemScope item4 = (RowItemScope) first;
                Composer $composer7 = (Composer) second;
                int $changed7 = (Integer) third;
                if ($composer7.shouldRender($changed7 & 1, ($changed7 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.ok, $composer7), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer7, 0, 0, 262142);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                RowItemScope item5 = (RowItemScope) first;
                Composer $composer8 = (Composer) second;
                int $changed8 = (Integer) third;
                if ($composer8.shouldRender($changed8 & 1, ($changed8 & 17) != 16)) {
                    // Same as case 5 but semibold. The trailing integers differ from case 5 along
                    // with the added weight argument.
                    Texts.text(StringResources.get(R.string.ok, $composer8), null, 0L, 0L, FontWeights.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, $composer8, 1572864, 0, 262078);
                } else {
                    $composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                RowItemScope item6 = (RowItemScope) first;
                Composer $composer9 = (Composer) second;
                int $changed9 = (Integer) third;
                if ($composer9.shouldRender($changed9 & 1, ($changed9 & 17) != 16)) {
                    // Cases 8, 9 and 11 are identical and draw the cancel string with default
                    // styling.
                    Texts.text(StringResources.get(R.string.cancel, $composer9), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer9, 0, 0, 262142);
                } else {
                    $composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                RowItemScope item7 = (RowItemScope) first;
                Composer $composer10 = (Composer) second;
                int $changed10 = (Integer) third;
                if ($composer10.shouldRender($changed10 & 1, ($changed10 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.cancel, $composer10), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer10, 0, 0, 262142);
                } else {
                    $composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                RowItemScope item8 = (RowItemScope) first;
                Composer $composer11 = (Composer) second;
                int $changed11 = (Integer) third;
                if ($composer11.shouldRender($changed11 & 1, ($changed11 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.ok, $composer11), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer11, 0, 0, 262142);
                } else {
                    $composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                RowItemScope item9 = (RowItemScope) first;
                Composer $composer12 = (Composer) second;
                int $changed12 = (Integer) third;
                if ($composer12.shouldRender($changed12 & 1, ($changed12 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.cancel, $composer12), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer12, 0, 0, 262142);
                } else {
                    $composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                RowItemScope item10 = (RowItemScope) first;
                Composer $composer13 = (Composer) second;
                int $changed13 = (Integer) third;
                if ($composer13.shouldRender($changed13 & 1, ($changed13 & 17) != 16)) {
                    String premium_reward_dialog_button_cancel = StringResources.get(R.string.premium_reward_dialog_button_cancel, $composer13);
                    // The cancel label uses the labelSmall style and the tertiary text color, both
                    // read from composition locals, with a semibold weight.
                    Hashable xSmallSemibold = ((TextStyles) $composer13.consume(TypographyLocal.LOCAL)).labelSmall;
                    FontWeights labelLarge8 = FontWeights.SEMI_BOLD;
                    Texts.text(premium_reward_dialog_button_cancel, null, ((AppColors) $composer13.consume(ColorsLocal.LOCAL)).textTertiary, 0L, labelLarge8, null, 0L, null, 0L, 0, false, 0, 0, xSmallSemibold, $composer13, 1572864, 0, 131002);
                } else {
                    $composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                RowItemScope item11 = (RowItemScope) first;
                Composer $composer14 = (Composer) second;
                int $changed14 = (Integer) third;
                if ($composer14.shouldRender($changed14 & 1, ($changed14 & 17) != 16)) {
                    String premium_reward_dialog_button_confirm = StringResources.get(R.string.premium_reward_dialog_button_confirm, $composer14);
                    Hashable xSmallSemibold2 = ((TextStyles) $composer14.consume(TypographyLocal.LOCAL)).labelSmall;
                    FontWeights labelLarge9 = FontWeights.SEMI_BOLD;
                    // The confirm label is drawn in fixed white rather than a theme color, in the
                    // same labelSmall semibold style as case 12.
                    Texts.text(premium_reward_dialog_button_confirm, null, ColorPalette.WHITE, 0L, labelLarge9, null, 0L, null, 0L, 0, false, 0, 0, xSmallSemibold2, $composer14, 1573248, 0, 131002);
                } else {
                    $composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                RowItemScope item12 = (RowItemScope) first;
                Composer $composer15 = (Composer) second;
                int $changed15 = (Integer) third;
                // Only the skip path does anything here. When shouldRender returns true this case
                // draws no content and just returns Unit.
                if (!$composer15.shouldRender($changed15 & 1, ($changed15 & 17) != 16)) {
                    $composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                RowItemScope item13 = (RowItemScope) first;
                Composer $composer16 = (Composer) second;
                int $changed16 = (Integer) third;
                if ($composer16.shouldRender($changed16 & 1, ($changed16 & 17) != 16)) {
                    // Cases 15, 16 and 17 each draw one string in medium weight with otherwise
                    // default styling.
                    Texts.text(StringResources.get(R.string.ok, $composer16), null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0, false, 0, 0, null, $composer16, 1572864, 0, 262078);
                } else {
                    $composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                RowItemScope item14 = (RowItemScope) first;
                Composer $composer17 = (Composer) second;
                int $changed17 = (Integer) third;
                if ($composer17.shouldRender($changed17 & 1, ($changed17 & 17) != 16)) {
                    String update_version_button_google_play = StringResources.get(R.string.update_version_button_google_play, $composer17);
                    Texts.text(update_version_button_google_play, null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0, false, 0, 0, null, $composer17, 1572864, 0, 262078);
                } else {
                    $composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                RowItemScope item15 = (RowItemScope) first;
                Composer $composer18 = (Composer) second;
                int $changed18 = (Integer) third;
                if ($composer18.shouldRender($changed18 & 1, ($changed18 & 17) != 16)) {
                    String update_version_button_website = StringResources.get(R.string.update_version_button_website, $composer18);
                    Texts.text(update_version_button_website, null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0, false, 0, 0, null, $composer18, 1572864, 0, 262078);
                } else {
                    $composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                RowItemScope item16 = (RowItemScope) first;
                Composer $composer19 = (Composer) second;
                int $changed19 = (Integer) third;
                if ($composer19.shouldRender($changed19 & 1, ($changed19 & 17) != 16)) {
                    String update_version_button_skip = StringResources.get(R.string.update_version_button_skip, $composer19);
                    // The skip label takes the theme's secondary text color and lowers it to 0.6
                    // alpha, and uses the bodySmall style.
                    long color_text_secondary3 = ((AppColors) $composer19.consume(ColorsLocal.LOCAL)).textSecondary;
                    Hashable bodyMedium4 = ((TextStyles) $composer19.consume(TypographyLocal.LOCAL)).bodySmall;
                    Texts.text(update_version_button_skip, null, ColorPalette.withAlpha(0.6f, color_text_secondary3), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium4, $composer19, 0, 0, 131066);
                } else {
                    $composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                RowItemScope item17 = (RowItemScope) first;
                Composer $composer20 = (Composer) second;
                int $changed20 = (Integer) third;
                if ($composer20.shouldRender($changed20 & 1, ($changed20 & 17) != 16)) {
                    VerticalAlignment center$iv2 = WindowInsetsHelper.CENTER_X;
                    // Lays out its children in a row spaced 8 apart and aligned with
                    // WindowInsetsHelper.CENTER_X. The row node is emitted by hand with the same
                    // setter order as case 1.
                    RowPolicy flowMeasurePolicy = Rows.measurePolicy(new SpacedArrangement(8.0f, true, new AlignmentLambda(28)), center$iv2, $composer20, 54);
                    int compositeKeyHash3 = Long.hashCode($composer20.compoundKeyHash);
                    LocalMap rememberedCoroutineScope3 = $composer20.currentLocals();
                    // Materializes the empty modifier, so the row takes no size, padding or
                    // background of its own.
                    ColorScheme layout2 = FontFileLoader.materialize($composer20, Dimens.EMPTY);
                    $composer20.startReusableNode();
                    if ($composer20.inserting) {
                        $composer20.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        $composer20.useNode();
                    }
                    NodeUpdater.set(WindowInsetsHelper.ZERO_INSET_17, $composer20, flowMeasurePolicy);
                    NodeUpdater.set(WindowInsetsHelper.ZERO_INSET_16, $composer20, rememberedCoroutineScope3);
                    NodeUpdater.set(WindowInsetsHelper.ZERO_INSET_18, $composer20, Integer.valueOf(compositeKeyHash3));
                    NodeUpdater.finishKeyUpdate($composer20);
                    NodeUpdater.set(WindowInsetsHelper.ZERO_INSET_15, $composer20, layout2);
                    // The download icon is cached in a static field the same way as the send icon
                    // in case 4: it is built once when the field is null and then reused.
                    ImageVector ic_file_download = SharedDefaults.fileDownloadIcon;
                    if (ic_file_download == null) {
                        ImageVectorBuilder builder2 = new ImageVectorBuilder("Outlined.FileDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = PathDefaults.FILL_TYPE;
                        SolidBrush fill2 = new SolidBrush(ColorPalette.BLACK);
                        PathBuilder path = new PathBuilder(20);
                        // The first subpath traces a tray. It runs from (18,15) down to (18,18),
                        // across to (6,18), up to (6,15), out to (4,15), down to (4,18), curves to
                        // (6,20), along to (18,20), curves to (20,18) and up to (20,15), then back
                        // to (18,15).
                        path.moveTo(18.0f, 15.0f);
                        path.verticalLineToRelative(3.0f);
                        path.horizontalLineTo(6.0f);
                        path.verticalLineToRelative(-3.0f);
                        path.horizontalLineTo(4.0f);
                        path.verticalLineToRelative(3.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.verticalLineToRelative(-3.0f);
                        path.horizontalLineTo(18.0f);
                        path.close();
                        // The second subpath traces the arrow. It runs from (17,11) to
                        // (15.59,9.59) and (13,12.17), up to (13,4), left to (11,4), down to
                        // (11,12.17), out to (8.41,9.59) and (7,11), then to the tip at (12,16)
                        // and back to (17,11).
                        path.moveTo(17.0f, 11.0f);
                        path.lineToRelative(-1.41f, -1.41f);
                        path.lineTo(13.0f, 12.17f);
                        path.verticalLineTo(4.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(8.17f);
                        path.lineTo(8.41f, 9.59f);
                        path.lineTo(7.0f, 11.0f);
                        path.lineToRelative(5.0f, 5.0f);
                        path.lineTo(17.0f, 11.0f);
                        path.close();
                        // The builder's node list is cast to ArrayList to match what addPath
                        // accepts.
                        ImageVectorBuilder.addPath(builder2, (ArrayList) path.nodes, fill2);
                        ic_file_download = builder2.build();
                        SharedDefaults.fileDownloadIcon = ic_file_download;
                    }
                    IconView.icon(ic_file_download, null, PaddingModifier.size(Dimens.EMPTY, 18.0f), 0L, $composer20, 432, 8);
                    String windows_redeem_card_button = StringResources.get(R.string.windows_redeem_card_button, $composer20);
                    FontWeights labelMedium = FontWeights.SEMI_BOLD;
                    Texts.text(windows_redeem_card_button, null, 0L, Units.sp(14), labelMedium, null, 0L, null, 0L, 0, false, 0, 0, null, $composer20, 1597440, 0, 262062);
                    // Closes the row node opened above, after the icon and the label have been
                    // added as its children.
                    $composer20.end(true);
                } else {
                    $composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                RowItemScope item18 = (RowItemScope) first;
                Composer $composer21 = (Composer) second;
                int $changed21 = (Integer) third;
                if ($composer21.shouldRender($changed21 & 1, ($changed21 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.ok, $composer21), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer21, 0, 0, 262142);
                } else {
                    $composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                RowItemScope item19 = (RowItemScope) first;
                Composer $composer22 = (Composer) second;
                int $changed22 = (Integer) third;
                if ($composer22.shouldRender($changed22 & 1, ($changed22 & 17) != 16)) {
                    // Cases 21, 22 and 23 each draw one string with default styling, for confirm,
                    // copy and cancel.
                    Texts.text(StringResources.get(R.string.windows_download_dialog_confirm, $composer22), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer22, 0, 0, 262142);
                } else {
                    $composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                RowItemScope item20 = (RowItemScope) first;
                Composer $composer23 = (Composer) second;
                int $changed23 = (Integer) third;
                if ($composer23.shouldRender($changed23 & 1, ($changed23 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.windows_download_dialog_copy, $composer23), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer23, 0, 0, 262142);
                } else {
                    $composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                RowItemScope item21 = (RowItemScope) first;
                Composer $composer24 = (Composer) second;
                int $changed24 = (Integer) third;
                if ($composer24.shouldRender($changed24 & 1, ($changed24 & 17) != 16)) {
                    Texts.text(StringResources.get(R.string.windows_download_dialog_cancel, $composer24), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer24, 0, 0, 262142);
                } else {
                    $composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                RowItemScope item22 = (RowItemScope) first;
                Composer $composer25 = (Composer) second;
                int $changed25 = (Integer) third;
                if ($composer25.shouldRender($changed25 & 1, ($changed25 & 17) != 16)) {
                    // Upper-casing with Locale.US keeps the result the same on every device. A
                    // default locale such as Turkish would map i to a dotted capital.
                    String upperCase = StringResources.get(R.string.contact_copy, $composer25).toUpperCase(Locale.US);
                    Texts.text(upperCase, null, 0L, 0L, FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, $composer25, 1572864, 0, 262078);
                } else {
                    $composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                RowItemScope item23 = (RowItemScope) first;
                Composer $composer26 = (Composer) second;
                int $changed26 = (Integer) third;
                if ($composer26.shouldRender($changed26 & 1, ($changed26 & 17) != 16)) {
                    // The copy icon is cached like the others, here in a static field on Units.
                    ImageVector ic_copy = Units.contentCopyIcon;
                    if (ic_copy == null) {
                        ImageVectorBuilder builder3 = new ImageVectorBuilder("Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = PathDefaults.FILL_TYPE;
                        SolidBrush fill3 = new SolidBrush(ColorPalette.BLACK);
                        PathBuilder path2 = new PathBuilder(20);
                        // The first subpath is the back sheet outline. It runs from (16,1) to
                        // (4,1), curves to (2,3), goes down to (2,17), right to (4,17), up to
                        // (4,3), across to (16,3) and back to (16,1).
                        path2.moveTo(16.0f, 1.0f);
                        path2.lineTo(4.0f, 1.0f);
                        path2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path2.verticalLineToRelative(14.0f);
                        path2.horizontalLineToRelative(2.0f);
                        path2.lineTo(4.0f, 3.0f);
                        path2.horizontalLineToRelative(12.0f);
                        path2.lineTo(16.0f, 1.0f);
                        path2.close();
                        // The second subpath is the front sheet's rounded outer edge, from (8,5)
                        // to (21,23) with 2-unit corner curves. The third subpath traces the inner
                        // rectangle from x 8 to 19 and y 7 to 21 inside it.
                        path2.moveTo(19.0f, 5.0f);
                        path2.lineTo(8.0f, 5.0f);
                        path2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path2.verticalLineToRelative(14.0f);
                        path2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path2.horizontalLineToRelative(11.0f);
                        path2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path2.lineTo(21.0f, 7.0f);
                        path2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path2.close();
                        path2.moveTo(19.0f, 21.0f);
                        path2.lineTo(8.0f, 21.0f);
                        path2.lineTo(8.0f, 7.0f);
                        path2.horizontalLineToRelative(11.0f);
                        path2.verticalLineToRelative(14.0f);
                        path2.close();
                        ImageVectorBuilder.addPath(builder3, (ArrayList) path2.nodes, fill3);
                        ic_copy = builder3.build();
                        Units.contentCopyIcon = ic_copy;
                    }
                    // Draws the icon at 18, then an 8-wide spacer, then the upper-cased copy label
                    // in bold.
                    IconView.icon(ic_copy, null, PaddingModifier.size(Dimens.EMPTY, 18.0f), 0L, $composer26, 432, 8);
                    IoUtils.spacer($composer26, PaddingModifier.width(Dimens.EMPTY, 8.0f));
                    String upperCase2 = StringResources.get(R.string.windows_redeem_copy_button, $composer26).toUpperCase(Locale.US);
                    Texts.text(upperCase2, null, 0L, 0L, FontWeights.BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, $composer26, 1572864, 0, 262078);
                } else {
                    $composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                // Passes the context, request and response to HttpRequestRetryConfig.c and boxes
                // the result, so callers of this case get a Boolean, not Unit.
                c = HttpRequestRetryConfig.c((HttpRetryShouldRetryContext) first, (HttpRequest) second, (HttpResponse) third);
                return Boolean.valueOf(c);
            case 27:
                // The only branch whose second argument is an HttpRequestBuilder and whose third
                // is a Throwable. Its result is boxed the same way.
                c = HttpRequestRetryConfig.b((HttpRetryShouldRetryContext) first, (HttpRequestBuilder) second, (Throwable) third);
                return Boolean.valueOf(c);
            default:
                // Reached for any caseId outside 0 to 27, and it expects the same argument types
                // as case 26.
                c = HttpRequestRetryConfig.h((HttpRetryShouldRetryContext) first, (HttpRequest) second, (HttpResponse) third);
                return Boolean.valueOf(c);
        }
    }
}
