/*
 * Pushes a config to each descendant found under a shared traversal key. On detach it visits the
 * same descendants with a fixed visitor.
 */
package unnamed;

import kotlin.Unit;

public final class ScrollHandler extends ModifierNodeBase implements TraversableNode {
   public ComposeLambda owner;

   @Override
   public final void applyConfig(NodeConfig modifiers) {
      SharedUtils.traverseDescendants(this, SharedKeys.TRAVERSE_KEY, new DescendantVisitor(modifiers, 0));
      this.owner.getClass();
      Unit unit = Unit.INSTANCE;
   }

   @Override
   public final void onDetach() {
      SharedUtils.traverseDescendants(this, SharedKeys.TRAVERSE_KEY, new ComposeLambda(22));
   }
}
