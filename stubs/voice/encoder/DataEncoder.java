// Stand-in for the sonic Wi-Fi encoder (voice.encoder.DataEncoder): turns the payload into the hex text a VoicePlayer plays.
package voice.encoder;

import java.nio.charset.Charset;

public class DataEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Hex digits of the short code (may be null) followed by those of the UTF-8 password. */
    public static String encodeMacWiFi(byte[] shortCode, String password) {
        StringBuilder sb = new StringBuilder();
        append(sb, shortCode);
        append(sb, password == null ? null : password.getBytes(Charset.forName("UTF-8")));
        return sb.toString();
    }

    private static void append(StringBuilder sb, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
    }
}
