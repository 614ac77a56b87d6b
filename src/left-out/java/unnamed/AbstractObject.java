/*
 * Base for script objects that keep named properties in a map and are identified by their name.
 * Property reads fall back to UNDEFINED, and the conversions are fixed: true as a boolean, NaN as
 * a number, and the name as a string. Calls to any method except toString go through
 * PropertyHolder.invokeMember.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractObject implements ScriptValue, PropertyHolder {
	public final HashMap properties = new HashMap<>();

	public final String name;

	public AbstractObject(String name) {
		this.name = name;
	}

	@Override
	public final ScriptValue getProperty(String name) {
		if (properties.containsKey(name)) {
			return (ScriptValue) properties.get(name);
		}

		return ScriptValue.UNDEFINED;
	}

	@Override
	public final void putProperty(String name, ScriptValue value) {
		// A null value deletes the key, so a later getProperty returns UNDEFINED and hasProperty
		// returns false.
		if (value == null) {
			properties.remove(name);
		} else {
			properties.put(name, value);
		}
	}

	@Override
	public final Iterator keyIterator() {
		return new ScriptKeyIterator(properties.keySet().iterator());
	}

	@Override
	public final Boolean toBoolean() {
		return Boolean.TRUE;
	}

	@Override
	public final boolean equals(Object x) {
		if (this == x) {
			return true;
		}

		if (!(x instanceof AbstractObject)) {
			return false;
		}

		AbstractObject that = (AbstractObject) x;

		// Identity rests on the name alone: two objects with the same name are equal even when
		// their properties differ. An object whose name is null equals only itself, and hashCode
		// gives it 0.
		return ((this.name != null) ? name.equals(that.name) : false);
	}

	@Override
	public final String toStringValue() {
		return name;
	}

	@Override
	public final int hashCode() {
		return ((name != null) ? name.hashCode() : 0);
	}

	@Override
	public final Double toNumber() {
		return Double.NaN;
	}

	@Override
	public final ScriptValue callMethod(String name, HookHolder thread, ArrayList args) {
		// The parameter name shadows the field, so the method name is checked here and this.name
		// is what gets returned.
		if ("toString".equals(name)) {
			return new ScriptString(this.name);
		}

		return PropertyHolder.invokeMember(this, new ScriptString(name), thread, args);
	}

	@Override
	public final boolean hasProperty(String key) {
		return properties.containsKey(key);
	}

	@Override
	public ScriptValue toPrimitive() {
		return this;
	}

	public abstract ScriptValue call(HookHolder thread, List args);

}
