// Stand-in for TUIKit's constants/helpers (com.tencent.qcloud.tim.uikit.utils.TUIKitConstants): only
// covert2HTMLString, which escapes text for display through Html.fromHtml.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    private TUIKitConstants() {
    }

    /** Escapes HTML special characters; line breaks become &lt;br&gt;. Null gives "". */
    public static String covert2HTMLString(String original) {
        if (original == null) return "";
        StringBuilder sb = new StringBuilder(original.length() + 16);
        for (int i = 0; i < original.length(); i++) {
            char c = original.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                case '\n': sb.append("<br>"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
