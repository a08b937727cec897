/* Stand-in for the WeChat SDK's response base class: its command type and error code. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }

    public int errCode = ErrCode.ERR_COMM;

    /** A ConstantsAPI command type. */
    public abstract int getType();
}
