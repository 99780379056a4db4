/*
 * Implements PictureSelector's ImageEngine with Glide through one shared instance made on first
 * use. Each load method first checks the context with ImgLoadUtil.isDestroy, then starts a single
 * Glide request into the given view. Both preview overloads go through loadPreview. It decodes a
 * Bitmap, reports the loading state to an optional OnImageCompleteCallback and, from the decoded
 * size, shows the image in either the plain ImageView or the SubsamplingScaleImageView. Folder
 * covers and grid cells are fixed-size centre-cropped thumbnails, and GIFs use asGif so they play.
 */
package cn.pellara.broadcast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.talrolix.commonlib.util.ImgLoadUtil;

/**
 * PictureSelector's image loading done by Glide. Long images in the preview go to the
 * subsampling view so they stay sharp when zoomed. Loads for a destroyed activity are skipped,
 * as Glide refuses them.
 */
public class ImagePickerGlideEngine implements ImageEngine {

    /**
     * Volatile, so a thread that reads it as non-null also sees a fully built engine.
     */
    private static volatile ImagePickerGlideEngine instance;

    /**
     * Private, so createGlideEngine is the only way to obtain the engine.
     */
    private ImagePickerGlideEngine() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the engine exists, and the inner
     * check stops two threads that both saw null from each building one.
     */
    public static ImagePickerGlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (ImagePickerGlideEngine.class) {
                if (instance == null) {
                    instance = new ImagePickerGlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ImgLoadUtil.isDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview with a callback that hears the loading state.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Preview with no callback, so no loading state is reported.
        loadPreview(context, url, imageView, longImageView, null);
    }

    /**
     * Preview of one image: long images are shown in longImageView, the others in imageView. The
     * callback, if any, hears when loading starts and ends.
     */
    private void loadPreview(Context context, String url, ImageView imageView,
                             SubsamplingScaleImageView longImageView, @Nullable OnImageCompleteCallback callback) {
        if (ImgLoadUtil.isDestroy(context)) {
            return;
        }
        // asBitmap is needed because the long-image test reads the bitmap's width and height, and
        // the subsampling view takes the bitmap itself.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Runs after super, because ImageViewTarget's start handling passes null to
                // setResource, which hides the loading state; calling show afterwards leaves the
                // indicator shown.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // ImageViewTarget also sends null here when a load starts, fails or is cleared; in
                // those cases only the loading state is hidden.
                if (resource == null) {
                    return;
                }
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views stays visible, so an image left in the other view
                // from an earlier load never shows.
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // The state asks for scale 0 at point (0, 0) instead of the view's default
                    // centring, and the view limits that scale to its minimum.
                    longImageView.setImage(ImageSource.cachedBitmap(resource),
                            new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Album cover in the folder list: a small centre-cropped thumbnail with rounded corners.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ImgLoadUtil.isDestroy(context)) {
            return;
        }
        // override(180, 180) sets the size and sizeMultiplier(0.5f) halves it, so the cover is
        // decoded at about 90 by 90 pixels, which centerCrop fills.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the plain bitmap that BitmapImageViewTarget would set with a
                        // rounded copy; the radius of 8 is in pixels.
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCornerRadius(8);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ImgLoadUtil.isDestroy(context)) {
            return;
        }
        // asGif keeps the frames so the image animates.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Thumbnail in the selection grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ImgLoadUtil.isDestroy(context)) {
            return;
        }
        // Decoded at 200 by 200 pixels and centre-cropped, so every grid cell gets a square image
        // whatever the source ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
