package com.dravavio.qiwu.crypto;

import android.util.Base64;

import com.dravavio.comm.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Opens the skill service's encrypted payloads (encrypt flag 1): Base64 text of RSA blocks
 * (PKCS#1 padding) made with the service's private key, opened with its public key, which is set
 * at run time (X.509, Base64). Without a key, or on bad data, the payload is null.
 */
public class RsaDecoder {

    private static final String TAG = "RsaDecoder";

    public static String publicKey;

    public static String decode(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            int block = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "decode: " + e);
            return null;
        }
    }
}
