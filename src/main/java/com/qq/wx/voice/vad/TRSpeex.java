/*
 * Wraps a native Speex encoder that is reached through a handle. init gets the handle and
 * allocates the output buffer, encode hands PCM bytes to native code and copies out the bytes it
 * wrote, and release frees the handle. A handle of 0 means the engine is not initialized, so init
 * must run before encode, and calling init a second time returns -103 with no other effect.
 */
package com.qq.wx.voice.vad;

public class TRSpeex {

    public static int frameSize = 2000;

    private byte[] encodeBuffer = null; // 编码后的数据
    private byte[] pcmBuffer = null;
    private long speexHandle = 0; // native层speex句柄
    private long reserved = 0;

    TRSpeexNative nativeSpeex = new TRSpeexNative();

    /**
     * 编码
     *
     * @param buffer    数据缓冲区
     * @param offset    编码偏移
     * @param len       数据长度
     * @return 编码后数据
     * @throws TRSpeexException 异常
     */
    public byte[] encode(byte[] buffer, int offset, int len) throws TRSpeexException {
        if (speexHandle == 0) {
            throw new TRSpeexException(-102); // Speex引擎未初始化
        }

        if (buffer == null || buffer.length == 0) {
            throw new TRSpeexException(-104); // PCM数据为空
        }

        // The native call writes into encodeBuffer. A negative result is an error code and is
        // rethrown, while 0 means there is not yet enough input, so the method returns null.
        int encodeLen = nativeSpeex.nativeTRSpeexEncode(speexHandle, buffer, offset, len, encodeBuffer);
        if (encodeLen < 0) {
            throw new TRSpeexException(encodeLen);
        } else if (encodeLen == 0) {
            return null; // 数据量不足
        }

        byte[] speexData = new byte[encodeLen];
        System.arraycopy(encodeBuffer, 0, speexData, 0, encodeLen);
        return speexData;
    }

    /**
     * 初始化引擎
     *
     * @return 0 成功  其他   表示异常状态
     */
    public int init() {
        if (speexHandle != 0) {
            return -103;
        }
        long handle = nativeSpeex.nativeTRSpeexInit();
        // Only -1 counts as a failed init, and in that case the handle stays 0.
        if (handle == -1) {
            return (int) handle;
        }
        speexHandle = handle;
        // The size comes from the static frameSize as it is when init runs: 2000 * 10 gives 20000
        // bytes.
        encodeBuffer = new byte[frameSize * 10];
        return 0;
    }

    /**
     * 释放引擎
     */
    public int release() {
        if (speexHandle == 0) {
            return -102;
        }
        // The handle goes back to 0 whatever the native release returns, so encode then throws
        // -102 and init can run again.
        encodeBuffer = null;
        int result = nativeSpeex.nativeTRSpeexRelease(speexHandle);
        speexHandle = 0;
        return result;
    }

}
