package sk.talberel.musicandvideo.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiFactory {

    private final static String API_URL = "https://media-api.example/api/";


    public static final ApiFactory INSTANCE = new ApiFactory();

    private final static ApiService apiService = INSTANCE.retrofit().create(ApiService.class);

    private ApiFactory() {
    }

    // Retrofit instance with a Gson converter and a default OkHttp client
    private Retrofit retrofit() {
        Platform platform = Platform.c;
        List converterFactories = new ArrayList();
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<CallAdapter.Factory>();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.c(null, API_URL);
        HttpUrl baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        Gson gson = new Gson();
        converterFactories.add(new GsonConverterFactory(gson));
        OkHttpClient client = new OkHttpClient();


        Executor callbackExecutor = platform.a();


        callAdapterFactories.addAll(platform.a
                ? Arrays.<CallAdapter.Factory>asList(CompletableFutureCallAdapterFactory.a, new DefaultCallAdapterFactory(callbackExecutor))
                : Collections.<CallAdapter.Factory>singletonList(new DefaultCallAdapterFactory(callbackExecutor)));

        List converterFactories1 = new ArrayList(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converterFactories1.add(new BuiltInConverters());
        converterFactories1.addAll(converterFactories);

        converterFactories1.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
        Retrofit retrofit = new Retrofit(client, baseUrl,
                Collections.unmodifiableList(converterFactories1),
                Collections.unmodifiableList(callAdapterFactories),
                callbackExecutor,
                false);

        return retrofit;
    }

    public final ApiService getApiService(){
        return apiService;
    }
}
