/*
 * Holds a mutable, ordered map of named values.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values, kept in the order they were put. PayloadSerializer writes them as text. */
public final class Payload {
    /**
     * The map is public and mutable. Callers put their entries straight into it, and the insertion
     * order is kept.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();
}
