package in.obvenia.passenger.service.voip;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Rings while an incoming call waits for an answer. The ring is the telephony ring tone of
 * ToneGenerator on the ring stream, so no sound file is needed; a phone set to silent or vibrate
 * does not ring. One instance per process, until release().
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private final AudioManager audioManager;
    private ToneGenerator toneGenerator;
    private boolean ringing = false;

    private SoundPoolManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager(context);
        }
        return instance;
    }

    /**
     * Does nothing while already ringing.
     */
    public void playRinging() {
        if (ringing || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_RING, ToneGenerator.MAX_VOLUME);
        }
        ringing = toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
    }

    public void stopRinging() {
        if (ringing) {
            toneGenerator.stopTone();
            ringing = false;
        }
    }

    /**
     * Frees the tone generator; the next getInstance makes a new manager.
     */
    public void release() {
        stopRinging();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        instance = null;
    }
}
