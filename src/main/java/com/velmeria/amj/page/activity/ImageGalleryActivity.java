/*
 * Full-screen image viewer: show() starts it with the image URL in an intent extra, and
 * afterOnCreate loads that URL into the layout's image view with Glide and finishes on a tap.
 */
package com.velmeria.amj.page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;

/**
 * 全屏查看图片，点击关闭
 */
public class ImageGalleryActivity extends BaseActivity {

    /**
     * show() writes and afterOnCreate reads this one key, so both sides stay in step.
     */
    private static final String EXTRA_IMAGE_URL = "image_url";

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        ImageView ivImage = findViewById(R.id.iv_gallery_image);
        ivImage.setOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(ivImage);
    }
}
