/*
 * Encrypts UTF-8 text under RSA/ECB/PKCS1Padding and returns the ciphertext as Base64, using
 * either a fixed X.509 public key or one the caller passes in. It also decrypts Base64 ciphertext
 * with the PKCS#8 private key stored in PRIVATE_REDATA. A separate path recovers data from blocks
 * made with the private half of WECHAT_PUBLIC_KEY, using raw modular exponentiation with
 * BigInteger and stripping the padding by hand. Every method is static and rebuilds its key and
 * Cipher on each call, so no call order is needed. The only shared state is the public, non-final
 * key strings, and reassigning one changes every later call that reads it.
 */
package com.tormeria.module.wechat;

import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.util.Base64Utils;
import com.tormeria.common.log.LogUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Stateless holder of Base64 key strings and static RSA helpers; nothing here needs an instance.
 */
public class RSAUtils {

    /**
     * Base64 of an X.509 SubjectPublicKeyInfo DER structure, read only by encrypt(String).
     */
    public static String PUBLICKEY ="MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJFQJDAjzq5w2E1mL6zSle7F6V6/2JPi4B7csi7EVNGrkgl7ZZZeeDMwES8MwdKd3GsQv334MvE45A4GfB+RQrUCAwEAAQ==";
    /**
     * Must hold Base64 of a PKCS#8 DER private key; otherwise generatePrivate in decryptKey throws
     * InvalidKeySpecException.
     */
    public static String PRIVATE_REDATA = "PRIVATE_KEY_PLACEHOLDER";
    /**
     * Public key for the one-argument encryptPA; PUBLICKEY_HE below plays the same role for
     * encryptHE.
     */
    public static String PUBLICKEY_PA ="MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJeptFTj2cgqx4B4SL+1KTaX5CjdU2iWx6F5A/jusSUdOKnYDA3h1vaLzRr7DxE2u3objhlthrcG+yt0CcYCTU8CAwEAAQ==";
    public static String PUBLICKEY_HE ="MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMNnB+K68jQzchhJ7Ft61MOX8AyfWWZqciRKBhUgEFkNOFSAvfutyiLbTaMnXzeCFymNK8PE4S6GcFURvKsTY7cCAwEAAQ==";
    /**
     * Stored in the same Base64 X.509 format as the keys above, so either can be passed to the
     * two-argument encryptPA or encryptHE.
     */
    public static String PUBLICKEY_PIC_HE ="MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwrhvtpBGIvPcuun0KTI2tl+grsZnIXnfY4MacnpvIyXdo2OOFc7+FrSpgFaLIWHvh2oMOmz8p5U+1c6sFtm6wjUqDdNi1k5kaU2IT4QEmL2W1tERKHCKEffnnMD1aucXA6EQqMC1msPCuWRFS8mczf1gSEw0CLJ4JL5vR92GFHa4p8av8quHnLBaSfOpqX261urgmXzMQsZdfp50xfmMM1IQPH/Jr/yRyk/IihnR3cCAwEAAQ==";
    public static String PUBLICKEY_PIC_PA ="MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwjk3PH7U0ovKK2A9kVDmrd5ccoPom8vXK7svaeMGIXLP1f0oPQoPnBJ4ZoFcPbDxGI2NlU69kDkYgbcCXYNVULOYAEQYeAl3uYa2DhfeW9Ns21o1+dxrHRhC2FLMoYVe1AYYvcfchEe3vJmvd6qGILrByjnS7RS6YhvXG0+NTri77flNp3evDFzpMJsQ8g7uf7iMkemb/tp7lHF6TKEZNWWCBKKSxxdiVfDWJiuNfECAwEAAQ==";

    //微信公钥
    public static String WECHAT_PUBLIC_KEY = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAwl6mrqPX7hDhwngeWRPRf/W+rzEyTYeNynd55vD6sV2vYAHzeJYqT08uYsfRXZ4f1oPLxPqCmmP3OCupzDkl4HiTWMrL8HoRDNMaLQZOkQhX1sXrCohFZZYgPAzgMsCPGywg8qD+27T3v5rrDYVtPpUPI1AFr5JAEmqFkQ+fsGp+aWPNwer5O2MzckPcndFWlkLmNcsHH3HXJPRfCMF4/cS8iR/uFJZNTQzSUV09b/hDk2lJiQ7ayusELuW9m+syVY/66CbwceBH3hote3ar7JrB55m2D90hl1xEwOzVgfMaLtzj1C2koXE1JgNZHrfnB/9aVw1sZl+J74xJjqknCgkql3XNwqyVLu02KdGDczoQmGmNzt97xHbgqdWICoFr5AnI3dfPtsBX3vNmI1UoyMTCG7A3wUxTB4X38+tMPAwXL4tYAIvYJ8ofXZ726jTNdM5DJ52m30MjKonG5cxJ/NmlAf6GfUzr3Rjp9bnijK/c2MAKRNBxQjReh30jXowFw0yQ4bqFUdWx50u6JlvY2RVgn+KCaVcIMXXOVqs8WMtS2ikXfuGgSl73BVqC8ZzG+QnljNx8/c89fo1YZhCUheABAc7GG+zxLoQFTH2iUbbflJSxvJsxjKe9qFcaE7dOueqK3zlfaLFxj1+SnSeWv6aZyDFVbm6VKdnnR9s8pgkCAwEAAQ==";

    /**
     * Algorithm name given to KeyFactory.getInstance; the Cipher transformations spell out their
     * own full strings.
     */
    private static String RSA = "RSA";

    private static String UTF8 = "UTF-8";
    /**
     * 用公钥加密  <br>
     */
    public static String encrypt(String data) throws Exception {
        // PKCS#1 v1.5 padding caps the plaintext at modulus bytes minus 11, so a 2048-bit key
        // accepts at most 245 UTF-8 bytes. Longer input makes doFinal throw instead of splitting
        // into blocks.
        byte[] publicKeyBytes = Base64Utils.decode(PUBLICKEY);

        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 加密数据
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, publicKey);
        // Base64.DEFAULT inserts a line break every 76 characters and appends a trailing newline,
        // so whoever decodes this must tolerate whitespace.
        return android.util.Base64.encodeToString(cp.doFinal(data.getBytes(StandardCharsets.UTF_8)),android.util.Base64.DEFAULT);
    }

    /**
     * 用公钥加密  <br>
     */
    public static String encryptPA(String data) throws Exception {
        byte[] publicKeyBytes = Base64Utils.decode(PUBLICKEY_PA);

        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 加密数据
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, publicKey);
        // The encryption padding is random, so the same input yields different Base64 on every
        // call.
        return Base64Utils.encode(cp.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 用公钥加密  <br>
     */
    public static String encryptHE(String data) throws Exception {
        byte[] publicKeyBytes = Base64Utils.decode(PUBLICKEY_HE);

        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 加密数据
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64Utils.encode(cp.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 用公钥加密
     *
     * @param data     要加密的数据
     * @param publicKey Base64编码的公钥字符串
     * @return 加密后的Base64字符串
     * @throws Exception 加密异常
     */
    public static String encryptPA(String data, String publicKey) throws Exception {
        // A malformed key string surfaces as an exception from generatePublic and propagates to
        // the caller unchanged.
        byte[] publicKeyBytes = Base64Utils.decode(publicKey);

        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 加密数据
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, pubKey);
        return Base64Utils.encode(cp.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 用公钥加密
     *
     * @param data     要加密的数据
     * @param publicKey Base64编码的公钥字符串
     * @return 加密后的Base64字符串
     * @throws Exception 加密异常
     */
    public static String encryptHE(String data, String publicKey) throws Exception {
        // Its body is identical to encryptPA(String, String); only the method name differs.
        byte[] publicKeyBytes = Base64Utils.decode(publicKey);

        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
        // 加密数据
        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, pubKey);
        return Base64Utils.encode(cp.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 用私钥解密
     * @param encryptData base64编码的密文
     * @return 解密后的字符串
     * @throws Exception
     */
    public static String decryptKey(String encryptData) throws Exception {

        byte[] data = Base64Utils.decode(encryptData);
        byte[] keyBytes = Base64Utils.decode(PRIVATE_REDATA);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyfactory = KeyFactory.getInstance(RSA);
        RSAPrivateKey privatekey = (RSAPrivateKey) keyfactory.generatePrivate(keySpec);

        Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.DECRYPT_MODE, privatekey);
        byte[] arr = cp.doFinal(data);
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
        return new String(arr);
    }

    /**
     * 用微信公钥解密（不使用私钥）
     * @param encryptData base64编码的密文
     * @return 解密后的字符串
     * @throws Exception 解密异常
     */
    public static String decryptWithWeChatPublicKey(String encryptData) throws Exception {
        // The logging also sits inside this try, so a null encryptData fails at length() and is
        // rewrapped by the catch below.
        try {
            LogUtils.d("RSAUtils", "======开始RSA解密，输入数据长度: " + encryptData.length());
            
            // 1. Base64解码输入数据
            byte[] encryptedBytes = Base64.decode(encryptData, Base64.DEFAULT);
            LogUtils.d("RSAUtils", "======Base64解码后数据长度: " + encryptedBytes.length);
            
            // 2. 使用微信公钥解密
            byte[] publicKeyBytes = Base64.decode(WECHAT_PUBLIC_KEY, Base64.DEFAULT);
            // Raising a block to the public exponent reverses an operation done with the matching
            // private key, so this recovers data produced by the private-key holder.
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(RSA).generatePublic(
                    new X509EncodedKeySpec(publicKeyBytes));
            
            // 3. 获取密钥长度
            int keySize = publicKey.getModulus().bitLength() / 8;
            Log.d("RSAUtils", "密钥大小: " + keySize + " bytes");
            
            // 4. 分块解密
            List<Byte> decryptedBytes = new ArrayList<>();
            int pos = 0;
            
            while (pos < encryptedBytes.length) {
                // The final block is shorter when the input length is not a multiple of keySize.
                int blockSize = Math.min(keySize, encryptedBytes.length - pos);
                byte[] block = new byte[blockSize];
                System.arraycopy(encryptedBytes, pos, block, 0, blockSize);
                
                // 使用BigInteger进行RSA解密运算
                String hexString = "";
                // Masking with 0xFF keeps bytes unsigned, so {0x00, 0x81} becomes "0081" and
                // BigInteger parses it as the positive value 129.
                for (int i = 0; i < block.length; i++) {
                    hexString += String.format("%02x", block[i] & 0xFF);
                }
                BigInteger c = new BigInteger(hexString, 16);
                // BigInteger.toString(16) drops leading zero digits. A padded block 00 01 FF FF 00
                // AB CD therefore prints as "1ffff00abcd", and the odd-length fix below restores
                // it to "01ffff00abcd".
                BigInteger m = c.modPow(publicKey.getPublicExponent(), publicKey.getModulus());
                String hexResult = m.toString(16);
                
                // 确保结果长度是偶数（一个字节需要两个十六进制字符）
                if (hexResult.length() % 2 != 0) {
                    hexResult = "0" + hexResult;
                }
                
                // 去除PKCS#1填充（块类型字节、填充字节及0x00分隔符）
                int start = 2;
                // Starting at index 2 skips the block-type byte, and the 2-character steps keep
                // the scan aligned to byte boundaries while it looks for the 00 separator.
                while (start < hexResult.length() && !hexResult.startsWith("00", start)) {
                    start += 2;
                }
                // In "01ffff00abcd" the separator is found at index 6, so data starts at 8 and
                // yields AB CD. If no separator is found, start resets to 0 and the whole value,
                // type byte included, is kept.
                start = start < hexResult.length() ? start + 2 : 0;
                
                // 转换为字节数组
                for (int j = start; j < hexResult.length(); j += 2) {
                    // Each pair of hex digits becomes one byte; casting to byte wraps values above
                    // 127 to negative, which preserves the bit pattern.
                    int byteValue = Integer.parseInt(hexResult.substring(j, j + 2), 16);
                    decryptedBytes.add((byte) byteValue);
                }
                
                // Advancing by keySize even after a short final block is still correct, because
                // pos then reaches or passes the array length and the loop ends.
                pos += keySize;
            }
            
            // 5. 转换为字节数组
            byte[] resultBytes = new byte[decryptedBytes.size()];
            // Unboxes the accumulated List<Byte> into the primitive array that the String
            // constructor needs.
            for (int i = 0; i < decryptedBytes.size(); i++) {
                resultBytes[i] = decryptedBytes.get(i);
            }
            
            // 6. 转换为字符串
            String result = new String(resultBytes, StandardCharsets.UTF_8);
            // length() counts UTF-16 chars, not bytes, so multibyte UTF-8 text reports fewer units
            // than resultBytes holds.
            Log.d("RSAUtils", "解密完成，结果长度: " + result.length());
            
            // 检查解密结果
            boolean hasControlChars = false;
            // This check is diagnostic only: it logs the first char below 32 other than newline,
            // carriage return or tab, and the result is returned either way.
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                if (c < 32 && c != '\n' && c != '\r' && c != '\t') {
                    hasControlChars = true;
                    Log.w("RSAUtils", "检测到控制字符，位置: " + i + ", 字符码: " + (int)c);
                    break;
                }
            }
            
            if (hasControlChars) {
                Log.w("RSAUtils", "解密结果包含控制字符，可能存在编码问题");
            } else {
                Log.d("RSAUtils", "解密结果验证通过，无异常字符");
            }
            
            return result;
            
        } catch (Exception e) {
            // The failure is logged at debug level, then rethrown as a plain Exception that keeps
            // the original as its cause.
            LogUtils.d("RSAUtils", "解密失败: " + e.getMessage(), e);
            throw new Exception("微信公钥解密失败: " + e.getMessage(), e);
        }
    }
    
    /**
     * 简单的微信公钥解密方法
     * @param encryptData base64编码的密文
     * @return 解密后的字符串
     * @throws Exception 解密异常
     */
    public static String decryptWithWeChatPublicKeySimple(String encryptData) throws Exception {
        // 直接调用主要解密方法
        return decryptWithWeChatPublicKey(encryptData);
    }
}
