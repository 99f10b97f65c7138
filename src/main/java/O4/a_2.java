/*
 * Object encoder whose behaviour is fixed by the mode given to its constructor; e_2 calls it as
 * the fallback for values that have no registered encoder and are not enums.
 */
package O4;

import M4.ObjectEncoder;
import M4.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

public final class a_2 implements ObjectEncoder {
    // 1 writes a map entry as key/value fields, any other value rejects the object
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.a) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1: {
                // The entry's key goes under descriptor P4.e_2.g and its value under P4.e_2.h,
                // both through the context's Object overload; with e_2 as the context, each one
                // passes through i and h, so a nested list or map is written as JSON as well.
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                Object key = entry.getKey();
                objectEncoderContext.add(P4.e_2.g, key);
                objectEncoderContext.add(P4.e_2.h, entry.getValue());
                return;
            }
            // Any mode other than 1 ends up here or in case 0, and the message names the value's
            // canonical class.
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
