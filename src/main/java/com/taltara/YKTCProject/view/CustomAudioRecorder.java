/*
 * StartRecord starts a background thread that opens an AudioRecord on the microphone and reads
 * 640-byte chunks, passing each filled part to the AudioRecordResult callback on that thread. It
 * keeps reading until StopRecord clears the volatile recording flag or a read returns an error.
 * The thread owns the AudioRecord, so stopping and releasing it happen there, not in StopRecord.
 */
package com.taltara.YKTCProject.view;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone (8 kHz, 16-bit, mono) on its own thread and hands each chunk on.
 */
public class CustomAudioRecorder {
    private static final int SAMPLE_RATE = 8000;
    /**
     * 8000 samples per second of 2-byte mono audio is 16000 bytes per second, so 640 bytes is 320
     * samples, or 40 ms.
     */
    private static final int CHUNK = 640;//40 ms

    private final AudioRecordResult audioRecordResult;
    private volatile boolean recording = false;
    private Thread recordThread;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.audioRecordResult = result;
    }

    public synchronized void StartRecord() {
        // Starting again while the flag is still set does nothing.
        if (recording) {
            return;
        }
        recording = true;
        recordThread = new Thread(this::record, "CustomAudioRecorder");
        recordThread.start();
    }

    public synchronized void StopRecord() {
        recording = false;
        recordThread = null;
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, CHUNK * 4));
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recording = false;
            return;
        }
        try {
            while (recording) {
                // A new array is made for each chunk, so the one handed to the callback is not
                // overwritten by the next read.
                byte[] pcm = new byte[CHUNK];
                int n = audioRecord.read(pcm, 0, CHUNK);
                if (n > 0) {
                    audioRecordResult.AudioRecordData(pcm, n);
                } else if (n < 0) {
                    break;
                }
            }
            audioRecord.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            audioRecord.release();
        }
    }

    public interface AudioRecordResult {
        void AudioRecordData(byte[] pcm, int size);
    }
}
