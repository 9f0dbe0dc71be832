package com.belrovio.util;

import java.util.regex.Pattern;

public class PicSizeUtils {

    /**
     * Size suffix of the Alibaba image CDN, e.g. "_310x310.jpg".
     */
    private static final Pattern SIZED = Pattern.compile(".*_\\d+x\\d+(q\\d+)?\\.(jpg|webp)$");

    /**
     * Asks the Alibaba image CDN for a 310x310 thumbnail instead of the full picture; other links
     * are returned as they are, null as "".
     */
    public static String getResizedUrl(String url) {
        url = StringUtils.safeString(url);
        // Links that already carry a size suffix are left alone, so the suffix is never added
        // twice.
        if (url.contains("alicdn.com") && !SIZED.matcher(url).matches()) {
            return url + "_310x310.jpg";
        }
        return url;
    }
}
