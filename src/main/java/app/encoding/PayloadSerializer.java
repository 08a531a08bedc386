/*
 * Turns a Payload into JSON text through org.json. One shared instance serves all callers.
 */
package app.encoding;

import org.json.JSONObject;

import app.model.Payload;

/** Writes a Payload's named values as a JSON object. */
public final class PayloadSerializer {
    /**
     * The serializer keeps no state, so the single shared instance can be used everywhere.
     */
    public static final PayloadSerializer instance = new PayloadSerializer();

    public String serialize(Payload payload) {
        return new JSONObject(payload.values).toString();
    }
}
