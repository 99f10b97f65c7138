/*
 * Declares the contract for reading an object from a Decoder, writing one to an Encoder, and
 * describing its serialized form.
 */
package app.serial.api;

import app.serial.SerialDescriptor;
import codec.Decoder;
import codec.Encoder;

public interface Serializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object obj);
}
