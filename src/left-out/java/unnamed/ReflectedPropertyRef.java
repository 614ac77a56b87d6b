/*
 * A property reference that reads its value from the receiver according to classId. Id 0 reads the
 * value field of a FieldHolder, and any other id calls getValue() on a ValueHolder. invoke returns
 * get(). computeReflected returns this object. getDelegate and getGetter forward to whatever
 * getReflected supplies, cast to this class.
 */
package unnamed;

public final class ReflectedPropertyRef extends BasePropertyReference implements PropertyMarker, DelegateMarker {
    public final int classId;

    public ReflectedPropertyRef(final int flags, final int classId, final Class owner, final Object receiver, final String name, final String signature) {
        super(receiver, owner, name, signature, flags);
        this.classId = classId;
    }

    @Override
    public final Reflected computeReflected() {
        switch (this.classId) {
            default: {
                Reflection.FACTORY.getClass();
                return this;
            }
        }
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0: {
                // The receiver must be the holder type that matches classId, or the cast throws
                // ClassCastException.
                return ((FieldHolder)this.receiver).value;
            }
            default: {
                return ((ValueHolder)this.receiver).getValue();
            }
        }
    }

    @Override
    public final Object getDelegate() {
        switch (this.classId) {
            default: {
                return ((ReflectedPropertyRef)this.getReflected()).getDelegate();
            }
        }
    }

    @Override
    public final Getter getGetter() {
        switch (this.classId) {
            default: {
                return ((ReflectedPropertyRef)this.getReflected()).getGetter();
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            default: {
                return this.get();
            }
        }
    }
}
