package sk.talberel.musicandvideo.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiFactory {

    /**
     * Retrofit requires a base URL that ends in a slash. Relative paths such as "app-data" resolve
     * under it.
     */
    private final static String API_URL = "https://media-api.example/api/";


    public static final ApiFactory INSTANCE = new ApiFactory();

    private ApiFactory() {
    }

    // Retrofit instance with a Gson converter and a default OkHttp client;
    // the base URL is the system property "api.url" if set (tests and tries), else API_URL
    private Retrofit retrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }

    /**
     * Each call builds a new Retrofit instance and service proxy; hold on to the result to reuse
     * it.
     */
    public final ApiService getApiService(){
        return retrofit().create(ApiService.class);
    }
}
