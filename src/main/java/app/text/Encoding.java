/*
 * Converts text to its UTF-8 bytes; the class has no instances, only this static method.
 */
package app.text;

import java.nio.charset.StandardCharsets;

public final class Encoding {
    private Encoding() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
