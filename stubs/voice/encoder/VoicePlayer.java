// Stand-in for the sonic Wi-Fi player (voice.encoder.VoicePlayer): a device link that is not rebuilt; it logs the request and plays no sound.
package voice.encoder;

import android.util.Log;

public class VoicePlayer {
    private static final String TAG = "VoicePlayer";
    private int[] freqs;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void play(String text, int playCount, int muteInterval) {
        Log.i(TAG, "play " + (text == null ? 0 : text.length()) + " symbols x" + playCount + " on "
                + (freqs == null ? 0 : freqs.length) + " tones, gap " + muteInterval + " ms");
    }

    public void stop() {
    }
}
