/*
 * Static constants naming a key store file, a trust store file, the password for each and the BKS
 * store type; nothing here is computed at run time.
 */
package com.dortatix.ticket.activity.network.ssl;

public class CertificateConfig {
    public final static String keyStoreFileName = "api.ticketapp.example.bks";
    public final static String keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";

    final public static String trustStoreFileName = "api.ticketapp.example.cer";
    final public static String trustStorePassword = "TRUSTSTORE_PASSWORD_PLACEHOLDER";

    public final static String KEY_STORE_TYPE_BKS = "BKS";
}
