/*
 * Marker interface that adds no members to Density.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface DensityScope extends Density {
}
