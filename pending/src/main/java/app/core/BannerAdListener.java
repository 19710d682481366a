package app.core;

import android.view.ViewGroup;

import app.prefs.ListenerBase;

import k.d.b.a.a.c;
import k.d.b.a.a.g;
import k.d.b.a.a.i_2;
import k.d.b.a.a.m_2;

public final class BannerAdListener extends c {

    public final ListenerBase listener;
    public final ViewGroup container;

    public BannerAdListener(i_2 adView, BaseActivity activity, g adSize, ListenerBase listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void d(m_2 loadAdError) {
        listener.onShow();
    }


    @Override
    public void f() {
        listener.onHide();
    }

}
