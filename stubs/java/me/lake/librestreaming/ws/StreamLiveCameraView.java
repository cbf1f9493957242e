// Stand-in for the librestreaming sample's StreamLiveCameraView (camera preview + RTMP push). This
// build has no camera or RTMP stack: the view shows nothing and nothing is sent. Start and stop
// switch the streaming state and report to the listeners on the main thread; the open result is 1
// (failed), since no connection is made.
package me.lake.librestreaming.ws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class StreamLiveCameraView extends FrameLayout {
    private static final int RESULT_FAILED = 1;
    private final List<RESConnectionListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean streaming;

    public StreamLiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, StreamAVOption option) {
    }

    public void addStreamStateListener(RESConnectionListener listener) {
        listeners.add(listener);
    }

    public void setHardVideoFilter(BaseHardVideoFilter filter) {
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startStreaming(String rtmpUrl) {
        streaming = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (RESConnectionListener l : listeners) l.onOpenConnectionResult(RESULT_FAILED);
            }
        });
    }

    public void stopStreaming() {
        streaming = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (RESConnectionListener l : listeners) l.onCloseConnectionResult(0);
            }
        });
    }

    public void swapCamera() {
    }

    public void destroy() {
        streaming = false;
        listeners.clear();
        main.removeCallbacksAndMessages(null);
    }
}
