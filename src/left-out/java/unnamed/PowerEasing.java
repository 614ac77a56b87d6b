/*
 * Clamps negative inputs to 0 and raises the result to 1/exponent in mode 0, or to exponent in any
 * other mode; with exponent 2 and input 0.25 that gives 0.5 or 0.0625.
 */
package unnamed;

public final class PowerEasing implements Curve {
    public final int mode;
    public final double exponent;

    public PowerEasing(double d, int i) {
        this.mode = i;
        this.exponent = d;
    }

    @Override
    public final double apply(double d) {
        switch (this.mode) {
            case 0:
                return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / this.exponent);
            default:
                return Math.pow(d < 0.0d ? 0.0d : d, this.exponent);
        }
    }
}
