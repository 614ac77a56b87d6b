/*
 * Holds an owner, an enabled flag and a pending task that starts as null.
 */
package unnamed;

public final class ItemHolder {
   public final HolderOwner owner;
   public boolean enabled;
   public PendingTask pending = null;

   public ItemHolder(HolderOwner owner) {
      this.owner = owner;
   }
}
