// Stand-in for rxhttp.wrapper.param.RxHttp, the class RxHttp's annotation processor generates for an app:
// as generated for this one, whose @DefaultDomain is ApiConfig.baseUrl (prefixed to relative urls).
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

import com.torvilia.car.xunjing.entity.ApiConfig;

public class RxHttp {

    public static void init(OkHttpClient okHttpClient) {
        RxHttpPlugins.init(okHttpClient);
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.setDebug(debug);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(addDefaultDomainIfAbsent(url));
    }

    private static String addDefaultDomainIfAbsent(String url) {
        String domain = ApiConfig.baseUrl;
        if (!domain.endsWith("/")) {
            return domain + "/" + url;
        }
        return domain + url;
    }
}
