package com.velmeria.amj.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * App 的 Glide 模块：生成 GlideApp / GlideRequests / GlideRequest / GlideOptions
 */
@GlideModule
public final class MjGlideModule extends AppGlideModule {
}
