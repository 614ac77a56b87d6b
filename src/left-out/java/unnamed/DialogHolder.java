/*
 * Dialog window that hosts composed content. The constructor sets up a transparent, untitled
 * window that draws behind the system bars. It installs a DialogContentLayout carrying the host
 * view's lifecycle, view-model-store and saved-state owners, then applies the parameters. It also
 * sets light or dark system bars from scrimColor and registers a back callback. updateParameters
 * can run again later to change the dismiss handler, options, scrim color, secure flag and layout
 * direction. Outside-touch dismissal goes through onDismissRequest.
 */
package unnamed;

import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.priteza.tempovpn.R;

import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

public final class DialogHolder extends BaseDialog {
	public Action onDismissRequest;
	public DialogOptions properties;
	public long scrimColor;
	public final View hostView;
	public final DialogContentLayout dialogLayout;

	public DialogHolder(
		Action onDismissRequest,
		DialogOptions properties,
		long scrimColor,
		View composeView,
		Direction layoutDirection,
		Density2 density,
		UUID dialogId,
		BackProgressState backProgressState,
		CoroutineScope coroutineScope) {
		super(
			new ContextThemeWrapper(
				composeView.getContext(),
				R.style.EdgeToEdgeFloatingDialogWindowTheme
			),
			0
		);
		this.onDismissRequest = onDismissRequest;
		this.properties = properties;
		this.scrimColor = scrimColor;
		this.hostView = composeView;

		Window window = getWindow();
		if (window == null) {
			Errors.fail("Dialog has no window");
			throw null;
		}
		window.requestFeature(1);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowFitting.setDecorFits(window, false);

		DialogContentLayout dialogLayout = new DialogContentLayout(getContext());
		// The saveable-id tag combines "Dialog:" with the dialog's UUID, so saved state is kept
		// separate for each dialog.
		dialogLayout.setTag(
			R.id.compose_view_saveable_id_tag,
			"Dialog:" + dialogId
		);
		dialogLayout.setClipChildren(false);
		// 8 is converted from dp to pixels through the density supplied by the caller.
		dialogLayout.setElevation(density.toPx(8.0F));
		dialogLayout.setOutlineProvider(new OutlineProviderImpl(1));
		this.dialogLayout = dialogLayout;
		setContentView(this.dialogLayout);

		// The owners are copied from the host view, so lookups made from dialogLayout find the
		// same owners as the host.
		this.dialogLayout.setTag(R.id.view_tree_lifecycle_owner, LifecycleOwners.find(composeView));
		this.dialogLayout.setTag(R.id.view_tree_view_model_store_owner, UiDefaults.findViewModelStoreOwner(composeView));
		this.dialogLayout.setTag(R.id.view_tree_saved_state_registry_owner, SavedStateOwners.find(composeView));
		// Runs in the constructor so the secure flag, layout direction, window size and input mode
		// are set before the dialog is shown.
		updateParameters(this.onDismissRequest, this.properties, this.scrimColor, layoutDirection);

		View decorView = window.getDecorView();
		KeyboardController keyboardController = new KeyboardController(decorView);
		InsetsControllerImpl insetsController;
		// The insets controller is chosen by API level: 35 and up, 30 to 34, or older.
		if (Build.VERSION.SDK_INT >= 35) {
			insetsController = new InsetsControllerApi35(window, keyboardController);
		} else if (Build.VERSION.SDK_INT >= 30) {
			insetsController = new InsetsControllerApi30(window, keyboardController);
		} else {
			insetsController = new InsetsControllerApi20(window, keyboardController);
		}
		// Light system bars only for a set, light color
		long statusBarColor = this.scrimColor;
		long unsetColor = ColorValue.UNSET;
		insetsController.setLightStatusBars(
			!ColorValue.equal(statusBarColor, unsetColor) && GraphicsUtils.luminance(statusBarColor) > 0.5
		);
		long navigationBarColor = this.scrimColor;
		insetsController.setLightNavigationBars(
			!ColorValue.equal(navigationBarColor, unsetColor) && GraphicsUtils.luminance(navigationBarColor) > 0.5
		);
		// The callback is enabled according to properties.dismissOnBack and runs ReleaseTask(1,
		// this) as its action.
		getOnBackPressedDispatcher().addCallback(this, new ScopedBackCallback(
			this.properties.dismissOnBack,
			coroutineScope,
			backProgressState,
			new ReleaseTask(
				1,
				this
			)
		));
	}

	@Override
	public final void cancel() {
	}

	/**
	 * Update all the parameters of this Dialog.
	 */
	public final void updateParameters(
		Action onDismissRequest,
		DialogOptions properties,
		long scrimColor,
		Direction layoutDirection
	) {
		this.onDismissRequest = onDismissRequest;
		this.properties = properties;
		this.scrimColor = scrimColor;

		SecurePolicy securePolicy = properties.securePolicy;
		ViewGroup.LayoutParams currentLp =
			hostView.getRootView().getLayoutParams();
		WindowManager.LayoutParams parentLp = currentLp instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) currentLp : null;
		// The parent counts as secure when the root view's params are window params with
		// FLAG_SECURE (8192) set.
		boolean parentSecure = parentLp != null && (parentLp.flags & 8192) != 0;
		// Ordinal 0 inherits from the parent, 1 forces the flag on and 2 forces it off. Any other
		// ordinal calls noMatch and returns before the layout direction and window settings are
		// applied.
		int policy = securePolicy.ordinal();
		boolean secureFlagPolicy;
		if (policy == 0) {
			// Inherit the flag from the parent window
			secureFlagPolicy = parentSecure;
		} else if (policy == 1) {
			secureFlagPolicy = true;
		} else if (policy == 2) {
			secureFlagPolicy = false;
		} else {
			Branches.noMatch();
			return;
		}
		Window window = getWindow();
		// Mask 8192 limits the change to FLAG_SECURE. -8193 is ~8192, which has that bit clear, so
		// the flag is removed.
		window.setFlags(
			secureFlagPolicy ? 8192 : -8193,
			8192
		);

		int newLayoutDirection;
		int direction = layoutDirection.ordinal();
		// Maps ordinal 0 to View.LAYOUT_DIRECTION_LTR (0) and ordinal 1 to
		// View.LAYOUT_DIRECTION_RTL (1).
		if (direction == 0) {
			newLayoutDirection = 0;
		} else if (direction == 1) {
			newLayoutDirection = 1;
		} else {
			Branches.noMatch();
			return;
		}
		this.dialogLayout.setLayoutDirection(newLayoutDirection);
		Window window2 = getWindow();
		if (window2 != null) {
			// -1 is MATCH_PARENT, so the window fills the screen in both directions.
			window2.setLayout(-1, -1);
		}
		Window window3 = getWindow();
		if (window3 != null) {
			// 48 is SOFT_INPUT_ADJUST_NOTHING, used on API 30 and up; 16 is
			// SOFT_INPUT_ADJUST_RESIZE.
			window3.setSoftInputMode(Build.VERSION.SDK_INT >= 30 ? 48 : 16);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// When the base dialog reports a handled touch and the options allow dismissal on an
		// outside click, the dismiss request runs, since cancel() is a no-op.
		boolean result = super.onTouchEvent(event);
		if (result && properties.dismissOnClickOutside) {
			onDismissRequest.invoke();
		}
		return result;
	}
}
