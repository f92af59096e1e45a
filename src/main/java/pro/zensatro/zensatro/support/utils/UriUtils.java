package pro.zensatro.zensatro.support.utils;

import pro.zensatro.zensatro.BuildConfig;

public class UriUtils {

    /**
     * A server path as a full URL on BuildConfig.HOST ("img/a.png" and "/img/a.png" alike); a full
     * URL is kept, and a missing path gives "".
     */
    public static String getImageUrl(String path) {
        if (StringUtils.isEmpty(path))
            return "";
        if (path.startsWith("http://") || path.startsWith("https://"))
            return path;
        // Only one leading slash is removed, and none is added, so the result depends on HOST
        // ending with "/".
        return BuildConfig.HOST + (path.startsWith("/") ? path.substring(1) : path);
    }
}
