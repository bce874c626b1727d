/*
 * Decides by opening, starting and reading one buffer from a mono 16-bit 44.1 kHz microphone
 * recording. Any failed step or exception gives false.
 */
package com.welravel.componentclassroom.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Whether the microphone can be recorded from. Before Android 6 the permission can be refused
 * without the app knowing, so a short recording is tried.
 */
public class CheckAudioPermission {
    private static final int SAMPLE_RATE = 44100;

    public static boolean isHasPermission(Context context) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A zero or negative size is an error code from getMinBufferSize, meaning this format is
        // not supported.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // A started recorder that returns no bytes is treated as having no access.
            return record.read(new byte[bufferSize], 0, bufferSize) > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
