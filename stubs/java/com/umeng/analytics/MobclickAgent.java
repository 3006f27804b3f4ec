// Stand-in for the UMeng analytics SDK (a vendor service, not rebuilt): keeps the page mode only.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
