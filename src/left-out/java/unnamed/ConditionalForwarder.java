/*
 * Forwards a state transition to its sink only while the owner's current reference points at this
 * exact forwarder, so a forwarder that has been replaced stays silent.
 */
package unnamed;

public final class ConditionalForwarder {
   public final ForwarderOwner ownerRef;
   public final TransitionSink sink;

   public ConditionalForwarder(ForwarderOwner ownerRef, TransitionSink sink) {
      this.ownerRef = ownerRef;
      this.sink = sink;
   }

   public final void emitIfCurrent(TransitionState from, TransitionState to) {
      if (Checks.areEqual((ConditionalForwarder) this.ownerRef.current.get(), this)) {
         this.sink.onTransition(from, to);
      }
   }
}
