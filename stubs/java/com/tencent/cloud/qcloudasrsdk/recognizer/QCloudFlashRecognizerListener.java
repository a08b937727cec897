/* Stand-in for the speech-recognition SDK's result callback (main thread). */
package com.tencent.cloud.qcloudasrsdk.recognizer;

public interface QCloudFlashRecognizerListener {
    /**
     * response: JSON {"code":0,"message":"success","audio_duration":ms,"flash_result":[{"channel_id":0,"text":…}]},
     * or {"code":non-zero,"message":…} with the exception on failure.
     */
    void O000O0O00OO0O0OOO0O(QCloudFlashRecognizer recognizer, String response, Exception e);
}
