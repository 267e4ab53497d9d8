/*
 * Runs Android speech recognition for dictation and feeds a live transcript and a scrolling volume
 * waveform to one Listener. start checks the config flag, recognizer support and microphone
 * permission, then creates an on-device or regular recognizer, starts listening, and schedules a
 * one-second tick and a ready timeout. Recognizer callbacks append final results, replace the
 * partial text, push RMS values into levels, and restart listening after each result or
 * recoverable error, so one recording spans many recognizer sessions. A recording ends through
 * finish, release, a fatal error, or autoFinish at MAX_SECONDS, whose text is held for
 * takeAutoResult; WaveformView draws a copy of levels.
 */
package com.brarenia.www.bittool.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brarenia.www.R;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.core.BTPublicConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 语音录入控制: 使用系统自带语音识别,
 * 设备支持时优先使用本地识别器, 否则回退普通识别器.
 *
 * <p>录音期间按音量推送波形, 五分钟自动结束,
 * 识别结果由调用方取走.</p>
 */
public final class BTVoiceRecorder {

    /**
     * onVoiceChanged asks the caller to re-read isRecording, elapsed, liveTranscript, levels and
     * takeAutoResult; onVoiceDenied carries a localized message after a start was refused or a
     * recording was stopped by an error.
     */
    public interface Listener {

        void onVoiceChanged();

        void onVoiceDenied(String message);
    }

    /**
     * 五分钟自动结束
     */
    public static final int MAX_SECONDS = 300;
    /**
     * Number of waveform bars, which is also the length of levels and of the view's copy.
     */
    public static final int BARS = 56;
    /**
     * Minimum bar level, so silence still draws short bars; levels are filled with it on creation
     * and on each start.
     */
    private static final float FLOOR = 0.06F;
    /**
     * 启动后多久仍未得到就绪回调,视为识别服务不可用
     */
    private static final long READY_TIMEOUT_MS = 3000L;

    private final Context context;
    private final Listener listener;
    private SpeechRecognizer recognizer;
    private boolean recording;
    /**
     * 当次识别服务是否已回调就绪,
     * 用于就绪超时检查以及客户端错误的处理
     */
    private boolean ready;
    /**
     * Whole seconds counted by tick since start; reset to 0 on each start.
     */
    private int elapsed;
    /**
     * Volume envelope in 0..1 carried between RMS callbacks.
     */
    private float smoothed;
    /**
     * finalText collects committed results from every session of the recording, while partialText
     * holds only the latest hypothesis of the current session and is replaced, not appended.
     */
    private String finalText = "";
    private String partialText = "";
    /**
     * Mutated in place by push; WaveformView.setLevels clones it, so the view never sees a
     * half-shifted array.
     */
    public final float[] levels = new float[BARS];
    private long lastPublish;
    /**
     * Text of the last auto-finished recording, held until takeAutoResult reads it; start does not
     * clear it.
     */
    private String autoResult;
    /**
     * 自动结束后等待识别收尾的识别结果,null 表示未处于等待中
     */
    private String pendingAutoResult;

    /**
     * Re-posts itself every second while recording; at MAX_SECONDS it notifies once more and hands
     * off to autoFinish without re-posting, and cancelInternal removes any pending post.
     */
    private final Runnable tick = new Runnable() {

        @Override
        public void run() {
            if (!recording) {
                return;
            }
            elapsed++;
            if (elapsed >= MAX_SECONDS) {
                listener.onVoiceChanged();
                autoFinish();
                return;
            }
            listener.onVoiceChanged();
            BTEvents.postDelayed(this, 1000L);
        }
    };

    /**
     * 就绪回调迟迟不来时取消录音并提示不支持
     */
    private final Runnable readyCheck = new Runnable() {

        @Override
        public void run() {
            // The ready flag is set by onReadyForSpeech, so this fires only when the service never
            // reported ready within READY_TIMEOUT_MS.
            if (recording && !ready) {
                cancelInternal();
                listener.onVoiceDenied(context.getString(R.string.bt_voice_unsupported));
            }
        }
    };

    public BTVoiceRecorder(Context appContext, Listener listener) {
        // Stores the application context, so the recorder holds no reference to the Activity or
        // view context passed in.
        this.context = appContext.getApplicationContext();
        this.listener = listener;
        Arrays.fill(levels, FLOOR);
    }

    public static boolean isVoiceEnabled() {
        return BTPublicConfig.shared().isVoiceEnabled;
    }

    /**
     * On Android S and later, an available on-device recognizer is enough; otherwise recognition
     * must be available and at least one recognition service must have a class name without
     * "fake". Any exception counts as unsupported.
     */
    public static boolean isSupported(Context context) {
        if (!BTPublicConfig.shared().isVoiceEnabled) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                return true;
            }
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                return false;
            }
            /* 名称中带 fake 的识别服务不算作可用 */
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                    new Intent(RecognitionService.SERVICE_INTERFACE), 0);
            if (services != null && !services.isEmpty()) {
                for (ResolveInfo service : services) {
                    // A service with no serviceInfo yields an empty name, which does not contain
                    // "fake" and so counts as usable.
                    String name = service.serviceInfo != null ? service.serviceInfo.name + "" : "";
                    if (!name.toLowerCase().contains("fake")) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasMicPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRecording() {
        return recording;
    }

    public int elapsed() {
        return elapsed;
    }

    public String liveTranscript() {
        return join(finalText, partialText);
    }

    /**
     * 跟随 App 语言取识别语言,
     * zh-Hans 映射到系统的 zh-CN
     */
    public static String speechLocale() {
        // A null or empty app language falls back to the device default tag; for example "zh-Hans"
        // becomes "zh-CN", "pt" becomes "pt-PT", and an unlisted code such as "de" passes through
        // unchanged.
        String code = BTLocaleMapper.ownbitLanguageCode();
        if (code == null || code.isEmpty()) {
            return Locale.getDefault().toLanguageTag();
        }
        switch (code) {
            case "zh-Hans":
            case "zh":
            case "zh-CN":
                return "zh-CN";
            case "zh-Hant":
            case "zh-TW":
                return "zh-TW";
            case "zh-HK":
                return "zh-HK";
            case "en":
                return "en-US";
            case "pt-BR":
                return "pt-BR";
            case "pt":
            case "pt-PT":
                return "pt-PT";
            case "fil":
                return "fil-PH";
            default:
                return code;
        }
    }

    /**
     * Does nothing while a recording is running; each refusal reports through onVoiceDenied and
     * leaves recording false.
     */
    public void start() {
        if (recording) {
            return;
        }
        if (!isSupported(context)) {
            listener.onVoiceDenied(context.getString(R.string.bt_voice_unsupported));
            return;
        }
        if (!hasMicPermission(context)) {
            listener.onVoiceDenied(context.getString(R.string.bt_voice_micDenied));
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && SpeechRecognizer.isOnDeviceRecognitionAvailable(context)) {
                recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context);
            } else {
                recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            }
        } catch (Exception ignored) {
            listener.onVoiceDenied(context.getString(R.string.bt_voice_error));
            return;
        }
        // Per-recording state is reset only after the recognizer was created, so a failed start
        // leaves the previous transcript readable.
        finalText = "";
        partialText = "";
        elapsed = 0;
        smoothed = 0;
        ready = false;
        Arrays.fill(levels, FLOOR);
        recognizer.setRecognitionListener(new RecognitionListener() {

            @Override
            public void onReadyForSpeech(Bundle params) {
                ready = true;
                BTEvents.cancel(readyCheck);
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                push(rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                // Errors that arrive after the recording stopped are ignored so they cannot report
                // a second denial.
                if (!recording) {
                    return;
                }
                // Permission and language errors end the recording; no-match and speech timeout
                // restart; a client error restarts only after ready and is otherwise left to
                // readyCheck; busy retries after 300 ms; any other error ends the recording.
                if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                    cancelInternal();
                    listener.onVoiceDenied(context.getString(R.string.bt_voice_micDenied));
                } else if (error == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED
                        || error == SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE) {
                    cancelInternal();
                    listener.onVoiceDenied(context.getString(R.string.bt_voice_unsupported));
                } else if (error == SpeechRecognizer.ERROR_NO_MATCH
                        || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    /* 没听到/没听清一句,重新开始监听 */
                    listenAgain();
                } else if (error == SpeechRecognizer.ERROR_CLIENT && ready) {
                    /* 就绪之后的客户端错误,重启监听继续 */
                    listenAgain();
                } else if (error == SpeechRecognizer.ERROR_CLIENT) {
                    /* 尚未就绪时忽略,由就绪超时检查收尾 */
                } else if (error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                    /* 识别服务忙,稍等片刻再开始 */
                    BTEvents.postDelayed(() -> listenAgain(), 300L);
                } else {
                    cancelInternal();
                    listener.onVoiceDenied(context.getString(R.string.bt_voice_error));
                }
            }

            @Override
            public void onResults(Bundle results) {
                List<String> list = results == null ? null :
                        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (list != null && !list.isEmpty()) {
                    // Only the top hypothesis is kept; for example finalText "hello" plus result
                    // "world" gives "hello world".
                    finalText = join(finalText, list.get(0));
                }
                partialText = "";
                // A non-null pending value means autoFinish stopped listening, so the final result
                // is delivered now; the delayed deliverAuto then finds null and returns.
                if (pendingAutoResult != null) {
                    /* 本次结束由自动结束触发,这里是它的最终结果 */
                    deliverAuto();
                    return;
                }
                // Restarting here lets dictation continue past the end of each utterance the
                // recognizer detects.
                if (recording) {
                    listenAgain();
                }
                listener.onVoiceChanged();
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                List<String> list = partialResults == null ? null :
                        partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (list != null && !list.isEmpty()) {
                    partialText = list.get(0);
                    listener.onVoiceChanged();
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        // recording is set before listen so early callbacks are not dropped by the recording
        // guard; if listen fails, cancelInternal clears it again and the tick and readyCheck
        // posted below return without acting.
        recording = true;
        listen();
        BTEvents.postDelayed(tick, 1000L);
        BTEvents.postDelayed(readyCheck, READY_TIMEOUT_MS);
        listener.onVoiceChanged();
    }

    /**
     * Free-form dictation in the app's language, with partial results on so liveTranscript updates
     * while speaking.
     */
    private Intent intent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLocale());
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        /* 优先本地识别 */
        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        return intent;
    }

    /**
     * A failure to start any session, first or restarted, ends the whole recording with a generic
     * error.
     */
    private void listen() {
        try {
            recognizer.startListening(intent());
        } catch (Exception ignored) {
            cancelInternal();
            listener.onVoiceDenied(context.getString(R.string.bt_voice_error));
        }
    }

    /**
     * No-op once stopped or torn down; a failure in cancel is swallowed so the next session still
     * starts.
     */
    private void listenAgain() {
        if (!recording || recognizer == null) {
            return;
        }
        try {
            /* 先取消上一会话再拉起下一会话 */
            recognizer.cancel();
        } catch (Exception ignored) {
        }
        listen();
    }

    private void push(float rms) {
        // Maps RMS dB linearly to 0..1: 0.5 gives 0, 9.5 or more gives 1, and 5 gives 0.5.
        float level = Math.max(0F, Math.min(1F, (rms - 0.5F) / 9F));
        // Rises at once and falls gradually: smoothed 0.8 with a new level 0.2 becomes
        // 0.8*0.72+0.2*0.28 = 0.632.
        smoothed = level > smoothed ? level : smoothed * 0.72F + level * 0.28F;
        long now = System.currentTimeMillis();
        // Publishes at most once per 50 ms (20 bars a second), while the envelope still updates on
        // skipped calls.
        if (now - lastPublish < 50L) {
            return;
        }
        lastPublish = now;
        // Shifts every bar one slot left and puts the newest level at the right end, never below
        // FLOOR.
        System.arraycopy(levels, 1, levels, 0, BARS - 1);
        levels[BARS - 1] = Math.max(FLOOR, smoothed);
        listener.onVoiceChanged();
    }

    /**
     * 结束本次录音.
     *
     * @param collect true 返回识别结果,false 丢弃
     * @return 取回的文字,未启动或空结果时为 null
     */
    public String finish(boolean collect) {
        if (!recording) {
            return null;
        }
        // The transcript, including the unconfirmed partial text, is read before teardown; collect
        // false still tears down but returns null.
        String text = liveTranscript().trim();
        cancelInternal();
        return collect && !text.isEmpty() ? text : null;
    }

    /**
     * 录音满时长后自动结束: 先停止监听让识别服务交付最后的结果,
     * 1.5 秒后无论服务是否交付都以已有的文字收尾
     */
    private void autoFinish() {
        // Only non-null matters here, even for an empty string; deliverAuto recomputes the text
        // from the transcript at delivery time.
        pendingAutoResult = liveTranscript().trim();
        try {
            if (recognizer != null) {
                // stopListening, unlike cancel, lets the service still deliver its final
                // onResults.
                recognizer.stopListening();
            }
        } catch (Exception ignored) {
        }
        // Whichever runs first, this fallback or onResults, delivers; the other sees null and does
        // nothing.
        BTEvents.postDelayed(this::deliverAuto, 1500L);
    }

    private void deliverAuto() {
        if (pendingAutoResult == null) {
            return;
        }
        String text = liveTranscript().trim();
        pendingAutoResult = null;
        cancelInternal();
        // An empty transcript leaves autoResult null, so takeAutoResult then reports nothing.
        autoResult = text.isEmpty() ? null : text;
        listener.onVoiceChanged();
    }

    /**
     * 自动结束的识别结果,取一次即清空
     */
    public String takeAutoResult() {
        String text = autoResult;
        autoResult = null;
        return text;
    }

    /**
     * Safe to call repeatedly; cancel and destroy sit in separate try blocks so destroy runs even
     * if cancel throws, and nulling recognizer makes listenAgain and autoFinish skip it.
     * Transcript fields and autoResult are kept.
     */
    private void cancelInternal() {
        recording = false;
        BTEvents.cancel(tick);
        BTEvents.cancel(readyCheck);
        if (recognizer != null) {
            try {
                recognizer.cancel();
            } catch (Exception ignored) {
            }
            try {
                recognizer.destroy();
            } catch (Exception ignored) {
            }
            recognizer = null;
        }
    }

    public void release() {
        cancelInternal();
    }

    /**
     * Joins with exactly one space unless first already ends in one: ("abc", "def") and ("abc ",
     * "def") both give "abc def"; a null or empty side yields the other, or "" when both are.
     */
    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second == null ? "" : second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        return first.endsWith(" ") ? first + second : first + " " + second;
    }

    /**
     * 以圆头竖条绘制录音音量波形
     */
    public static final class WaveformView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The view's own copy, drawn until the next setLevels.
         */
        private float[] levels = new float[BARS];

        public WaveformView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Arrays.fill(levels, FLOOR);
        }

        public void setLevels(float[] values) {
            this.levels = values.clone();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            float height = getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            // Each bar gets an equal slot; the stroke is 2.5 dp capped at 55% of the slot, e.g.
            // width 560 px at density 3 gives step 10 and stroke 5.5.
            float step = width / BARS;
            float stroke = Math.min(2.5F * getResources().getDisplayMetrics().density, step * 0.55F);
            paint.setStrokeWidth(stroke);
            for (int index = 0; index < BARS; index++) {
                float x = index * step + step / 2F;
                // A bar is at least one stroke tall and centered vertically; level 0.5 at height
                // 40 spans y 10 to 30.
                float bar = Math.max(stroke, levels[index] * height);
                canvas.drawLine(x, height / 2F - bar / 2F, x, height / 2F + bar / 2F, paint);
            }
        }
    }
}
