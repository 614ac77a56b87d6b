/*
 * Shared base whose two untyped slots, primary and secondary, take a different role in each
 * subclass, set by the constructor it calls. The roles are a config source and a coroutine
 * context, a broadcast receiver and its host, a decrypting cipher and a MAC-key cipher, a context
 * and a menu-item cache, a two-int buffer, or a switch and a ready flag. Each helper casts the
 * slots to the types it expects, so calling a helper on an instance built for another role fails
 * its cast. The crypto path checks a 16-byte tag over the associated data and ciphertext before it
 * decrypts with a key stream in 64-byte blocks.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.AEADBadTagException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public abstract class BaseCryptoReceiver {
   public Object secondary;
   public Object primary;

   public BaseCryptoReceiver(ads_mobile_sdk.qr0 configManager, CoroutineCtx coroutineContext) {
      this.primary = configManager;
      this.secondary = coroutineContext;
   }

   // MAC input: AAD and ciphertext, each zero-padded to 16 bytes, followed by both lengths
   public static byte[] buildMacInput(byte[] aad, ByteBuffer ciphertext) {
      int paddedAadLength;
      // Rounds the AAD length up to a multiple of 16: 20 bytes pads to 32, and 32 stays 32.
      if (aad.length % 16 == 0) {
         paddedAadLength = aad.length;
      } else {
         paddedAadLength = aad.length + 16 - aad.length % 16;
      }

      int ciphertextLength = ciphertext.remaining();
      int paddedCiphertextLength;
      if (ciphertextLength % 16 == 0) {
         paddedCiphertextLength = ciphertextLength;
      } else {
         paddedCiphertextLength = ciphertextLength + 16 - ciphertextLength % 16;
      }

      int lengthsOffset = paddedCiphertextLength + paddedAadLength;
      // The extra 16 bytes hold two little-endian 64-bit lengths. The allocated buffer starts
      // zero-filled, so the gaps skipped by position() are the padding. Example: 20-byte AAD and
      // 50-byte ciphertext give 32 + 64 + 16 = 112 bytes.
      ByteBuffer out = ByteBuffer.allocate(lengthsOffset + 16).order(ByteOrder.LITTLE_ENDIAN);
      out.put(aad);
      out.position(paddedAadLength);
      // Reads the ciphertext buffer up to its limit, which leaves its position at the end;
      // decryptAndVerify rewinds it afterwards.
      out.put(ciphertext);
      out.position(lengthsOffset);
      out.putLong((long) aad.length);
      out.putLong((long) ciphertextLength);
      return out.array();
   }

   public abstract void onAttach();

   public abstract void onDetach();

   /**
    * When the config flag for calling all methods on the UI thread is on, runs the block in the
    * stored coroutine context and suspends until it finishes. Otherwise it invokes the block
    * directly in the caller's context.
    */
   public Object runMaybeOnUi(UnaryFunction block, SuspendContinuation completion) {
      ads_mobile_sdk.ov config = (ads_mobile_sdk.qr0) this.primary;
      if ((Boolean) config.a("gads:call_all_methods_on_ui_thread:enabled", Boolean.FALSE, ads_mobile_sdk.fo.a)) {
         return BuildersKt.withContext((CoroutineCtx) this.secondary, new DeferredInvokeCoroutine(block, null, 1), completion);
      }

      return block.invoke(completion);
   }

   public void unregisterReceiver() {
      FilterReceiver receiver = (FilterReceiver) this.primary;
      if (receiver != null) {
         // The framework throws IllegalArgumentException for a receiver that is not registered.
         // That case is ignored so the slot is still cleared.
         try {
            ((ReceiverHost) this.secondary).context.unregisterReceiver(receiver);
         } catch (IllegalArgumentException e) {
         }

         // Clearing the slot makes refreshReceiver build a new receiver on its next call.
         this.primary = null;
      }
   }

   public byte[] decryptAndVerify(ByteBuffer ciphertext, byte[] nonce, byte[] aad) throws GeneralSecurityException {
      // The trailing 16 bytes are the tag, so a shorter buffer cannot hold one.
      if (ciphertext.remaining() < 16) {
         Failures.invalidArgument("ciphertext too short");
         return null;
      }

      int position = ciphertext.position();
      byte[] tag = new byte[16];
      // Reads the tag from the end, restores the position, then shrinks the limit so later reads
      // see only the body. The caller's buffer keeps this smaller limit.
      ciphertext.position(ciphertext.limit() - 16);
      ciphertext.get(tag);
      ciphertext.position(position);
      ciphertext.limit(ciphertext.limit() - 16);

      try {
         StreamCipher macKeyCipher = (StreamCipher) this.secondary;
         // Block 0 of the secondary cipher's key stream supplies the 32-byte MAC key, and the tag
         // is checked before any plaintext is produced.
         ByteBuffer keyBlock = macKeyCipher.keyStreamBlock(nonce, 0);
         byte[] macKey = new byte[32];
         keyBlock.get(macKey);
         MacVerifier.verify(macKey, buildMacInput(aad, ciphertext), tag);
      } catch (GeneralSecurityException e) {
         // Any MAC failure is reported as a bad-tag error.
         throw new AEADBadTagException(e.toString());
      }

      // Building the MAC input read the buffer to its end, so it is rewound to the start of the
      // body before decrypting.
      ciphertext.position(position);
      StreamCipher decipher = (StreamCipher) this.primary;
      ByteBuffer plaintext = ByteBuffer.allocate(ciphertext.remaining());
      if (nonce.length != decipher.nonceSizeInBytes()) {
         throw new GeneralSecurityException("The nonce length (in bytes) must be " + decipher.nonceSizeInBytes());
      }

      int remaining = ciphertext.remaining();
      // Example: 150 bytes give 2 full blocks plus a third pass for the last 22 bytes. At exactly
      // 128 bytes the final pass XORs 0 bytes.
      int fullBlocks = remaining / 64;
      int blockCount = fullBlocks + 1;
      // XOR the ciphertext with the key stream, 64 bytes per block; the last block may be partial
      for (int i = 0; i < blockCount; i++) {
         // Block i uses counter initialCounter + i.
         ByteBuffer keyStream = decipher.keyStreamBlock(nonce, decipher.initialCounter + i);
         if (i == fullBlocks) {
            SharedUtils.xorInto(plaintext, ciphertext, keyStream, remaining % 64);
         } else {
            SharedUtils.xorInto(plaintext, ciphertext, keyStream, 64);
         }
      }

      return plaintext.array();
   }

   /**
    * Keeps one wrapper per compat item in a map created on first use, so repeated calls return the
    * same wrapper. Other items are returned unchanged.
    */
   public MenuItem wrapMenuItem(MenuItem item) {
      if (item instanceof CompatMenuItem) {
         CompatMenuItem compatItem = (CompatMenuItem) item;
         if ((SimpleMap) this.secondary == null) {
            this.secondary = new SimpleMap(0);
         }

         MenuItem wrapped = (MenuItem) ((SimpleMap) this.secondary).get(compatItem);
         if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context) this.primary, compatItem);
            ((SimpleMap) this.secondary).put(compatItem, wrapped);
         }

         return wrapped;
      } else {
         return item;
      }
   }

   /**
    * Writes both values into the shared two-int buffer and returns that same array, so the next
    * call overwrites what callers hold. A negative value or a pair of equal values returns null.
    */
   public int[] setPair(int a, int b) {
      if (a >= 0 && b >= 0 && a != b) {
         int[] pair = (int[]) this.secondary;
         pair[0] = a;
         pair[1] = b;
         return pair;
      } else {
         return null;
      }
   }

   /**
    * Throws an uninitialized-property error when the text slot was never set.
    */
   public String requireText() {
      String text = (String) this.primary;
      if (text == null) {
         Checks.throwUninitializedProperty("text");
         throw null;
      }

      return text;
   }

   public abstract int[] computeOffsets(int index);

   public abstract int[] computeIndices(int index);

   /**
    * Ready only when the switch reports enabled and the ready flag is also set.
    */
   public boolean isReady() {
      return ((Switchable) this.primary).isEnabled() && ((ReadyState) this.secondary).ready;
   }

   public BaseCryptoReceiver(CoroutineScope scope, Map initializationStatuses) {
      this.primary = scope;
      this.secondary = initializationStatuses;
   }

   public BaseCryptoReceiver(Context context) {
      this.primary = context;
   }

   public BaseCryptoReceiver() {
      this.secondary = new int[2];
   }

   public BaseCryptoReceiver(ReceiverHost host) {
      this.secondary = host;
   }

   public BaseCryptoReceiver(int ignored) {
   }

   public abstract int getCount();

   /**
    * Always unregisters first. It registers again only when the subclass filter has at least one
    * action, reusing the existing receiver or creating one.
    */
   public void refreshReceiver() {
      this.unregisterReceiver();
      IntentFilter intentFilter = this.createIntentFilter();
      if (intentFilter.countActions() == 0) {
         return;
      }

      if ((FilterReceiver) this.primary == null) {
         // After unregisterReceiver clears the slot, this builds a fresh receiver bound to this
         // object.
         this.primary = new FilterReceiver(0, this);
      }

      ((ReceiverHost) this.secondary).context.registerReceiver((FilterReceiver) this.primary, intentFilter);
   }

   public abstract IntentFilter createIntentFilter();

   public abstract StreamCipher createCipher(byte[] key, int initialCounter);

   public abstract void onEnable();

   public abstract void onDisable();
}
