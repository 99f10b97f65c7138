/*
 * Passes a single scalar straight to a ValueEncoderContext, with no surrounding object, and picks
 * the String or Boolean overload by mode; a value whose type does not match its mode fails the
 * cast with ClassCastException.
 */
package O4;

import M4.ValueEncoder;
import M4.ValueEncoderContext;

import java.io.IOException;

public final class b_2 implements ValueEncoder {
    // 0 writes a String, any other value writes a Boolean
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        if (this.a == 0) {
            String str = (String) value;
            ((ValueEncoderContext) context).add(str);
        } else {
            Boolean bool = (Boolean) value;
            ((ValueEncoderContext) context).add(bool);
        }
    }
}
