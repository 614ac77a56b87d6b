/*
 * Computes one step of a damped spring moving toward target, using the closed-form solution rather
 * than numeric integration. stepPacked takes a position, velocity and elapsed milliseconds, and
 * picks the overdamped, critically damped or underdamped formula from dampingRatio. It returns the
 * new position and velocity packed into one long. target, naturalFrequency and dampingRatio are
 * plain mutable fields read on each call, so they must be set before stepping.
 */
package unnamed;

public final class SpringSimulation {

    public float target;
    public double naturalFrequency;
    public float dampingRatio;

    /**
     * Advances the spring and returns the new position and velocity packed as two float bit patterns.
     */
    public final long stepPacked(float position, float velocity, long elapsedTime) {
        // The step works in displacement from the target; the target is added back when packing.
        double amplitude = position - this.target;
        // Milliseconds become seconds, so 16 ms becomes 0.016.
        double t = elapsedTime / 1000.0;
        float ratio = this.dampingRatio;
        double dampingRatioSquared = (double) ratio * ratio;
        double negativeDampingRatioTimesNaturalFrequency = -ratio * this.naturalFrequency;
        double newPosition;
        double newVelocity;
        double coefficient1;
        double coefficient2;
        double dampedFrequency;
        if (ratio > 1) {
            // Overdamped: two real decay rates, -ratio*omega plus and minus omega*sqrt(ratio^2 -
            // 1), fitted to the starting displacement and velocity.
            dampedFrequency = Math.sqrt(dampingRatioSquared - 1.0) * this.naturalFrequency;
            double rootPlus = negativeDampingRatioTimesNaturalFrequency + dampedFrequency;
            double rootMinus = negativeDampingRatioTimesNaturalFrequency - dampedFrequency;
            double coefficient3 = ((rootMinus * amplitude) - velocity) / (rootMinus - rootPlus);
            coefficient1 = amplitude - coefficient3;
            coefficient2 = Math.exp(rootMinus * t) * coefficient1;
            newPosition = Math.exp(t * rootPlus) * coefficient3 + coefficient2;
            newVelocity = Math.exp(t * rootPlus) * (coefficient3 * rootPlus) + Math.exp(rootMinus * t) * (coefficient1 * rootMinus);
        }
        else if (ratio == 1) {
            // Critically damped: x(t) = (x0 + (omega*x0 + v0) t) e^(-omega t). With omega 1, x0 1,
            // v0 0 and t 0 this gives position 1 and velocity 0.
            double slope = (this.naturalFrequency * amplitude) + velocity;
            double exponent = -this.naturalFrequency;
            double temp = (t * slope) + amplitude;
            newPosition = temp * Math.exp(t * exponent);
            newVelocity = Math.exp(t * exponent) * temp * -this.naturalFrequency;
            newVelocity += slope * Math.exp(t * exponent);
        }
        else {
            // Underdamped: the spring oscillates at omega*sqrt(1 - ratio^2) inside a decaying
            // envelope.
            dampedFrequency = Math.sqrt(1.0 - dampingRatioSquared) * this.naturalFrequency;
            double coefficient = (1.0 / dampedFrequency) * (-negativeDampingRatioTimesNaturalFrequency * amplitude + velocity);
            double temp = dampedFrequency * t;
            newPosition = Math.exp(negativeDampingRatioTimesNaturalFrequency * t) * ((coefficient * Math.sin(temp)) + (amplitude * Math.cos(temp)));
            newVelocity = Math.exp(negativeDampingRatioTimesNaturalFrequency * t) * ((-dampedFrequency * amplitude * Math.sin(temp)) + (coefficient * dampedFrequency * Math.cos(temp)));
            newVelocity += negativeDampingRatioTimesNaturalFrequency * newPosition;
        }

        long xBits = Float.floatToRawIntBits((float) (newPosition + this.target));
        long dxBits = Float.floatToRawIntBits((float) newVelocity);
        // Position bits fill the high 32 bits, so position 1.0f gives high word 0x3F800000. The
        // mask stops a negative velocity's sign extension from overwriting them.
        return (xBits << 32) | (dxBits & 0xFFFFFFFFL);
    }
}
