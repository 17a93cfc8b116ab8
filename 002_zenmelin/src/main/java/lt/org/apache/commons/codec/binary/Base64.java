package lt.org.apache.commons.codec.binary;

/**
 * Base64 without line breaks, handed on to Apache Commons Codec.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return org.apache.commons.codec.binary.Base64.encodeBase64(binaryData);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64Data);
    }
}
