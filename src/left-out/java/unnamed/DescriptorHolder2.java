/*
 * Builds an ElementTracker over the descriptor, bound to a readIfAbsent method through a
 * BoundMethodReference. getClass() rejects a null descriptor; initialized starts false.
 */
package unnamed;

public final class DescriptorHolder2 {
    public boolean initialized;
    public final ElementTracker reader;

    public DescriptorHolder2(InlineClass descriptor) {
        descriptor.getClass();
        this.reader = new ElementTracker(descriptor,
                new BoundMethodReference(2, this, DescriptorHolder2.class, "readIfAbsent",
                        "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 2));
    }
}
