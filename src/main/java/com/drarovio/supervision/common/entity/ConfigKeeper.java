/*
 * Stores two settings in shared preferences through SPUtils: whether the privacy policy was
 * accepted, which defaults to false, and the policy address, which defaults to empty.
 */
package com.drarovio.supervision.common.entity;

import android.content.Context;

import com.drarovio.supervision.common.utils.SPUtils;

/**
 * 系统配置的本地保存：是否已同意隐私政策、隐私政策地址
 */
public class ConfigKeeper {

    private static final String AGREE_PRIVACY = "agreePrivacy";
    private static final String PRIVACY_URL = "privacyUrl";

    private final Context mContext;

    public ConfigKeeper(Context context) {
        this.mContext = context;
    }

    public boolean isAgreePrivacy() {
        return (boolean) SPUtils.get(mContext, AGREE_PRIVACY, false);
    }

    public void agreePrivacy() {
        // Only true is ever written here. Nothing in this class clears the agreement.
        SPUtils.put(mContext, AGREE_PRIVACY, true);
    }

    public void setPrivacyUrl(String url) {
        SPUtils.put(mContext, PRIVACY_URL, url);
    }

    public String getPrivacyUrl() {
        return (String) SPUtils.get(mContext, PRIVACY_URL, "");
    }
}
