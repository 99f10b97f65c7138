/*
 * Writes values as JSON through an Android JsonWriter, acting both as the context that object
 * encoders add named fields to and as the context that value encoders add bare scalars to. Field
 * adds write a name and then a value. add with an Object, and i, route through h, which picks the
 * JSON shape from the runtime type and calls itself for array, collection and map elements.
 * Encoders from the two class-keyed maps, and the fallback a_2, are handed this same instance, so
 * their output lands inside whatever object h has opened. Every add calls j before it writes.
 */
package O4;

import android.util.Base64;
import android.util.JsonWriter;

import M4.Encoder;
import M4.FieldDescriptor;
import M4.ObjectEncoder;
import M4.ObjectEncoderContext;
import M4.ValueEncoder;
import M4.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class e_2 implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Flag checked by j; it is final and set to true in the constructor, so j passes for any
     * instance built here.
     */
    public final boolean a;
    public final JsonWriter b;
    /**
     * Object encoders keyed by exact class; h wraps their output in a JSON object.
     */
    public final HashMap c;
    /**
     * Value encoders keyed by exact class; their output is written as is, with no surrounding
     * object.
     */
    public final HashMap d;
    /**
     * Used for non-enum values that neither map has a class entry for.
     */
    public final a_2 e;
    // when set, fields with null values are left out
    public final boolean f;

    public e_2(Writer writer, HashMap objectEncoders, HashMap valueEncoders, a_2 fallbackEncoder, boolean skipNulls) {
        this.a = true;
        this.b = new JsonWriter(writer);
        this.c = objectEncoders;
        this.d = valueEncoders;
        this.e = fallbackEncoder;
        this.f = skipNulls;
    }

    /**
     * Writes the member name and then the value into the object the caller has already opened; j
     * runs before each of the two writes, as it does in the int, long and boolean forms.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        String name = fieldDescriptor.name;
        j();
        this.b.name(name);
        j();
        this.b.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        j();
        this.b.name(name);
        j();
        this.b.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.name;
        j();
        this.b.name(name);
        j();
        this.b.value(value);
        return this;
    }

    /**
     * Writes a bare string with no name, which is how a ValueEncoder emits its whole value.
     */
    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        j();
        this.b.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        j();
        this.b.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        String name = fieldDescriptor.name;
        j();
        this.b.name(name);
        j();
        this.b.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Going through i applies the null-skipping rule and the type dispatch in h.
        i(value, fieldDescriptor.name);
        return this;
    }

    /**
     * Checks the type in this order: null, Number, array, Collection, Map, registered object
     * encoder, registered value encoder, non-enum fallback, enum. Number and Map come first, so an
     * entry in c or d for a Number or Map class is never consulted. Lookups use getClass(), so a
     * subclass does not match an entry made for its parent.
     */
    public final e_2 h(Object value) throws IOException {
        JsonWriter writer = this.b;
        if (value == null) {
            writer.nullValue();
            return this;
        }
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }
        if (value.getClass().isArray()) {
            // A byte array becomes a single Base64 string with no line breaks rather than an array
            // of numbers, e.g. {1, 2, 3} is written as "AQID".
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                j();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            writer.beginArray();
            if (value instanceof int[]) {
                for (int element : (int[]) value) {
                    writer.value(element);
                }
            } else if (value instanceof long[]) {
                for (long element : (long[]) value) {
                    j();
                    writer.value(element);
                }
            } else if (value instanceof double[]) {
                for (double element : (double[]) value) {
                    writer.value(element);
                }
            } else if (value instanceof boolean[]) {
                for (boolean element : (boolean[]) value) {
                    writer.value(element);
                }
            } else if (value instanceof Number[]) {
                for (Number element : (Number[]) value) {
                    h(element);
                }
            } else {
                for (Object element : (Object[]) value) {
                    h(element);
                }
            }
            writer.endArray();
            return this;
        }
        if (value instanceof Collection) {
            writer.beginArray();
            for (Object element : (Collection) value) {
                h(element);
            }
            writer.endArray();
            return this;
        }
        // A map becomes a JSON object named by its keys; each entry goes through i, so with f set
        // {"a": null, "b": 2} is written as {"b":2}.
        if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    i(entry.getValue(), name);
                } catch (ClassCastException exception) {
                    // A non-String key fails the cast and is reported with the key and its class,
                    // keeping the ClassCastException as the cause.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), exception);
                }
            }
            writer.endObject();
            return this;
        }
        // The object encoder adds its fields to this same context, between beginObject and
        // endObject.
        Encoder objectEncoder = (ObjectEncoder) this.c.get(value.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(value, this);
            writer.endObject();
            return this;
        }
        // A value encoder writes one scalar itself through the add overloads that take no name.
        Encoder valueEncoder = (ValueEncoder) this.d.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        if (!(value instanceof Enum)) {
            writer.beginObject();
            this.e.encode(value, this);
            throw null;
        }
        // Enums that implement f_2 are written as their getNumber() value; other enums are written
        // as their constant name.
        if (value instanceof f_2) {
            int number = ((f_2) value).getNumber();
            j();
            writer.value(number);
            return this;
        }
        String name = ((Enum) value).name();
        j();
        writer.value(name);
        return this;
    }

    /**
     * The name is written before h runs, so h's output becomes the value of that member; when f is
     * clear, a null value gives "name": null.
     */
    public final e_2 i(Object value, String name) throws IOException {
        JsonWriter writer = this.b;
        if (this.f) {
            if (value == null) {
                return this;
            }
            j();
            writer.name(name);
            h(value);
            return this;
        }
        j();
        writer.name(name);
        if (value == null) {
            writer.nullValue();
            return this;
        }
        h(value);
        return this;
    }

    /**
     * Throws IllegalStateException once a is false; it is called before a write, so a context that
     * can no longer be used fails before it writes anything.
     */
    public final void j() {
        if (!this.a) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
