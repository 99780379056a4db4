// Stand-in for the Tencent IM SDK text message element (com.tencent.imsdk.v2.V2TIMTextElem), used by
// the in-memory IM replacement for the text messages typed in the chat screen.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
