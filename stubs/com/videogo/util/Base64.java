// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.util;

public class Base64 {
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
