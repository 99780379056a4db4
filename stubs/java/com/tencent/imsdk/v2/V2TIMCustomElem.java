// Stand-in for the Tencent IM SDK custom message element (com.tencent.imsdk.v2.V2TIMCustomElem):
// the raw bytes of an app-defined message, kept in memory by the IM replacement.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
