/*
 * Encodes a Payload to UTF-8 bytes by serializing it to a string with the shared
 * PayloadSerializer; any other argument type fails the cast.
 */
package app.encoding;

import app.codec.Encoder;
import app.model.Payload;

import java.nio.charset.Charset;

public final class Utf8Encoder implements Encoder {
    public static final Utf8Encoder instance = new Utf8Encoder();


    @Override
    public final Object encode(Object object) {
        Payload payload = (Payload) object;
        String s =
                PayloadSerializer.instance.serialize(payload);
        return s.getBytes(Charset.forName("UTF-8"));
    }
}
