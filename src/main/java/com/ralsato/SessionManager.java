/*
 * Keeps the signed-in session token and the user's profile in default shared preferences and
 * mirrors them in memory. The constructor loads both once. start, setUser and destroy update
 * memory and preferences together, while current, getUser and isValid only read memory. The
 * password is the one field stored encrypted: storeUser encrypts it under a fixed key alias and
 * saves the ciphertext and IV as strings, and loadUser reverses this when both are present and the
 * decryptor was built.
 */
package com.ralsato;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ralsato.encryption.DeCryptor;
import com.ralsato.encryption.EnCryptor;
import com.ralsato.model.Session;
import com.ralsato.model.User;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class SessionManager {
    public static final String PREF_USER_ID = "userId";
    private static final String PREF_ACCESS_TOKEN_VALUE = "accessTokenValue";
    private static final String PREF_ACCESS_TOKEN_EXP_DATE = "accessTokenExpDate";
    private static final String PREF_USER_FIRST_NAME = "userFirstName";
    private static final String PREF_USER_LAST_NAME = "userLastName";
    public static final String PREF_USER_EMAIL = "userEmail";
    private static final String PREF_ENCRYPTED_TEXT = "encryption.text";
    private static final String PREF_ENCRYPTED_IV = "encryption.iv";
    private static final String PREF_USER_PHONE = "userPhone";
    private static final String PREF_USER_PHOTO = "userPhoto";

    private static final String KEYSTORE_ALIAS = "keystoreAlias";

    /**
     * Used as the session when no token is stored and after destroy; its isExpired always returns
     * true, so session is never null and isValid needs no null check.
     */
    private static final Session EXPIRED_SESSION = new Session() {
        @Override public boolean isExpired() {
            return true;
        }
    };

    private Context context;

    private Session session;
    private User user;

    private EnCryptor encryptor;
    private DeCryptor decryptor;

    public SessionManager(Context context) {
        this.context = context;
        this.encryptor = new EnCryptor();
        // If the DeCryptor constructor throws, decryptor stays null; loadUser then skips
        // decryption and the password loads as null.
        try {
            this.decryptor = new DeCryptor();
        } catch (Exception e) {
            Timber.e("Error in DeCryptor(): " + e.getMessage());
        }
        // The encryptor and decryptor are created first because loadUser needs the decryptor.
        this.session = loadSession();
        this.user = loadUser();

        if (this.session == null) {
            this.session = EXPIRED_SESSION;
        }
    }

    public void start(Session session) {
        storeSession(session);
        this.session = session;
    }

    public Session current() {
        return this.session;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
        storeUser(user);
    }

    public void destroy() {
        // Only the token keys are removed; the stored user profile and userId stay in preferences
        // and in memory.
        deleteSession();
        this.session = EXPIRED_SESSION;
    }

    public boolean isValid() {
        return !session.isExpired();
    }

    public boolean isExpired() {
        return !isValid();
    }

    private Session loadSession() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String acccesToken = prefs.getString(PREF_ACCESS_TOKEN_VALUE, null);
        String expDate = prefs.getString(PREF_ACCESS_TOKEN_EXP_DATE, null);

        // A null or empty token means no session; expDate is passed through even when it is null.
        return !TextUtils.isEmpty(acccesToken) ? new Session(acccesToken, expDate) : null;
    }

    private void storeSession(Session session) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_ACCESS_TOKEN_VALUE, session.getAccessToken())
                .putString(PREF_ACCESS_TOKEN_EXP_DATE, session.getExpDate())
                .apply();
    }

    private void deleteSession() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove(PREF_ACCESS_TOKEN_VALUE)
                .remove(PREF_ACCESS_TOKEN_EXP_DATE)
                .apply();
    }

    private User loadUser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String firstName = prefs.getString(PREF_USER_FIRST_NAME, null);
        String lastName = prefs.getString(PREF_USER_LAST_NAME, null);
        String email = prefs.getString(PREF_USER_EMAIL, null);
        String password = null;

        try {
            String tmp_encrypted = prefs.getString(PREF_ENCRYPTED_TEXT, null);
            byte[] encryption = null;
            if (!TextUtils.isEmpty(tmp_encrypted)) {
                // ISO-8859-1 maps each byte from 0 to 255 to one char and back, so ciphertext
                // bytes that storeUser saved as a string come back unchanged.
                encryption = tmp_encrypted.getBytes(StandardCharsets.ISO_8859_1);
            }

            tmp_encrypted = prefs.getString(PREF_ENCRYPTED_IV, null);
            byte[] iv = null;
            if (!TextUtils.isEmpty(tmp_encrypted)) {
                iv = tmp_encrypted.getBytes(StandardCharsets.ISO_8859_1);
            }

            // Decryption needs both the ciphertext and the IV to be non-empty and the decryptor to
            // exist; any exception is logged and password stays null.
            if ((encryption != null) &&
                (iv != null) &&
                (decryptor != null)) {
                password = decryptor.decryptData(KEYSTORE_ALIAS, encryption, iv);
            }
        } catch (Exception e) {
                Timber.e("Error when decrypt datas: " + e.getMessage());
        }

        String phone = prefs.getString(PREF_USER_PHONE, null);
        String photo = prefs.getString(PREF_USER_PHOTO, null);

        User user = new User();
        // The user fields are filled only when first name, last name, email and phone are all
        // non-empty; photo and password may be null. Otherwise an empty User is returned, never
        // null, and no crash-report user identity is set.
        if (!TextUtils.isEmpty(firstName) &&
            !TextUtils.isEmpty(lastName) &&
            !TextUtils.isEmpty(email) &&
            !TextUtils.isEmpty(phone)) {
            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setEmail(email);
            user.setPassword(password);
            user.setPhone(phone);
            user.setPhoto(photo);
            Crashlytics.setUserIdentifier(email);
            Crashlytics.setUserEmail(email);
            Crashlytics.setUserName(firstName + " " + lastName);
        }

        return user;
    }

    private void storeUser(User user) {
        // Empty strings are what get saved if encryption throws; loadUser treats them as absent,
        // so the next load yields a null password.
        String text = "";
        String iv = "";
        try {
            byte[] encryption = encryptor.encryptText(KEYSTORE_ALIAS, user.getPassword());
            byte[] ivBytes = encryptor.getIv();
            text = new String(encryption, StandardCharsets.ISO_8859_1);
            iv = new String(ivBytes, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            Timber.e("encryptText has failed: " + e.getMessage());
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_USER_FIRST_NAME, user.getFirstName())
                .putString(PREF_USER_LAST_NAME, user.getLastName())
                .putString(PREF_USER_EMAIL, user.getEmail())
                .putString(PREF_ENCRYPTED_TEXT, text)
                .putString(PREF_ENCRYPTED_IV, iv)
                .putString(PREF_USER_PHONE, user.getPhone())
                .putString(PREF_USER_PHOTO, user.getPhoto())
                .apply();

        // The id is stored only for users that are not new; otherwise any userId stored earlier is
        // left as it is.
        if (!user.isNew()) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putInt(PREF_USER_ID, user.getId())
                    .apply();
        }
    }
}
