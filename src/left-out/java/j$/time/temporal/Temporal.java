/*
 * Extends TemporalAccessor with a field setter and a measure of the span until another temporal in
 * a unit.
 */
package j$.time.temporal;

public interface Temporal extends TemporalAccessor {
    Temporal with(TemporalField temporalField, long newValue);

    Temporal e(l operand);

    long until(Temporal temporal, TemporalUnit temporalUnit);

    Temporal f(long amount, TemporalUnit temporalUnit);
}
