/*
 * Encrypts a text with an RSA public key that arrives as an encoded string, and returns the
 * ciphertext as bytes. The key string is decoded and turned into an X.509 public key. The UTF-8
 * bytes of the text are then encrypted in consecutive pieces, and the pieces are joined.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.log.ExceptionLogger;

public class RsaEncryptor {
    public static final String ALGORITHM = "RSA";

    //公匙加密
    public static byte[] encrypt(String data, String key) {
        Cipher cipher;
        int inputLen;
        int offSet;
        byte[] cache;
        ByteArrayOutputStream out = null;
        byte[] encryptedData = null;
        try {
            PublicKey rsaPublicKey = generatePublicKey(ALGORITHM, key);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            byte[] inputArray = data.getBytes("UTF-8");
            inputLen = inputArray.length;
            out = new ByteArrayOutputStream();
            offSet = 0;

            // 按块大小分批加密
            int blockSize = cipher.getBlockSize();
            // Each piece gets its own doFinal call. If the block size were 117 and the input 250
            // bytes, the pieces would be 117, 117 and 16 bytes, with their ciphertexts written one
            // after another.
            for (; offSet < inputLen; offSet += blockSize) {
                int chunkLen = (inputLen - offSet > blockSize) ? blockSize : inputLen - offSet;
                cache = cipher.doFinal(inputArray, offSet, chunkLen);
                out.write(cache);
            }
            encryptedData = out.toByteArray();
        } catch (Exception e) {
            // On any failure the error is logged, and the method returns null instead of throwing.
            ExceptionLogger.log(e);
        } finally {
            try {
                if (null != out) {
                    out.close();
                }

            } catch (IOException ex) {
                ExceptionLogger.log(ex);
            }
        }
        return encryptedData;
    }

    //通过公匙字符串获取PublicKey
    public static PublicKey generatePublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        // Failures while decoding the key, building the key spec or finding the algorithm are
        // thrown to the caller.
        byte[] decodedKey = EncodingUtils.decode(key);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory;
        keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }
}
