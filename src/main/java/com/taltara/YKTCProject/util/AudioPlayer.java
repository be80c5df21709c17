/*
 * AudioPlayStart sets a volatile flag and starts one thread. That thread opens an AudioTrack,
 * polls the shared CustomBuffer and writes each chunk to the track. AudioPlayStop clears the flag
 * and interrupts the thread, which then stops and releases the track.
 */
package com.taltara.YKTCProject.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the camera's PCM (8 kHz, 16-bit, mono) from a CustomBuffer on its own thread.
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 8000;

    private final CustomBuffer audioBuffer;
    private volatile boolean playing = false;
    private Thread playThread;

    public AudioPlayer(CustomBuffer buffer) {
        this.audioBuffer = buffer;
    }

    public boolean isAudioPlaying() {
        return playing;
    }

    public synchronized boolean AudioPlayStart() {
        // A second start while playing returns true without starting a new thread.
        if (playing) {
            return true;
        }
        playing = true;
        playThread = new Thread(this::play, "AudioPlayer");
        playThread.start();
        return true;
    }

    public synchronized void AudioPlayStop() {
        playing = false;
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
    }

    private void play() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is twice the larger of the platform minimum and 2048 bytes; a 1280-byte
        // minimum gives 4096.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 2048) * 2, AudioTrack.MODE_STREAM);
        try {
            track.play();
            while (playing) {
                CustomBufferData data = audioBuffer.RemoveData();
                if (data == null) {
                    try {
                        // An empty buffer is polled every 10 ms, and an interrupt from
                        // AudioPlayStop ends the loop here.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                // Writes the smaller of the chunk's head length and its array length, so the write
                // stays inside the array.
                track.write(data.data, 0, Math.min(data.head.length, data.data.length));
            }
            track.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Released on every exit, including the IllegalStateException path.
            track.release();
        }
    }
}
