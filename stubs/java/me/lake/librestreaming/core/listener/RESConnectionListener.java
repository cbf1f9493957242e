// Stand-in for the librestreaming library's RESConnectionListener: RTMP connection state reports.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
