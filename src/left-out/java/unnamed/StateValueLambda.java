/*
 * Computes a value from a DerivedStateValue, picked by caseKind: the composable back-stack
 * entries, a copied Duration, or whether a number is positive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StateValueLambda implements Function0 {
    public final int caseKind;
    public final DerivedStateValue state;

    public StateValueLambda(DerivedStateValue state, int caseKind) {
        this.caseKind = caseKind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.caseKind) {
            case 0: {
                Iterable entries = (List) this.state.getValue();
                ArrayList list = new ArrayList<>();
                for (Object entry : entries) {
                    // Keeps only entries whose destination navigator is named composable, in their
                    // original order.
                    if (KtIntrinsics.areEqual(((BackStackEntry) entry).destination.navigatorName, "composable")) {
                        list.add(entry);
                    }
                }
                return list;
            }
            case 1:
                return new Duration(((Duration) this.state.getValue()).value);
            case 2: {
                SharedSpec spec = SpecDefaults.SHARED;
                return new Duration(((Duration) this.state.getValue()).value);
            }
            case 3:
                // Zero, negative values and NaN all give false.
                return ((Number) this.state.getValue()).floatValue() > 0.0f;
            default:
                return ((Number) this.state.getValue()).floatValue() > 0.0f;
        }
    }
}
