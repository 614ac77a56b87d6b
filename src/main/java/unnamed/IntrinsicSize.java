/*
 * Chooses between minimum and maximum intrinsic measurement; any value that is not Max is measured
 * as Min.
 */
package unnamed;

public enum IntrinsicSize {
   Min,
   Max;
}
