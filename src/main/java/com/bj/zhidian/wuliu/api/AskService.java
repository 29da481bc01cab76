/*
 * Configures how the app talks to its HTTP backends. getClient lazily builds one static
 * OkHttpClient whose interceptor stamps version, fromType and the current login token onto every
 * request. getRetrofit wraps that client in a fresh Retrofit with Gson conversion and RxJava 2
 * adapters. Each create method passes a base URL to getRetrofit and returns the generated
 * interface, and the two OCR methods then swap in a derived client. Because of the adapter order,
 * each Observable call subscribes on the io scheduler and emits on the Android main thread.
 */
package com.bj.zhidian.wuliu.api;

import android.content.Context;

import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.loopj.android.http.MyGson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services for every backend. All of them share one OkHttpClient, so the
 * headers and logging set up here apply to each service; only the OCR services drop the token.
 */
public class AskService {
    /**
     * noCache stops OkHttp from serving a stored response without checking it with the server; the
     * interceptor in getClient sets it on every request.
     */
    public static final CacheControl FORCE_NETWORK = new CacheControl.Builder().noCache().build();//强制走网络

    private static OkHttpClient client;
    public static OkHttpClient getClient(final Context context){

        // Only the first call builds the client; later calls return the same instance, so any
        // change to this builder chain reaches every service.
        if (client==null){
            Logger.d("创建新的okhttp");
            HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor();
            // BODY logs headers and full bodies. This interceptor is added before the header
            // interceptor, so it sees each request as the caller built it, before version,
            // fromType and token are set.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client=new OkHttpClient.Builder().
                    retryOnConnectionFailure(true).
                    addInterceptor(interceptor).
                    addInterceptor(chain -> {
                        // Runs once per request, so getToken is read at send time and a token
                        // saved after the client was built is still used. header replaces any
                        // existing value of the same name rather than adding a second one.
                        return chain.proceed(chain.request().
                                newBuilder().
                                header("version", "87").
                                header("fromType", "android").
                                header("token", UserOpercation.getInstance().getToken()).
                                cacheControl(FORCE_NETWORK).build());
                    }).
                    build();
        }
        return client;
    }

   private static Retrofit getRetrofit(Context context, String baseUrl) {
        // Adapter factories are asked in the order they are added. ObserveOnMainCallAdapterFactory
        // claims Observable return types first and delegates to the RxJava2 factory, which runs
        // the call on Schedulers.io. A new Retrofit is built on each call, but the client is the
        // shared one.
        return new Retrofit.Builder()
                .baseUrl(RestUtils.serverUrl(baseUrl))
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create(MyGson.getGson()))
               .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
               .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public static AskApi createService(Context context){
        return getRetrofit(context, "https://api.example/").create(AskApi.class);
    }

    public static ByjApi createServiceByj(Context context){
        return getRetrofit(context, "https://api.example/").create(ByjApi.class);
    }

    public static ExceptionReportAPI createServiceExceptionReport(Context context){
        return getRetrofit(context, "https://api.example/").create(ExceptionReportAPI.class);
    }

    /**
     * The OCR hosts are third parties: they get the version and fromType headers, but not the
     * login token, which is meant for the app's own backend only.
     */
    public static OcrApi createServiceOcr(Context context){
        // newBuilder keeps the converter and adapters from getRetrofit and only replaces the
        // client.
        return getRetrofit(context, "https://openapi.youdao.com/").newBuilder().client(getClientWithoutToken(context)).build().create(OcrApi.class);
    }

    public static OcrBaiduApi createServiceOcrBaiDu(Context context){
        return getRetrofit(context, "https://aip.baidubce.com/").newBuilder().client(getClientWithoutToken(context)).build().create(OcrBaiduApi.class);
    }

    /**
     * The shared client, with the token header that its interceptor adds taken off again.
     */
    private static OkHttpClient getClientWithoutToken(Context context) {
        // newBuilder keeps the existing interceptors and appends this one after the header
        // interceptor, so it runs after the token has been set and removes it again.
        return getClient(context).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().removeHeader("token").build()))
                .build();
    }
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    /**
     * 不进行主机名验证，即所有主机均通过验证
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
    /**
     * 获取SSLSocketFactory
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }


    //让网络请求的异步回调切换到主线程
    static final class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {
        final Scheduler scheduler;

        ObserveOnMainCallAdapterFactory(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                     Retrofit retrofit) {

            // Returning null makes Retrofit try the next factory, so Single, Flowable and plain
            // Call go straight to the RxJava2 adapter with no switch to the main thread.
            if (getRawType(returnType) != Observable.class) {
                return null; //跳过以处理其他类型的调用
            }

            // nextCallAdapter searches only the factories registered after this one, which here
            // finds the RxJava2 adapter and its io scheduler.
            final CallAdapter<Object, Observable<?>> delegate =
                    (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this,
                            returnType, annotations);

            return new CallAdapter<Object, Object>() { //重新定义CallAdapter

                @Override
                public Object adapt(Call<Object> call) { //该方法后期会返回我们自定义的Call,在这里是Observable<Object>
                    // The delegate's Observable already subscribes on io; observeOn moves the
                    // downstream emissions, onError included, onto the given scheduler.
                    return delegate.adapt(call).observeOn(scheduler); //执行回调切换并返回
                }

                @Override
                public Type responseType() {
                    // Passing the delegate's type through lets Gson decode the body as the element
                    // type, for example BaseBean for Observable<BaseBean>.
                    return delegate.responseType();
                }
            };
        }
    }
}
