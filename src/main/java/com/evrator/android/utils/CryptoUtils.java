/*
 * Small helpers of the settings and account screens: AES encryption of the text exchanged with the
 * membership service (cipher text as standard Base64), copying a text to the clipboard and opening
 * a URL in the browser.
 */
package com.evrator.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrator.android.app.Logger;
import com.xunlei.common.encrypt.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "com.evrator.xvr!".getBytes(StandardCharsets.UTF_8);

    /**
     * Returns an empty string when the cipher fails.
     */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(Base64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.getInstance().error("encrypt " + e);
            return "";
        }
    }

    /**
     * Reverses encrypt; returns an empty string for text that is not its output.
     */
    public static String decrypt(String text) {
        try {
            byte[] data = Base64.decode(text.trim());
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.getInstance().error("decrypt " + e);
            return "";
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
