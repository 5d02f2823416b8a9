package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad SDK's native ad data. It describes the plain placeholder: the word
 * "AD", no image, icon, video or link, and style and type codes that name none.
 */
public class NativeAdData {
    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public String getAdMark() {
        return "AD";
    }

    public String getButtonText() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public int getAdStyle() {
        return 0;
    }

    public int getAdType() {
        return 0;
    }
}
