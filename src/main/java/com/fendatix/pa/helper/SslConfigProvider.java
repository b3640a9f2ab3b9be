/*
 * Builds the SSLSocketFactory and X509TrustManager pair for TLS connections. getSslConfig fills a
 * trust store from the given certificate streams, or leaves it null so the platform's authorities
 * apply. It then loads an optional BKS client key store and initialises one TLS SSLContext from
 * both. The returned SslConfig holds that context's socket factory and the trust manager it was
 * given, and any failure on the way is rethrown as IllegalStateException.
 */
package com.fendatix.pa.helper;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS set-up of the HTTP client.
 */
public class SslConfigProvider {

    /**
     * Both fields come from the same SSLContext set-up in getSslConfig, so they belong together
     * when passed on.
     */
    public static class SslConfig {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    private SslConfigProvider() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Trusts the given certificates, or the platform's trusted authorities when certificates is
     * null; a BKS key store bksFile (with password) adds a client key.
     */
    public static SslConfig getSslConfig(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trustStore = null;
            if (certificates != null) {
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) initialises an empty store; setCertificateEntry throws
                // KeyStoreException on a store that was never loaded.
                trustStore.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    // Aliases are cert0, cert1 and so on by position, so each stream gets its own
                    // entry; an empty array gives an empty store that trusts no one.
                    trustStore.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null trust store makes the factory fall back to the system's default trusted CA
            // certificates.
            tmf.init(trustStore);
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                // password must be non-null whenever bksFile is given; the same password unlocks
                // both the store and the key in it.
                clientStore.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }
            SslConfig config = new SslConfig();
            // Keeps the last X509TrustManager the factory returns; that one is used for the
            // context as well as returned.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    config.trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; a null SecureRandom
            // uses the default source.
            context.init(keyManagers, new TrustManager[]{config.trustManager}, null);
            config.sslSocketFactory = context.getSocketFactory();
            return config;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
