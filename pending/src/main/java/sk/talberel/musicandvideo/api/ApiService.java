package sk.talberel.musicandvideo.api;

import k.d.e.t;

import kotlin.coroutines.Continuation;

import o.i0.a;
import o.i0.o_2;

public interface ApiService {

    @o_2("app-data")
    Object getAppData(@a t user, Continuation<? super AppData.Response> $completion);
}
