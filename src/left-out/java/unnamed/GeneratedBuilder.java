/*
 * Builder that edits a mutable copy of an immutable default message and freezes it on build.
 * buildPartial freezes the message in place and returns it, and build additionally requires
 * isInitialized. ensureMutable swaps a frozen message for a mutable copy. clone hands a new
 * builder the frozen message, so both builders share it until one of them copies it.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final MessageLite defaultInstance;
    public MessageLite message;

    public GeneratedBuilder(MessageLite messageLite) {
        this.defaultInstance = messageLite;
        // A mutable default instance is rejected; the throw null that follows guarantees the
        // constructor never finishes in that case.
        if (messageLite.isMutable()) {
            ChaCha20Poly1305Handler.throwIllegalArgument("Default instance must be immutable.");
            throw null;
        }
        this.message = messageLite.newMutableInstance();
    }

    public final MessageLite build() {
        MessageLite messageLiteBuilder = buildPartial();
        messageLiteBuilder.getClass();
        if (MessageLite.isInitialized(messageLiteBuilder, true)) {
            return messageLiteBuilder;
        }
        throw new InvalidProtocolBufferException();
    }

    public final MessageLite buildPartial() {
        MessageLite pipe;

        pipe = this.message;
        // A message that is already frozen is returned as is, so repeated calls do not freeze it
        // again.
        if (!pipe.isMutable()) {
            return pipe;
        }
        pipe.getClass();
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        schemaRegistry.getClass();
        Schema schema = schemaRegistry.schemaFor(pipe.getClass());
        schema.makeImmutable(pipe);
        pipe.markImmutable();
        return this.message;
    }

    public final void ensureMutable() {
        // Copy-on-write: the frozen message is merged into a fresh mutable instance, which then
        // replaces it, leaving the frozen one untouched.
        if (!this.message.isMutable()) {
            MessageLite output = this.defaultInstance.newMutableInstance();
            MessageLite mPage = this.message;
            SchemaRegistry serializeUtil = SchemaRegistry.INSTANCE;
            serializeUtil.getClass();

            Schema createSerializer = serializeUtil.schemaFor(output.getClass());
            createSerializer.mergeFrom(output, mPage);
            this.message = output;
        }
    }

    @Override
    public final Object clone() {
        GeneratedBuilder instance = (GeneratedBuilder) this.defaultInstance.dynamicMethod(5);
        instance.message = buildPartial();
        return instance;
    }
}
