/*
 * Declares one interface that merges SizedQuery, NamedQuery and TaggedQuery and adds no members.
 */
package unnamed;

public interface CombinedContract extends SizedQuery, NamedQuery, TaggedQuery {
}
