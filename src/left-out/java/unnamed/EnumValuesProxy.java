package unnamed;

import java.io.Serializable;

public final class EnumValuesProxy implements Serializable {
	private static final long serialVersionUID = 0;
	public final Class enumClass;

	public EnumValuesProxy(Enum[] enumArr) {
		enumArr.getClass();
		// For a Color[] argument this yields Color.class.
		Class<?> componentType = enumArr.getClass().getComponentType();
		componentType.getClass();
		this.enumClass = componentType;
	}

	private final Object readResolve() {
		Object[] enumConstants = this.enumClass.getEnumConstants();
		enumConstants.getClass();
		return new EnumValuesList((Enum[]) enumConstants);
	}
}
