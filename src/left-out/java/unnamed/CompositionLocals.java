/*
 * Declares six composition locals, two dynamic and four static. Each is built from a default-value
 * object that is selected by an integer tag. throwMissingLocal raises an IllegalStateException
 * that names the missing local.
 */
package unnamed;

public abstract class CompositionLocals {

	public static final DynamicCompositionLocal LocalAlphaProvider;

	public static final StaticCompositionLocal LocalSpacing;

	public static final DynamicCompositionLocal LocalTextStyle;

	public static final StaticCompositionLocal LocalShapes;

	public static final StaticCompositionLocal LocalIconTint;

	public static final StaticCompositionLocal LocalElevation;

	static {
		DefaultValueLambda alphaDefault = new DefaultValueLambda(4);
		LocalAlphaProvider = new DynamicCompositionLocal(alphaDefault);
		DefaultValueLambda spacingDefault = new DefaultValueLambda(5);
		LocalSpacing = new StaticCompositionLocal(spacingDefault);
		// Uses DefaultValueSupplier rather than DefaultValueLambda, so its tag 7 is a separate
		// case from LocalIconTint's tag 7.
		DefaultValueSupplier textStyleDefault = new DefaultValueSupplier(7);
		LocalTextStyle = new DynamicCompositionLocal(textStyleDefault);
		DefaultValueLambda shapesDefault = new DefaultValueLambda(6);
		LocalShapes = new StaticCompositionLocal(shapesDefault);
		DefaultValueLambda iconTintDefault = new DefaultValueLambda(7);
		LocalIconTint = new StaticCompositionLocal(iconTintDefault);
		DefaultValueLambda elevationDefault = new DefaultValueLambda(8);
		LocalElevation = new StaticCompositionLocal(elevationDefault);
	}

	public static final void throwMissingLocal(String name) {
		throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
	}
}
