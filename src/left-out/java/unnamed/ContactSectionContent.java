/*
 * Content lambda for a contact screen. Given padding, a composer and change flags, it lays out a
 * scrolling column. The column holds a message card, a form card, two contact-method cards, a row
 * of two quick-action buttons and a footer card. The colors, texts, context and scope are fixed at
 * construction and captured by the child lambdas. Every click handler is remembered and rebuilt
 * only when the context or the string it captures changes.
 */
package unnamed;

import android.content.Context;

import com.priteza.tempovpn.R;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ContactSectionContent implements TernaryAction {
	public final long primaryColor;
	public final long secondaryColor;
	public final Context context;
	public final String supportEmail;
	public final String supportEmailAlt;
	public final long websiteColor;
	public final String websiteUrl;
	public final long accentColor;
	public final String formText;
	public final CoroutineScope scope;
	public final long buttonColor;

	public ContactSectionContent(long primaryColor, long secondaryColor,
		Context context, String supportEmail, String supportEmailAlt, long websiteColor,
		String websiteUrl, long accentColor, String formText,
		CoroutineScope scope, long buttonColor) {
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.context = context;
		this.supportEmail = supportEmail;
		this.supportEmailAlt = supportEmailAlt;
		this.websiteColor = websiteColor;
		this.websiteUrl = websiteUrl;
		this.accentColor = accentColor;
		this.formText = formText;
		this.scope = scope;
		this.buttonColor = buttonColor;
	}

	@Override
	public final Object invoke(Object qs, Object o, Object o1) {
		ContentPadding padding = (ContentPadding) qs;
		Composer composer = (Composer) o;
		int i = (Integer) o1;
		// Asks the composer about padding only when the caller left slot 6 empty: 4 means changed,
		// 2 means unchanged.
		if ((i & 6) == 0) {
			i |= composer.changed(padding) ? 4 : 2;
		}
		// 0x13 is 16|2|1. The second argument is false only when bits 16 and 2 are set and bit 1
		// is clear.
		if (composer.shouldExecute(i & 1, (i & 0x13) != 18)) {
			EmptyModifier root = EmptyModifier.INSTANCE;
			// Chains the padding values, fill-size, vertical scrolling and 20 units of horizontal
			// padding, in that order.
			UiModifier containerModifier = PaddingModifiers.paddingSymmetric(
				ScrollModifiers.verticalScroll(
					PaddingModifiers.paddingValues(root, padding).then(SizeModifiers.FILL_SIZE),
					ScrollModifiers.rememberScrollState(composer)),
				20.0F, 0.0F, 2);
			HorizontalAlignment centerAlignment = UiConstants.CENTER_HORIZONTALLY;
			ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.TOP, centerAlignment, composer, 48);
			int compositionKey = Long.hashCode(composer.compoundKeyHash);
			LocalMap localMap = composer.currentLocalMap();
			UiModifier columnModifier = ComposeUtils.materialize(composer, containerModifier);
			// Column node holding all contact sections
			composer.startNode();
			boolean inserting = composer.inserting;
			NodeConstructor nodeConstructor = LayoutNodes.CONSTRUCTOR;
			if (inserting) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdater setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
			NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
			NodeUpdater setLocalMap = UiConstants.SET_LOCAL_MAP;
			NodeUpdates.set(setLocalMap, composer, localMap);
			Integer compositionKeyValue = compositionKey;
			NodeUpdater setKeyHash = UiConstants.SET_KEY_HASH;
			NodeUpdates.set(setKeyHash, composer, compositionKeyValue);
			NodeUpdates.applyKeyHash(composer);
			NodeUpdater setModifier = UiConstants.SET_MODIFIER;
			NodeUpdates.set(setModifier, composer, columnModifier);

			// Send message section
			Spacers.spacer(composer, SizeModifiers.height(root, 24.0F));
			FillModifier fillWidth = SizeModifiers.FILL_WIDTH;
			RoundedShape cardShape = Shapes.rounded(20.0F);
			long cardColor = this.primaryColor;
			long secondary = this.secondaryColor;
			long accent = this.accentColor;
			// The card content is remembered under a fixed key, so the same lambda instance is
			// kept across recompositions. 196614 and 16 are passed unchanged to Cards.card.
			Cards.card(fillWidth, cardShape, UiDefaults.cardColors(cardColor, composer, 24582), UiDefaults.cardElevation(62, 0.0F), null,
				ComposableLambdas.remember(988079945, new TwoColorLambda(2, secondary, accent), composer), composer, 196614, 16);
			String title = ComposeHelpers.spacedString(root, 24.0F, composer, R.string.contact_send_message_title, composer);
			StaticCompositionLocal typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
			// The title style is read from LOCAL_TYPOGRAPHY each time a heading is drawn.
			TextStyleSpec titleStyle = ((AppTypography) composer.consume(typographyLocal)).title;
			FontWeightSpec titleWeight = FontWeightSpec.TITLE;
			long textColor = ColorValue.LIGHT;
			TextComposables.text(title, fillWidth, textColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
				composer, 1573296, 0, 131000);
			Spacers.spacer(composer, SizeModifiers.height(root, 16.0F));

			// Contact form section
			Context context = this.context;
			// The form card's content captures accent, formText, context, scope and secondary.
			Cards.card(fillWidth, Shapes.rounded(20.0F), UiDefaults.cardColors(cardColor, composer, 24582), UiDefaults.cardElevation(62, 0.0F), null,
				ComposableLambdas.remember(2127937984, new ContactFormLambda(accent, formText, context, scope, secondary), composer),
				composer, 196614, 16);
			String description = ComposeHelpers.spacedString(root, 24.0F, composer, R.string.contact_methods_title, composer);
			TextComposables.text(description, fillWidth, textColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
				((AppTypography) composer.consume(typographyLocal)).title, composer, 1573296, 0, 131000);
			Spacers.spacer(composer, SizeModifiers.height(root, 16.0F));

			// Contact methods section
			VectorIcon emailIcon = ComposeUtils.emailIcon();
			String emailTitle = StringResources.get(R.string.contact_email_support_title, composer);
			String emailDescription = StringResources.get(R.string.contact_email_support_description, composer);
			// Each remembered handler takes the next slot in composition order, so these blocks
			// must run in the same order on every pass. This handler is rebuilt when the context
			// instance or supportEmail changes, or when the slot is still empty.
			boolean contextChanged = composer.changedInstance(context);
			String supportEmail = this.supportEmail;
			boolean invalidateContact = contextChanged | composer.changed(supportEmail);
			Object rememberedValue = composer.rememberedValue();
			EmptyMarker empty = RememberMarkers.EMPTY;
			if (invalidateContact || rememberedValue == empty) {
				rememberedValue = new ContextAction(
					0,
					context,
					supportEmail
				);
				composer.updateRememberedValue(rememberedValue);
			}
			Action sendEmail = (Action) rememberedValue;

			boolean contextChangedEmail = composer.changedInstance(context);
			String supportEmailAlt = this.supportEmailAlt;
			boolean invalidateEmail = contextChangedEmail | composer.changed(supportEmailAlt);
			Object rememberedValueEmail = composer.rememberedValue();
			// The second handler uses tag 1 with supportEmailAlt, so the card's two actions target
			// different strings.
			if (invalidateEmail || rememberedValueEmail == empty) {
				rememberedValueEmail = new ContextAction(
					1,
					context,
					supportEmailAlt
				);
				composer.updateRememberedValue(rememberedValueEmail);
			}
			ContactCards.contactMethodCard(
				emailIcon,
				emailTitle,
				emailDescription,
				"support@app.example",
				secondary,
				sendEmail,
				(Action) rememberedValueEmail,
				composer,
				3072
			);
			Spacers.spacer(composer, SizeModifiers.height(root, 16.0F));
			VectorIcon websiteIcon = NodeUpdates.websiteIcon();
			String websiteTitle = StringResources.get(R.string.contact_website_title, composer);
			String websiteDescription = StringResources.get(R.string.contact_website_description, composer);
			boolean invalidateContact3 = composer.changedInstance(context);
			Object rememberedValue3 = composer.rememberedValue();
			// ContextLambda depends only on the context, so only a change of context instance
			// rebuilds it.
			if (invalidateContact3 || rememberedValue3 == empty) {
				rememberedValue3 = new ContextLambda(
					context,
					4
				);
				composer.updateRememberedValue(rememberedValue3);
			}
			Action openWebsite = (Action) rememberedValue3;
			boolean contextChangedWebsite = composer.changedInstance(context);
			String websiteUrl = this.websiteUrl;
			boolean invalidateContact4 = contextChangedWebsite | composer.changed(websiteUrl);
			Object rememberedValue4 = composer.rememberedValue();
			// Tag 2 binds websiteUrl. It is rebuilt when the context or the URL changes.
			if (invalidateContact4 || rememberedValue4 == empty) {
				rememberedValue4 = new ContextAction(
					2,
					context,
					websiteUrl
				);
				composer.updateRememberedValue(rememberedValue4);
			}
			Action openWebsiteUrl = (Action) rememberedValue4;
			ContactCards.contactMethodCard(
				websiteIcon,
				websiteTitle,
				websiteDescription,
				"www.app.example",
				websiteColor,
				openWebsite,
				openWebsiteUrl,
				composer,
				27648
			);

			// Quick actions section
			String quickActionsTitle = ComposeHelpers.spacedString(root, 24.0F, composer, R.string.contact_quick_actions_title, composer);
			TextComposables.text(quickActionsTitle, fillWidth, textColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
				((AppTypography) composer.consume(typographyLocal)).title, composer, 1573296, 0, 131000);
			Spacers.spacer(composer, SizeModifiers.height(root, 16.0F));
			// The buttons are spaced 12 units apart and centered vertically.
			RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(
				12.0F,
				true,
				new AlignmentLambda(28)
			), UiConstants.CENTER_VERTICALLY, composer, 6);
			int rowCompositionKey = Long.hashCode(composer.compoundKeyHash);
			LocalMap rowLocalMap = composer.currentLocalMap();
			UiModifier rowModifier = ComposeUtils.materialize(composer, fillWidth);
			composer.startNode();
			if (composer.inserting) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
			NodeUpdates.set(setLocalMap, composer, rowLocalMap);
			ComposeHelpers.setKeyHash(rowCompositionKey, composer, setKeyHash, composer);
			NodeUpdates.set(setModifier, composer, rowModifier);
			VectorIcon buttonEmailIcon = ComposeUtils.emailIcon();
			String emailLabel = StringResources.get(R.string.contact_send_email_button, composer);
			// Tag 3 reuses supportEmail, so it is invalidated by the same inputs as the tag 0
			// handler.
			boolean invalidateContact5 = composer.changedInstance(context) | composer.changed(supportEmail);
			Object rememberedValue5 = composer.rememberedValue();
			if (invalidateContact5 || rememberedValue5 == empty) {
				rememberedValue5 = new ContextAction(
					3,
					context,
					supportEmail
				);
				composer.updateRememberedValue(rememberedValue5);
			}
			Action sendEmailAction = (Action) rememberedValue5;
			// Each button gets weight 1, so the two buttons split the row width equally.
			UiModifier emailButtonModifier = RowScopeModifiers.weightOne();
			ContactCards.actionButton(
				buttonEmailIcon,
				emailLabel,
				buttonColor,
				sendEmailAction,
				emailButtonModifier,
				composer,
				384
			);
			VectorIcon buttonWebsiteIcon = NodeUpdates.websiteIcon();
			String websiteLabel = StringResources.get(R.string.contact_website_label, composer);
			boolean invalidateContact6 = composer.changedInstance(context);
			Object rememberedValue6 = composer.rememberedValue();
			if (invalidateContact6 || rememberedValue6 == empty) {
				rememberedValue6 = new ContextLambda(
					context,
					5
				);
				composer.updateRememberedValue(rememberedValue6);
			}
			// The website button uses the secondary color, while the email button uses
			// buttonColor.
			ContactCards.actionButton(
				buttonWebsiteIcon,
				websiteLabel,
				secondary,
				(Action) rememberedValue6,
				RowScopeModifiers.weightOne(),
				composer,
				0
			);
			composer.end(true);

			// Footer section
			Spacers.spacer(composer, SizeModifiers.height(root, 24.0F));
			Cards.card(
				fillWidth,
				Shapes.rounded(20.0F),
				UiDefaults.cardColors(cardColor, composer, 24582),
				UiDefaults.cardElevation(62, 0.0F),
				null,
				ComposableLambdas.remember(
					368578113,
					new TwoColorLambda(
						6,
						accent,
						secondary
					),
					composer
				),
				composer,
				196614,
				16
			);
			String footerMessage = ComposeHelpers.spacedString(root, 32.0F, composer, R.string.contact_footer_message, composer);
			TextStyleSpec captionStyle = ((AppTypography) composer.consume(typographyLocal)).caption;
			// The footer text is LIGHT at 0.42 alpha with an 18 sp line height. It uses
			// TextAlignment(3) and has 24 in the fourth padding value.
			long footerColor = ColorValue.withAlpha(0.42F, textColor);
			long footerLineHeight = TextUnits.sp(18);
			TextComposables.text(footerMessage, PaddingModifiers.paddingEach(root, 0.0F, 0.0F, 0.0F, 24.0F, 7), footerColor, 0L, null, null, 0L,
				new TextAlignment(3), footerLineHeight, 0, false, 0, 0, captionStyle, composer, 432, 48, 127992);
			composer.end(true);
		} else {
			composer.skipToGroupEnd();
		}
		// The function always returns Unit. Skipping only means no nodes are emitted.
		return Unit.INSTANCE;
	}
}
