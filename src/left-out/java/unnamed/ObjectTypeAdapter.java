/*
 * Gson adapter for values declared as plain Object. Reading turns JSON into an ArrayList,
 * LinkedTreeMap, String, Boolean, number or null. Writing hands each value to the adapter
 * registered for its runtime class. read walks nested arrays and objects with an explicit deque
 * instead of recursion, so deep input does not grow the call stack, and readValue handles the leaf
 * tokens.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
    public static final AdapterFactory factory = new AdapterFactory(1);
    public final Gson constructorFactory;
    /**
     * Passed to the number reader to choose how JSON numbers are represented.
     */
    public final int tokenType;

    public ObjectTypeAdapter(Gson gson, int i) {
        this.constructorFactory = gson;
        this.tokenType = i;
    }

    /**
     * Reads one scalar, using a different reader call for strings, numbers, booleans and null. Any
     * other token is reported as an illegal state.
     */
    public final Serializable readValue(int i, JsonReader jsonReader) {
        int ordinal = TokenTypes.ordinal(i);
        if (ordinal == 5) {
            return jsonReader.nextString();
        }
        if (ordinal == 6) {
            return AdUtils.readNumber(this.tokenType, jsonReader);
        }
        if (ordinal == 7) {
            return Boolean.valueOf(jsonReader.nextBoolean());
        }
        if (ordinal == 8) {
            jsonReader.nextNull();
            return null;
        }
        ChaCha20Poly1305Handler.throwIllegalState("Unexpected token: ".concat(TokenTypes.name(i)));
        return null;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        Object obj;
        Object obj2;
        int token = jsonReader.peek();
        int ordinal = TokenTypes.ordinal(token);
        if (ordinal == 0) {
            jsonReader.beginArray();
            obj = new ArrayList();
        } else {
            if (ordinal != 2) {
                obj = null;
            } else {
                jsonReader.beginObject();
                obj = new LinkedTreeMap(true);
            }
        }
        if (obj == null) {
            return readValue(token, jsonReader);
        }
        // Holds the parents of the container being filled: the current container is pushed when a
        // nested one opens and popped when that nested one closes. Example: for {"a":[1]}, read
        // puts a list under "a", pushes the map and adds 1 to the list. It then closes the list,
        // pops the map, closes the map and returns it.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (!jsonReader.hasNext()) {
                if (obj instanceof List) {
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                if (arrayDeque.isEmpty()) {
                    return obj;
                }
                obj = arrayDeque.removeLast();
            } else {
                String name;
                if (obj instanceof Map) {
                    name = jsonReader.nextName();
                } else {
                    name = null;
                }
                int token2 = jsonReader.peek();
                int ordinal2 = TokenTypes.ordinal(token2);
                if (ordinal2 == 0) {
                    jsonReader.beginArray();
                    obj2 = new ArrayList();
                } else if (ordinal2 != 2) {
                    obj2 = null;
                } else {
                    jsonReader.beginObject();
                    obj2 = new LinkedTreeMap(true);
                }
                // Records whether a new container was opened before obj2 can be replaced by a
                // scalar.
                boolean z = obj2 != null;
                if (obj2 == null) {
                    obj2 = readValue(token2, jsonReader);
                }
                if (obj instanceof List) {
                    ((List) obj).add(obj2);
                } else {
                    ((Map) obj).put(name, obj2);
                }
                if (z) {
                    arrayDeque.addLast(obj);
                    obj = obj2;
                } else {
                    continue;
                }
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        Class<?> cls = obj.getClass();
        Gson gson = this.constructorFactory;
        gson.getClass();
        TypeAdapter adapter = gson.getAdapter(new TypeToken(cls));
        // When the runtime class resolves back to this adapter, as for a bare Object, an empty {}
        // is written, because calling write again would recurse without end.
        if (adapter instanceof ObjectTypeAdapter) {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        } else {
            adapter.write(jsonWriter, obj);
        }
    }
}
