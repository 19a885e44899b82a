// Stand-in for RxHttp's RxHttpFormParam: a form POST whose asClass(Class) is an Observable that sends
// it through the OkHttpClient given to RxHttp.init and parses the JSON answer with Gson (on the io scheduler).
// With CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE a good answer is cached and a failed request answers from the cache.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpFormParam extends RxHttp {

    private final String url;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        // This stub always parses with a new plain Gson, whereas RxHttp parses through its
        // converter, which is Gson by default but can be replaced.
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        // Only the global cache mode from RxHttpPlugins is read here, whereas RxHttp also lets
        // each request choose its own mode with setCacheMode.
        boolean useCache = RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        String cacheKey = RxHttpPlugins.cacheKey(url, fields);
        String body;
        try {
            body = request();
        } catch (IOException e) {
            String cached = useCache ? RxHttpPlugins.readCache(cacheKey) : null;
            if (cached == null) {
                throw e;
            }
            log("answered from cache: " + cached);
            return cached;
        }
        if (useCache) {
            RxHttpPlugins.writeCache(cacheKey, body);
        }
        return body;
    }

    private String request() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), String.valueOf(field.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        log("POST " + url + " " + fields);
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            log(response.code() + " " + body);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return body;
        }
    }

    private static void log(String message) {
        if (RxHttpPlugins.isDebug()) {
            Log.d("RxHttp", message);
        }
    }
}
