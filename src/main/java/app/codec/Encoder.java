/*
 * Declares one conversion from any value to an encoded result, both typed Object.
 */
package app.codec;

/** Turns a value into its encoded form. */
public interface Encoder {
    Object encode(Object object);
}
