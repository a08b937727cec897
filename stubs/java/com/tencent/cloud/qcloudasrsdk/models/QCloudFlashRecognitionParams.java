/* Stand-in for the speech-recognition SDK's request: the audio (a path/URL or bytes) and its format. */
package com.tencent.cloud.qcloudasrsdk.models;

public class QCloudFlashRecognitionParams {
    /** Audio carried in data rather than at url. */
    public static final int SOURCE_DATA = 1;

    String url;
    byte[] data;
    int source;
    String voiceFormat;

    /** A request with no audio yet. */
    public static QCloudFlashRecognitionParams O000O0O0O0O0O0OOOO0() {
        return new QCloudFlashRecognitionParams();
    }

    /** Audio location: a local file path or a URL. */
    public void O000O0O0O0OO0OOO0O0(String url) {
        this.url = url;
    }

    /** Audio bytes, used when the source is SOURCE_DATA. */
    public void O000O0O0O0OO0O0OO0O(byte[] data) {
        this.data = data;
    }

    /** Where the audio is: SOURCE_DATA for data, anything else for url. */
    public void O000O0O0O0OOO00OO0O(int source) {
        this.source = source;
    }

    /** Audio format such as "aac", "mp3", "wav", "m4a". */
    public void O000O0O0O0OOO00OOO0(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getData() {
        return source == SOURCE_DATA ? data : null;
    }

    public String getVoiceFormat() {
        return voiceFormat;
    }
}
