/*
 * Holds the standard 64-character Base64 alphabet ending in plus and slash as UTF-8 bytes, encoded
 * once when the class loads.
 */
package unnamed;

public abstract class Base64Alphabet {
   public static final byte[] BASE64_ALPHABET;

   static {
      ByteSequence empty = ByteSequence.EMPTY;
      BASE64_ALPHABET =
            ByteEncoding.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
      ByteEncoding.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
