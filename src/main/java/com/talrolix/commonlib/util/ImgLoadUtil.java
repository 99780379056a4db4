/*
 * Loads images into ImageViews with Glide and skips any request whose context is null or belongs
 * to a destroyed activity. String URLs first pass through handlerUrl, which replaces a null or
 * empty URL with CommonAppConfig.BASE_HOST, and are then wrapped in GlideUrl. The URL variants
 * differ only in disk and memory caching, in the error drawable, and in whether the image is
 * center-cropped or fit-centered. The File and Bitmap variants load their source with no request
 * options.
 */
package com.talrolix.commonlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.R;

import java.io.File;

/**
 * 图片加载工具类
 */
public class ImgLoadUtil {
    private static String handlerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return CommonAppConfig.BASE_HOST;
        }
        return url;
    }

    public static void display(Context context, File file, final ImageView imageView) {
        if (context == null) {
            return;
        }
        // The null check is repeated inside isDestroy; either early return leaves imageView
        // untouched, so it keeps whatever it showed before.
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context).asDrawable().load(file).into(imageView);
    }

    public static void display(Context context, Bitmap bitmap, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        Glide.with(context).asDrawable().load(bitmap).into(imageView);
    }

    public static void display(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        url = handlerUrl(url);
        // DATA writes the original downloaded bytes to the disk cache rather than the transformed
        // result; optionalTransform applies CenterCrop only where Glide can transform the resource
        // type and skips it otherwise instead of failing.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.icon_default)
                .optionalTransform(new CenterCrop());//居中裁剪
        Glide.with(context).asDrawable().apply(options).load(new GlideUrl(url))
                .into(imageView);
    }

    public static void displayNoCache(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        url = handlerUrl(url);
        // Neither the disk cache nor the memory cache is used, so every call downloads the image
        // again even when the URL has not changed.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)//加载图片时跳过内存缓存
                .error(R.mipmap.icon_default)
                .optionalTransform(new CenterCrop());
        Glide.with(context).asDrawable().apply(options).load(new GlideUrl(url))
                .into(imageView);
    }


    /**
     * Works like display, but the caller's drawable replaces the default error image.
     */
    public static void displayWithError(Context context, String url, final ImageView imageView, int errorImgResId) {
        if (context == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        url = handlerUrl(url);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(errorImgResId)
                .optionalTransform(new CenterCrop());
        Glide.with(context).asDrawable().apply(options).load(new GlideUrl(url))
                .into(imageView);
    }

    public static void displayLookImg(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (isDestroy(context)) {
            return;
        }
        url = handlerUrl(url);
        // FitCenter scales the whole image to fit inside the view without cropping, unlike the
        // CenterCrop used by the other URL loaders.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.icon_default)
                .optionalTransform(new FitCenter());
        Glide.with(context).asDrawable().apply(options).load(new GlideUrl(url))
                .into(imageView);
    }

    /**
     * Returns true if this context is null or its activity has been destroyed.
     */
    public static boolean isDestroy(Context context) {
        // The destroyed state is only checked on the main thread
        if (context == null) return true;
        // The activity checks run only on the main thread; from any other thread, or for an
        // application context, the method returns false and the load goes ahead. Glide.with
        // rejects a destroyed activity with an exception, so this check turns that case into a
        // silent return.
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).isDestroyed();
            } else if (context instanceof Activity) {
                return ((Activity) context).isDestroyed();
            }
        }
        // Contexts that are not activities, such as a Service, also reach this line and count as
        // not destroyed.
        return false;
    }
}
