/*
 * Lets a subclass wrap Gson's usual handling of one class with two hooks. afterRead receives the
 * raw JSON tree and the object built from it. beforeWrite receives the object and the tree about
 * to be written, which it may alter. The factory answers only for the exact class given to its
 * constructor and otherwise lets Gson look further.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class HookedTypeAdapterFactory<C> implements TypeAdapterFactory {
    /**
     * This is compared by identity with the requested raw type, so subclasses are not hooked.
     */
    private final Class<C> type;

    public HookedTypeAdapterFactory(@NonNull Class<C> type) {
        this.type = type;
    }

    /*
     * Hook methods
     */

    public abstract void afterRead(JsonElement deserialized, @NonNull C target);

    public abstract void beforeWrite(@NonNull C source, JsonElement toSerialize);

    /*
     * Adapter
     */

    private TypeAdapter<C> createHookedAdapter(Gson gson, TypeToken<C> type) {
        // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise use,
        // so the hooked adapter never calls itself.
        TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {
            @Override
            public void write(@NonNull JsonWriter out, @Nullable C src) throws IOException {
                // The tree is built first so beforeWrite can edit it, and only the edited tree
                // reaches the output.
                JsonElement tree = delegate.toJsonTree(src);
                // A null is written as null; the hooks take only values.
                if (src != null) {
                    beforeWrite(src, tree);
                }
                elementAdapter.write(out, tree);
            }

            @Nullable
            @Override
            public C read(@NonNull JsonReader in) throws IOException {
                // The whole value is read as a tree before binding, which keeps the raw JSON,
                // including fields the delegate ignores, available to afterRead.
                JsonElement tree = elementAdapter.read(in);
                C target = delegate.fromJsonTree(tree);
                if (target != null) {
                    afterRead(tree, target);
                }
                return target;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != this.type) {
            // Returning null tells Gson this factory does not handle the type.
            return null;
        }
        return (TypeAdapter<T>) createHookedAdapter(gson, (TypeToken<C>) type);
    }
}
