/*
 * Three constants with no fields or methods; their ordinals 0 to 2 follow declaration order.
 */
package unnamed;

public enum PolymorphismMode {
   NONE,
   ALL_JSON_OBJECTS,
   POLYMORPHIC;
}
