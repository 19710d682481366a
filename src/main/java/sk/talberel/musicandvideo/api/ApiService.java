/*
 * Declares one POST call to "app-data" that sends a JSON body and completes a coroutine
 * continuation.
 */
package sk.talberel.musicandvideo.api;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("app-data")
    Object getAppData(@Body JsonObject body, Continuation<? super AppData.Response> $completion);
}
