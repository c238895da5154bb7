/*
 * Static helpers over the Java crypto API: they generate a 128-bit symmetric key and a 1024-bit
 * key pair, build Cipher objects, run one-shot encryption and decryption, decode X.509 public keys
 * and hash sequences of byte arrays. encrypt and decrypt both go through crypt, which gets its
 * Cipher from createCipher and runs doFinal on the whole array; decryptSecretKey chains decrypt
 * into a SecretKeySpec. Algorithm and charset names are read from shared string tables. Failures
 * are handled differently per method: some rethrow unchecked, others log and return null, so
 * callers must check each result.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CryptoUtils
{
    private static final Logger logger = LogManager.getLogger();

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE; the whole array goes through a single doFinal call, and the
     * result is null when crypt reports a block-size or padding failure.
     */
    public static byte[] encrypt(Key key, byte[] data)
    {
        return crypt(1, key, data);
    }

    public static SecretKey generateAesKey()
    {
        try
        {
            // The key size is fixed at 128 bits; a missing algorithm is rethrown as an Error, so
            // this method never returns null.
            KeyGenerator keygenerator = KeyGenerator.getInstance(StringTable2.strings[0x13d5&~0x7c2e]);
            keygenerator.init(128);
            return keygenerator.generateKey();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            throw new Error(nosuchalgorithmexception);
        }
    }

    /**
     * Feeds each part to one MessageDigest in argument order, so swapping two parts changes the
     * hash; with no parts it hashes empty input. Returns null when the algorithm name is unknown.
     */
    private static byte[] digest(String algorithm, byte[]... parts)
    {
        try
        {
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            byte[][] abyte = parts;
            int i = parts.length;

            for (int j = 0; j < i; ++j)
            {
                byte[] abyte1 = abyte[j];
                messagedigest.update(abyte1);
            }

            return messagedigest.digest();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
            return null;
        }
    }

    public static KeyPair generateRsaKeyPair()
    {
        try
        {
            // On a missing algorithm this logs and returns null rather than throwing, unlike
            // generateAesKey.
            KeyPairGenerator keypairgenerator = KeyPairGenerator.getInstance(Strings.strings[0x54eb&0x28ad]);
            keypairgenerator.initialize(1024);
            return keypairgenerator.generateKeyPair();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
            logger.error(Strings.strings[0xaa&~0x1d51]);
            return null;
        }
    }

    /**
     * opMode is a Cipher mode constant such as Cipher.ENCRYPT_MODE; any GeneralSecurityException
     * from lookup or init is rethrown as a RuntimeException.
     */
    public static Cipher createAesCipher(int opMode, Key key)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(Strings.strings[0x11b2&~0x770a]);
            cipher.init(opMode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        }
        catch (GeneralSecurityException generalsecurityexception)
        {
            throw new RuntimeException(generalsecurityexception);
        }
    }

    /**
     * Initialises the cipher with the key alone, so the provider picks any parameters it needs.
     * Each lookup or key failure is printed, then logged once below, and the method returns null
     * instead of throwing.
     */
    private static Cipher createCipher(int opMode, String transformation, Key k)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(opMode, k);
            return cipher;
        }
        catch (InvalidKeyException invalidkeyexception)
        {
            invalidkeyexception.printStackTrace();
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            nosuchalgorithmexception.printStackTrace();
        }
        catch (NoSuchPaddingException nosuchpaddingexception)
        {
            nosuchpaddingexception.printStackTrace();
        }

        logger.error(Strings.strings[0x1af&0x2cef]);
        return null;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE; this uses the same single-shot path and the same
     * null-on-failure rule as encrypt.
     */
    public static byte[] decrypt(Key key, byte[] data)
    {
        return crypt(2, key, data);
    }

    public static byte[] computeSessionDigest(String url, PublicKey publicKey, SecretKey secretKey)
    {
        try
        {
            // Hashes the URL bytes, then the secret key's encoding, then the public key's
            // encoding; anything that recomputes this digest has to feed the same three inputs in
            // the same order to match. Returns null if the charset name is unsupported.
            return digest(Strings.strings[~0x5f54&0x58bf], url.getBytes(Strings.strings[0x11ac&0x6cac]), secretKey.getEncoded(), publicKey.getEncoded());
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            return null;
        }
    }

    /**
     * An unknown algorithm and malformed key bytes both end in the same logged error and a null
     * result.
     */
    public static PublicKey decodePublicKey(byte[] encodedKey)
    {
        try
        {
            EncodedKeySpec encodedkeyspec = new X509EncodedKeySpec(encodedKey);
            KeyFactory keyfactory = KeyFactory.getInstance(Strings.strings[0x1a9&0x60b9]);
            return keyfactory.generatePublic(encodedkeyspec);
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception)
        {
            ;
        }
        catch (InvalidKeySpecException nosuchalgorithmexception)
        {;}

        logger.error(Strings.strings[0xcfd&~0x2f50]);
        return null;
    }

    private static byte[] crypt(int opMode, Key key, byte[] data)
    {
        try
        {
            // key.getAlgorithm() is used as the transformation, so mode and padding are the
            // provider's defaults for that algorithm. If createCipher returns null, doFinal throws
            // NullPointerException, which is not caught here.
            return createCipher(opMode, key.getAlgorithm(), key).doFinal(data);
        }
        catch (IllegalBlockSizeException illegalblocksizeexception)
        {
            illegalblocksizeexception.printStackTrace();
        }
        catch (BadPaddingException badpaddingexception)
        {
            badpaddingexception.printStackTrace();
        }

        logger.error(Strings.strings[~0x7f51&0x3ef]);
        return null;
    }

    public static SecretKey decryptSecretKey(PrivateKey key, byte[] b)
    {
        // If decrypt returns null, the SecretKeySpec constructor throws IllegalArgumentException.
        return new SecretKeySpec(decrypt(key, b), StringTable2.strings[0x57d7&0x3d1]);
    }
}
