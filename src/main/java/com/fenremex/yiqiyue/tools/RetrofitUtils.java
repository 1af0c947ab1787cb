/*
 * Single shared network client. It builds one Retrofit instance on UrlConfig.BASE_URL and one
 * ApiService from it. postOkHttp and getOkHttp pass a URL and form map to ApiService, receive the
 * raw body, and parse it on an IO thread into the type that the callback's class declares for
 * NetCallBack. They then deliver the result or any failure on the main thread. The caller's int
 * "what" is passed back unchanged, so one callback can tell its requests apart.
 */
package com.fenremex.yiqiyue.tools;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：表单 POST / GET 经 ApiService 发出，返回的 JSON 由 Gson 解析成回调的泛型类型，
 * 在主线程回调 onSucceed 或 onError。
 */
public class RetrofitUtils {
    /**
     * Created on the first getInstace call and reused afterwards; that method is synchronized, so
     * concurrent first calls still build only one.
     */
    private static RetrofitUtils instance;
    private final Retrofit retrofit;
    private final ApiService apiService;
    /**
     * Parses the raw body in request; the Gson converter registered with Retrofit applies only to
     * services that declare typed return values.
     */
    private final Gson gson = new Gson();

    private RetrofitUtils() {
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized RetrofitUtils getInstace() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * Builds any other service interface on the same base URL and converters.
     */
    public <T> T setCreate(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The URL is passed to ApiService, which resolves it against the base URL; "what" comes back
     * in the callback untouched.
     */
    public <T> void postOkHttp(String url, Map<String, String> map, NetCallBack<T> callBack, int what) {
        request(apiService.sendPost(url, map), callBack, what);
    }

    public <T> void getOkHttp(String url, Map<String, String> map, NetCallBack<T> callBack, int what) {
        request(apiService.sendGet(url, map), callBack, what);
    }

    private <T> void request(Observable<ResponseBody> observable, final NetCallBack<T> callBack, final int what) {
        // Resolved once, before subscribing, from the callback object's own class.
        final Type type = resultType(callBack);
        // Both the HTTP call and the parsing below run on an IO-scheduler thread, off the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody body) throws Exception {
                        // body.string() reads the whole body into memory. A malformed JSON body
                        // throws here, and the exception reaches onError rather than onNext.
                        return gson.fromJson(body.string(), type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // Runs on the main thread, so the callback may update views directly.
                        callBack.onSucceed(t, what);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives network failures and parse failures alike, with the same "what"
                        // as a success would.
                        callBack.onError(e, what);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 回调声明的 NetCallBack<T> 中的 T
    private static Type resultType(NetCallBack<?> callBack) {
        // Looks only at interfaces the callback's own class implements directly, such as an
        // anonymous new NetCallBack<HomesBean>() { ... }. A callback that gets NetCallBack through
        // a superclass is not matched here.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == NetCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // With no match, Gson parses into plain maps and lists, which will not be the bean the
        // callback expects.
        return Object.class;
    }
}
