/* Stand-in for the WeChat SDK's command types: the value BaseResp.getType() answers. */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
