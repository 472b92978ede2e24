// Replacement for zilla LibZilla's ZillaApi (not served): the shared Retrofit 1.9 adapter and its error toast.
package zilla.libcore.api;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import zilla.libcore.util.Util;

public class ZillaApi {
    /** the adapter every service is created on; the application points it at its server, a brand login at the brand's */
    public static RestAdapter NormalRestAdapter;

    public static <T> T create(Class<T> service) {
        return NormalRestAdapter.create(service);
    }

    public static RestAdapter getCustomRESTAdapter(String endpoint, RequestInterceptor interceptor) {
        return new RestAdapter.Builder().setEndpoint(endpoint).setRequestInterceptor(interceptor).build();
    }

    public static void dealNetError(RetrofitError error) {
        switch (error.getKind()) {
            case NETWORK:
                Util.toastMsg("网络连接失败，请检查网络设置");
                break;
            case HTTP:
                Util.toastMsg("服务器错误：" + error.getResponse().getStatus());
                break;
            case CONVERSION:
                Util.toastMsg("数据解析错误");
                break;
            default:
                Util.toastMsg("请求失败");
        }
    }
}
