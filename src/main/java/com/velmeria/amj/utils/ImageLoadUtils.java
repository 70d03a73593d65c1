/*
 * Loads remote images into ImageViews through Glide with a cross-fade, optionally blurred by
 * shrinking the bitmap and stretching it back. A null context or view ends the call quietly, and
 * any exception thrown while setting up the load is printed, not rethrown.
 */
package com.velmeria.amj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片加载(Glide)
 */
public class ImageLoadUtils {

    /**
     * 渐显加载
     */
    public static void imageLoad2GlideWithAnim(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渐显加载模糊图，isStrong 时模糊得更重
     */
    public static void imageLoad2GlideWithAnimGaussian(Context context, String url, ImageView imageView, boolean isStrong) {
        if (context == null || imageView == null) {
            return;
        }
        try {
            // 16 or 8 is the shrink divisor; a larger divisor drops more detail, which gives the
            // heavier blur.
            Glide.with(context).load(url).transform(new BlurTransformation(isStrong ? 16 : 8))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小再放大的模糊
     */
    private static class BlurTransformation extends BitmapTransformation {

        private final int sampling;

        BlurTransformation(int sampling) {
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // With sampling 8, a 1000x600 bitmap shrinks to 125x75. Math.max keeps each side at
            // least 1 for bitmaps smaller than the divisor, because a size of zero cannot be
            // scaled to.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // Scaled back to the source size with filtering, which smooths the lost detail into
            // blur. outWidth and outHeight are not used.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes the sampling, so blurs of 8 and 16 are cached as different results.
            messageDigest.update(("blur" + sampling).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode depend only on sampling, matching the cache key, so two
            // instances with the same divisor count as the same transformation.
            return o instanceof BlurTransformation && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ("blur" + sampling).hashCode();
        }
    }
}
