/*
 * Draws a feature card inside a column scope. The card is a rounded, bordered box whose gradient
 * starts from the fast-feature colour at 14% alpha, and it holds a column with a title and four
 * feature rows. The four colour fields are set at construction and only read during invoke, which
 * emits nodes through the Composer passed as p2 and always returns Unit. The fast colour serves
 * both the gradient and the fast row, and the free colour serves both the free and reliable rows.
 */
package unnamed;

import com.priteza.tempovpn.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AboutFeaturesContent implements TernaryAction {
    public final long fastFeatureColor;
    public final long borderColor;
    public final long freeFeatureColor;
    public final long secureFeatureColor;

    public AboutFeaturesContent(long fastFeatureColor, long borderColor, long freeFeatureColor, long secureFeatureColor) {
        this.fastFeatureColor = fastFeatureColor;
        this.borderColor = borderColor;
        this.freeFeatureColor = freeFeatureColor;
        this.secureFeatureColor = secureFeatureColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The arguments arrive untyped. The casts throw ClassCastException, and unboxing p3 throws
        // NullPointerException, when a caller passes other types or a null flag.
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;

        Intrinsics.checkNotNullParameter(scope, "$this$null");
        // The changed flags decide whether anything is drawn. (changed & 0x11) != 16 is false only
        // when bit 4 is set and bit 0 is clear: changed = 16 gives 16 and false, while 17 gives 17
        // and true. When the check fails, the whole card is skipped and composer.Q() runs instead.
        if (composer.N(changed & 1, (changed & 0x11) != 16)) {
            ModifierElement base = PaddingModifier.a;
            ColorPalette[] gradientColors = new ColorPalette[2];
            long fastColor = this.fastFeatureColor;
            // The first gradient stop is fastFeatureColor with alpha set to 0.14, and the second
            // stop is ColorPalette.g.
            long tintedColor = ColorPalette.withAlpha(0.14F, fastColor);
            gradientColors[0] = new ColorPalette(tintedColor);
            long endColor = ColorPalette.g;
            gradientColors[1] = new ColorPalette(endColor);
            List colorList = Flows.listOf(gradientColors);
            Modifier background = AnimationFactory.animate(base, new GradientSpec(colorList, 9205357640488583168L, 700.0F), SizeUtils.dp(20.0F), 4);
            // The border uses its own 20dp rounded shape, matching the background radius, with
            // width 1.0F in borderColor. Padding of 20.0F is then applied to that bordered chain.
            RoundedShape borderShape = SizeUtils.dp(20.0F);
            Modifier fastGradient = Modifiers.padded(TextFieldImpl.withBorder(background, 1.0F, this.borderColor, borderShape), 20.0F);
            LayoutPolicy boxPolicy = BoxPolicies.d(WindowInsetsHelper.TOP_START, false);
            // Node setup follows a fixed order. The key hash and locals are read and the modifier
            // is materialized before startReusableNode. After the composer.S branch, the policy,
            // locals, key hash and modifier setters run. The column below repeats the same
            // sequence.
            int boxKeyHash = Long.hashCode(composer.T);
            LocalValueMap boxLocals = composer.l();
            Modifier boxModifier = FontFileLoader.materialize(composer, fastGradient);
            LayoutNodes.Do.getClass();
            composer.startReusableNode();
            boolean inserting = composer.S;
            NodeConstructor nodeFactory = NodeFactories.S;
            // composer.S chooses between handing nodeFactory to k and calling h0. Both branches
            // continue into the same setter calls.
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            NodeSetter setPolicy = WindowInsetsHelper.D;
            Updaters.set(setPolicy, composer, boxPolicy);
            NodeSetter setLocals = WindowInsetsHelper.C;
            Updaters.set(setLocals, composer, boxLocals);
            Integer boxKey = boxKeyHash;
            NodeSetter setKeyHash = WindowInsetsHelper.E;
            Updaters.set(setKeyHash, composer, boxKey);
            Updaters.K(composer);
            NodeSetter setModifier = WindowInsetsHelper.B;
            Updaters.set(setModifier, composer, boxModifier);
            // The column gets a RowSpec built with 12.0F and the WindowInsetsHelper.n argument.
            // Its modifier is Dimens.a rather than the gradient chain, so the card styling lives
            // only on the box.
            ColumnPolicy columnPolicy = RowLayouts.a(new RowSpec(12.0F, true, new VerticalAlignment(28)), WindowInsetsHelper.n, composer, 6);
            int columnKeyHash = Long.hashCode(composer.T);
            LocalValueMap columnLocals = composer.l();
            Modifier columnModifier = FontFileLoader.materialize(composer, Dimens.a);
            composer.startReusableNode();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            Updaters.set(setPolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            NodeUpdates.t(columnKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, columnModifier);
            String title = Strings.stringResource(R.string.about_features_title, composer);
            TypographyHolder typography = (TypographyHolder) composer.consume(LocalTypography.a);
            FontWeight weight = FontWeight.DEFAULT;
            // The title uses ColorPalette.d at 22sp with FontWeight.DEFAULT and the style from the
            // typography read out of LocalTypography. The other positional arguments are null or
            // zero, apart from the flag masks.
            TextFactory.createText(title, null, ColorPalette.d, ContextChecks.sp(22), weight, null, 0L, null, 0L, 0, false, 0, 0, typography.style, composer, 0x186180, 0, 0x1FFAA);
            IconVector freeIcon = Updaters.createIcon();
            String freeTitle = Strings.stringResource(R.string.about_feature_free_title, composer);
            String freeDescription = Strings.stringResource(R.string.about_feature_free_description, composer);
            long freeColor = this.freeFeatureColor;
            // Rows are drawn top to bottom in call order: free, fast, secure, reliable. Free and
            // reliable share createIcon() and freeFeatureColor and pass flags 0, while fast and
            // secure pass 0xC00.
            IoUtils.featureRow(freeIcon, freeTitle, freeDescription, freeColor, composer, 0);
            IoUtils.featureRow(Colors.E(), Strings.stringResource(R.string.about_feature_fast_title, composer), Strings.stringResource(R.string.about_feature_fast_description, composer), fastColor, composer, 0xC00);
            IoUtils.featureRow(Strings.u(), Strings.stringResource(R.string.about_feature_secure_title, composer), Strings.stringResource(R.string.about_feature_secure_description, composer), this.secureFeatureColor, composer, 0xC00);
            IoUtils.featureRow(Updaters.createIcon(), Strings.stringResource(R.string.about_feature_reliable_title, composer), Strings.stringResource(R.string.about_feature_reliable_description, composer), freeColor, composer, 0);
            // One p(true) is issued for each of the two startReusableNode calls above. Adding or
            // removing a nested node here means keeping those counts matched.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
