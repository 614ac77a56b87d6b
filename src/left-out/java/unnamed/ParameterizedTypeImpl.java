/*
 * Implements ParameterizedType from a raw class, an optional owner type and a list of type
 * arguments. Equality, hashing and the printed name are all derived from those three parts.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Type {
    public final Class rawType;
    public final Type ownerType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class cls, Type type, ArrayList arguments) {
        this.rawType = cls;
        this.ownerType = type;
        // Copies the list into an array, so later changes to the list don't alter this type.
        this.typeArguments = (Type[]) arguments.toArray(new Type[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any ParameterizedType implementation with the same raw type, owner and arguments
        // compares equal, so these can match reflection-produced types.
        if (obj instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) obj;
            Type rawType = parameterizedType.getRawType();
            if (this.rawType.equals(rawType) && Checks.equal(this.ownerType, parameterizedType.getOwnerType()) && Arrays.equals(this.typeArguments, parameterizedType.getActualTypeArguments())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final String getTypeName() {
        Type[] typeArgs = this.typeArguments;
        StringBuilder sb = new StringBuilder();
        Class<?> cls = this.rawType;
        Type type = this.ownerType;
        // With an owner the name reads Owner$Simple, e.g. Outer$Inner<String>; without one the raw
        // class's full name is used.
        if (type != null) {
            sb.append(IconCache.typeName(type));
            sb.append("$");
            sb.append(cls.getSimpleName());
        } else {
            sb.append(IconCache.typeName(cls));
        }
        if (typeArgs.length != 0) {
            ArrayHelpers.joinTo(typeArgs, sb, ", ", "<", ">", "...", TypeNameFormatter.INSTANCE);
        }
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // XOR of the arguments' array hash with the raw type's and owner's hashes; a null owner
        // contributes 0. Equal instances therefore hash alike.
        return Arrays.hashCode(this.typeArguments) ^ (this.rawType.hashCode() ^ Objects.hashCode(this.ownerType));
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
