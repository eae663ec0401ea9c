/*
 * Wraps an AudioRecord at 8000 Hz and a RandomAccessFile. prepare opens both and writes a
 * placeholder header, and start launches a thread that copies each block it reads to the file and
 * tracks the loudest sample. stop joins that thread before rewriting the header with the final
 * byte count. peak is shared between the recording thread and getMaxAmplitude under the object
 * lock.
 */
package com.pelvolin.fupin_sd.personalenter.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records 16-bit mono PCM from the microphone into a WAV file on a background thread. The header
 * sizes are written on stop; stop and release may be called any number of times.
 */
public class ExtAudioRecorder {

    private static final int SAMPLE_RATE = 8000;

    private String filePath;
    private AudioRecord audioRecord;
    private RandomAccessFile file;
    private Thread thread;
    private volatile boolean recording;
    private int dataLength;
    private int peak;

    /**
     * Always uncompressed: the callers pass false.
     */
    public static ExtAudioRecorder getInstance(boolean compressed) {
        return new ExtAudioRecorder();
    }

    public void setOutputFile(String path) {
        filePath = path;
    }

    public void prepare() {
        try {
            // Uses the platform minimum buffer for this format, but never less than 4096 bytes.
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            file = new RandomAccessFile(filePath, "rw");
            // Truncating drops any older recording at this path. The header is written with zero
            // sizes, so audio data starts at byte 44.
            file.setLength(0);
            dataLength = 0;
            writeHeader();
        } catch (Exception e) {
            // On failure everything is released, so start finds no recorder or file and returns.
            release();
        }
    }

    public void start() {
        // Calls made before a successful prepare, or while already recording, do nothing.
        if (audioRecord == null || file == null || recording) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            release();
            return;
        }
        recording = true;
        thread = new Thread(this::record);
        thread.start();
    }

    private void record() {
        // Holds 800 samples, a tenth of a second at 8000 Hz, which become 1600 little-endian bytes
        // per write.
        short[] samples = new short[SAMPLE_RATE / 10];
        ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        while (recording) {
            int n = audioRecord.read(samples, 0, samples.length);
            // A negative count is an AudioRecord error code and ends the loop.
            if (n < 0) {
                break;
            }
            int max = 0;
            bytes.clear();
            for (int i = 0; i < n; i++) {
                max = Math.max(max, Math.abs(samples[i]));
                bytes.putShort(samples[i]);
            }
            synchronized (this) {
                peak = Math.max(peak, max);
            }
            try {
                file.write(bytes.array(), 0, n * 2);
                dataLength += n * 2;
            } catch (IOException e) {
                recording = false;
            }
        }
    }

    private void writeHeader() throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // With 10 s recorded, dataLength is 8000 × 2 × 10 = 160000, so the RIFF size is 160036.
        // The byte rate is 16000 and the block align is 2 for one 16-bit channel.
        h.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        file.seek(0);
        file.write(h.array());
    }

    public void stop() {
        recording = false;
        try {
            if (thread != null) {
                // Joining first means the recording thread has made its last write, and its
                // dataLength is visible here, before the header is rewritten.
                thread.join();
                thread = null;
            }
            if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            if (file != null) {
                try {
                    writeHeader();
                } finally {
                    file.close();
                }
            }
        } catch (Exception e) {
        }
        // Clearing file makes a second stop skip the header rewrite and close.
        file = null;
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
            }
            audioRecord = null;
        }
    }

    /**
     * The highest sample value since the last call, or 0 when not recording.
     */
    public synchronized int getMaxAmplitude() {
        int max = recording ? peak : 0;
        peak = 0;
        return max;
    }
}
