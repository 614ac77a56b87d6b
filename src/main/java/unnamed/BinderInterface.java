/*
 * Marks a binder-backed interface type without adding any methods.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
