// Stand-in for RxHttp's RxHttpPlugins: the OkHttpClient, the debug log and the response cache
// (one file a request, named by the hash of the url and its form fields, less the excluded keys).
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static OkHttpClient okHttpClient;
    private static boolean debug;
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Collections.emptyList();

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static void setDebug(boolean debug) {
        RxHttpPlugins.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The cache key of a request: its url and its fields but the excluded ones. */
    public static String cacheKey(String url, Map<String, Object> fields) {
        Map<String, Object> kept = new TreeMap<>(fields);
        kept.keySet().removeAll(excludeCacheKeys);
        return url + kept;
    }

    public static String readCache(String key) throws IOException {
        File file = cacheFile(key);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void writeCache(String key, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // In this stub cacheMaxSize only skips a single body larger than it, and written files are
        // never removed. RxHttp's own cache instead keeps the whole cache directory within
        // maxSize, evicting older entries.
        if (cacheDir == null || bytes.length > cacheMaxSize) {
            return;
        }
        cacheDir.mkdirs();
        Files.write(cacheFile(key).toPath(), bytes);
    }

    private static File cacheFile(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
