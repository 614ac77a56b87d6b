/*
 * Entry whose key and value pass through checkEntryNotNull, with no previous or next link and with
 * isNil always true.
 */
package unnamed;

public class EntryPair extends BasicEntry {
  public EntryPair(Object key, Object value) {
    super(key, value);
    ContextHelper.checkEntryNotNull(key, value);
  }

  public EntryPair getPrev() {
    return null;
  }

  public EntryPair getNext() {
    return null;
  }

  public boolean isNil() {
    return true;
  }
}
