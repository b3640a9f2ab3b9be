/*
 * Stateless singleton HostnameVerifier given to the OkHttp client in App.onCreate; verify hands
 * each check to App.verifyHostname, which uses the platform's default verifier.
 */
package com.fendatix.pa.rxapp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AppHostnameVerifier implements HostnameVerifier {

    private static final AppHostnameVerifier INSTANCE = new AppHostnameVerifier();

    private AppHostnameVerifier() {
    }

    public static HostnameVerifier getInstance() {
        return INSTANCE;
    }

    @Override public boolean verify(String hostname, SSLSession session) {
        return App.verifyHostname(hostname, session);
    }
}
