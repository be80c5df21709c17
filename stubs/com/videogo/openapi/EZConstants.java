// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.openapi;

public class EZConstants {
    /** What an EZPlayer reports to its handler. */
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
