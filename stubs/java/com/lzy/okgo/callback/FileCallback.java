// Stand-in for OkGo 3 (com.lzy.okgo), which the registry does not serve: a callback that saves
// the response body to a file.
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Writes the body to destFileDir/destFileName and delivers that File. With an empty file name the
 * name comes from the Content-Disposition header, else from the last segment of the URL.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String fileName = destFileName;
        if (TextUtils.isEmpty(fileName)) {
            fileName = nameFromHeader(response.header("Content-Disposition"));
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = nameFromUrl(response.request().url().pathSegments());
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download_" + System.currentTimeMillis();
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        // The body is copied with no downloadProgress callbacks, whereas OkGo's FileCallback
        // reports progress while it writes the file.
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            IOUtils.closeQuietly(out);
            file.delete();
            throw e;
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
        return file;
    }

    /**
     * attachment; filename="a.mp4" or filename*=UTF-8''a%20b.mp4 (the encoded form wins).
     */
    private static String nameFromHeader(String disposition) {
        if (TextUtils.isEmpty(disposition)) {
            return null;
        }
        String plain = null;
        for (String part : disposition.split(";")) {
            String p = part.trim();
            String lower = p.toLowerCase(Locale.ROOT);
            if (lower.startsWith("filename*=")) {
                String value = unquote(p.substring("filename*=".length()));
                int quote = value.indexOf("''");
                String charset = quote > 0 ? value.substring(0, quote) : "UTF-8";
                String encoded = quote >= 0 ? value.substring(quote + 2) : value;
                try {
                    return safeName(URLDecoder.decode(encoded, charset));
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
            } else if (lower.startsWith("filename=")) {
                plain = unquote(p.substring("filename=".length()));
            }
        }
        return safeName(plain);
    }

    private static String nameFromUrl(List<String> segments) {
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(segments.get(i))) {
                return safeName(segments.get(i));
            }
        }
        return null;
    }

    private static String unquote(String value) {
        String v = value.trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        return v;
    }

    /**
     * Keeps only the last path element, so a header cannot point outside the target directory.
     */
    private static String safeName(String name) {
        if (name == null) {
            return null;
        }
        String n = name.replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1).trim();
        if (n.equals(".") || n.equals("..")) {
            return null;
        }
        return n;
    }
}
