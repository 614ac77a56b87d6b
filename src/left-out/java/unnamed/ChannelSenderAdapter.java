/*
 * Forwards back-gesture callbacks to a delegate receiver: cancellation calls onAttach, completion
 * calls onDetach, start calls onEnable, and each progress event is wrapped in a ProgressEvent and
 * offered to the delegate's channel. The delegate must be a BackHandler for progress events, or
 * the cast fails.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.SendChannel;

public final class ChannelSenderAdapter extends BackEventCallback {
   public final BaseCryptoReceiver delegate;

   public ChannelSenderAdapter(BaseCryptoReceiver delegate, CallbackOwner owner) {
      this.delegate = delegate;
      this.owner = owner;
      this.enabled = false;
   }

   @Override
   public final void onCancelled() {
      this.delegate.onAttach();
   }

   @Override
   public final void onCompleted() {
      this.delegate.onDetach();
   }

   @Override
   public final void onProgressed(BackEvent event) {
      ProgressEvent message = new ProgressEvent(event);
      SendChannel channel = ((BackHandler) this.delegate).channel;
      // With no channel the progress event is dropped; trySend does not suspend, so a full channel
      // cannot block the callback.
      if (channel != null) {
         ChannelResult.box_impl(channel.trySend_JP2dKIU(message));
      }
   }

   @Override
   public final void onStarted(BackEvent event) {
      // Throws NullPointerException for a null event before the delegate is enabled.
      event.getClass();
      this.delegate.onEnable();
   }
}
