/*
 * Turns each input into its plain form by passing it, with a fixed key, to one shared StringCipher
 * instance.
 */
package com.vallelia.cleaner;

import dl.cipher.StringCipher;

public final class StringDecoder {
    private static final StringCipher decoder = new StringCipher();

    public static String decode(String input) {
        return decoder.decrypt(input, "Ao9DuwjN");
    }

}
