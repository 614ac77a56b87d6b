/*
 * Base placeable holding a packed size (width in the high 32 bits, height in the low 32) and
 * packed constraints in offset. From these it derives the clamped x and y and centerOffset, which
 * setSize and setOffset recompute only when the value actually changes.
 */
package unnamed;

public abstract class Renderer {
    public int x;
    public int y;
    public long size = 0L;
    public long offset = PlaceableDefaults.defaultConstraints;
    public long centerOffset = 0L;

    public abstract void draw(long position, float zIndex, ActionSuspendFunction layerBlock);

    public abstract int getAlignmentLine(AlignmentKey line);

    public Object getParentData() {
        return null;
    }

    public int getWidth() {
        return (int) (this.size >> 32);
    }

    public int getHeight() {
        return (int) (this.size & 0xffffffffL);
    }

    public final void updatePosition() {
        // Example: size 120x50 with width limits 0..100 and height limits 60..80 gives x=100, y=60
        // and centerOffset (-10, 5). The low half is masked so a negative vertical difference does
        // not spill into the horizontal half.
        this.x = MathUtils.coerceIn((int) (this.size >> 32), ConstraintValues.minWidth(this.offset), ConstraintValues.maxWidth(this.offset));
        int y = this.y = MathUtils.coerceIn((int) (this.size & 0xffffffffL), ConstraintValues.minHeight(this.offset), ConstraintValues.maxHeight(this.offset));
        int x = this.x;
        long size = this.size;
        // packs half the horizontal and vertical difference into one long
        this.centerOffset = (long) ((x - (int) (size >> 32)) / 2) << 32 | 0xffffffffL & (y - (int) (size & 0xffffffffL)) / 2;
    }

    public final void setSize(long size) {
        if (!IntSizes.areEqual(this.size, size)) {
            this.size = size;
            updatePosition();
        }
    }

    public final void setOffset(long offset) {
        if (!ConstraintValues.areEqual(this.offset, offset)) {
            this.offset = offset;
            updatePosition();
        }
    }
}
