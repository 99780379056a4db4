/*
 * Plain holder filled through its setters and read back through its getters. It does no parsing or
 * checking of its own, so any field stays null when the response lacked that key.
 */
package com.talrolix.commonlib.http;

/**
 * Envelope of every response: {"resultCode":"00100000","resultMsg":"…","content":…}.
 * content is kept as raw JSON text (an object or array arrives as its JSON, a string as itself),
 * so callers parse it into their own type.
 */
public class JsonBean {

    private String resultCode;
    private String resultMsg;
    private String content;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
