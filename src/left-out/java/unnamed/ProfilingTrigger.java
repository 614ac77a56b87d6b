/*
 * Value object wrapping one integer trigger; equality, hashing and the string form depend on that
 * integer alone.
 */
package unnamed;

public final class ProfilingTrigger extends TriggerBase {
    public final int trigger;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfilingTrigger)) {
            return false;
        }
        ProfilingTrigger profilingTrigger = (ProfilingTrigger) obj;
        return this.trigger == profilingTrigger.trigger;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps equal triggers hashing equally; trigger 0 hashes to
        // 1000003.
        return trigger ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfilingTrigger{trigger=");
        return Strings.appendAndBuild(trigger, "}", sb);
    }
    
    public ProfilingTrigger(int trigger) {
        this.trigger = trigger;
    }
}
