package com.braravio.datafactory.api;

import android.os.Handler;
import android.os.Looper;

import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.manager.DataManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app. The server address is the one setting: the system property
 * datafactory.server, or setBaseUrl. Every request carries the stored access token as
 * "Authorization: Bearer <token>" when a login is stored.
 */
public class NetworkManager {

    private static String baseUrl = System.getProperty("datafactory.server", "http://127.0.0.1:8080/");
    private static NetworkManager instance;

    private final Retrofit retrofit;
    private final DataFactoryApi retrofitService;

    private NetworkManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = accessToken();
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Callbacks come on the main thread, as Retrofit delivers them on Android.
        Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitService = retrofit.create(DataFactoryApi.class);
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * Points every service made from now on at the given server, e.g. "http://127.0.0.1:8080/".
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        instance = null;
    }

    /**
     * The server address in use, also the object store's endpoint.
     */
    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public DataFactoryApi getRetrofitService() {
        return retrofitService;
    }

    private static String accessToken() {
        LoginBean loginInfo = DataManager.getInstance().getLoginInfo();
        return loginInfo == null ? null : loginInfo.access_token;
    }
}
