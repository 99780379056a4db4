// Stand-in for the Aliyun player's error codes (com.aliyun.player.bean.ErrorCode): the code the app
// compares with, and the one this stand-in reports for a source without a URL.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_SERVER_POP_TOKEN_EXPIRED
}
