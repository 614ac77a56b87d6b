/*
 * Declares objects that expose a key of type K.
 */
package androidx.waves.base.bean;

public interface Keyed<K> {
    K getKey();
}
