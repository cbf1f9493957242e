// Stand-in for the librestreaming sample's StreamAVOption: push settings (only the URL is used).
package me.lake.librestreaming.ws;

public class StreamAVOption {
    public String streamUrl;
}
