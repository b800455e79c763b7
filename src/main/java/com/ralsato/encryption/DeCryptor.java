/*
 * Loads the Android key store once per instance. Each decryptData call fetches the alias's secret
 * key, sets up a GCM cipher with the saved IV and returns the plaintext as UTF-8.
 */
package com.ralsato.encryption;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts what EnCryptor encrypted, with the key the Android key store keeps under the alias.
 */
public class DeCryptor {

    private final KeyStore keyStore;

    public DeCryptor() throws GeneralSecurityException, IOException {
        keyStore = KeyStore.getInstance(EnCryptor.ANDROID_KEY_STORE);
        keyStore.load(null);
    }

    public String decryptData(String alias, byte[] encryptedData, byte[] iv) throws GeneralSecurityException {
        KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        Cipher cipher = Cipher.getInstance(EnCryptor.TRANSFORMATION);
        // 128 is the GCM tag length in bits. A wrong key, a wrong IV or altered data makes doFinal
        // throw instead of returning text.
        cipher.init(Cipher.DECRYPT_MODE, entry.getSecretKey(), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
    }
}
