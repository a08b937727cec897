/*
 * Wraps a QCloudFlashRecognizer for submitting audio to recognition, either by url or as raw
 * bytes. Each submit method builds a fresh params object, sets the source and the engine type, and
 * hands it to the recognizer. It reports only whether that hand-off threw; recognition output does
 * not come back through these methods, and getRecognizer exposes the wrapped instance.
 */
package com.zenretro.fans.utils.video;

import android.content.Context;

import com.tencent.cloud.qcloudasrsdk.models.QCloudFlashRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFlashRecognizer;
import com.xuexiang.xaop.logger.XLogger;

public class QCFileRecognizer {

    private QCloudFlashRecognizer recognizer;

    public QCFileRecognizer(Context context){
        // The field is always null when a constructor runs, so every new QCFileRecognizer creates
        // its own recognizer, and the Context argument is not used.
        if (recognizer == null){
            recognizer = new QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        }
    }

    public void cancel(){
        recognizer.O000O0O00OOO0OOO0O0();
    }

    public QCloudFlashRecognizer getRecognizer(){
        return recognizer;
    }

    public boolean recognizeUrl(String url,String engineType){
        try {
            // The params come from a static call on QCloudFlashRecognitionParams and are cast. If
            // that call returned a different type, the ClassCastException would be caught below
            // and the method would return false.
            final QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.O000O0O0O0O0O0OOOO0();
            params.O000O0O0O0OO0OOO0O0(url);
            params.O000O0O0O0OOO00OOO0(engineType);
            recognizer.O000O0O00OOOO0O0OO0(params);
            XLogger.O000O0O00OOOO0O0O0O("MyExtractor","QCloudFlashRecognizer  sendRequest");
            // True means only that the request was handed over without throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            XLogger.O000O0O00OOOO0O0O0O("MyExtractor",e.getMessage());
            return false;
        }
    }

    public boolean recognizeData(byte[] data,String engineType){
        try {
            final QCloudFlashRecognitionParams params = (QCloudFlashRecognitionParams) QCloudFlashRecognitionParams.O000O0O0O0O0O0OOOO0();
            // Unlike recognizeUrl, this path sets an extra value of 1 before attaching the bytes,
            // and no url is set.
            params.O000O0O0O0OOO00OO0O(1);
            params.O000O0O0O0OO0O0OO0O(data);
            params.O000O0O0O0OOO00OOO0(engineType);
            recognizer.O000O0O00OOOO0O0OO0(params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            XLogger.O000O0O00OOOO0O0O0O("qcFileRecognizer",e.getMessage());
            return false;
        }
    }
}
