/* Stand-in for the Douyin SDK's response base class: type, error code and message. */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    /** 0 means success. */
    public int errorCode = -1;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
