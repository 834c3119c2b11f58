/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carried as Base64.
 * Encryption draws a fresh 16-byte IV, places it before the ciphertext and encodes both;
 * decryption reads those first 16 bytes back as the IV. The constructor derives the key from a
 * seed and calls init() to create the Cipher before any other method can use it. The static
 * helpers build a new instance with keySize 256 from the fixed PASS for every call.
 */
package com.renbevex.czy.util;

import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {

    private static final String ALGORITHM = "AES";

	private static final IvParameterSpec DEFAULT_IV = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String AES = "AES";
    private static final String CIPHERMODE = "AES/CBC/PKCS7Padding";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 加解密默认信息
     */
    private static final String IV = "qwertyui12345678";
    private static final String PASS = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";

	private Key key;

	/**
	 * Shared by every encrypt and decrypt call on this instance and re-initialised at the start of
	 * each, so concurrent calls on one instance would interfere.
	 */
	private Cipher cipher;

	private IvParameterSpec iv;

	/**
	 * @param seed 种子
	 */
	public Aes(String seed) {
		this(seed, 128);
	}

    /**
     * 解密
     */
    public static String decryptString(String content) {
        try {
             // Any failure, such as bad Base64, input shorter than 16 bytes or a padding mismatch,
             // is printed and turned into a null return.
             return new Aes(PASS, 256, IV).decrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密
     */
    public static String encryptString(String content) {
        // Failures are not caught here; each call yields different text for the same input because
        // the IV is random.
        return new Aes(PASS, 256, IV).encrypt(content);
    }

    private static byte[] getHash(String algorithm, String text) {
		try {
			return getHash(algorithm, text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	private void init() {
		try {
			cipher = Cipher.getInstance(TRANSFORMATION);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 解密
	 *
	 * @param content 密文
	 * @return 明文
	 */
	public String decrypt(String content) {
		try {
			return decrypt(Base64.decode(content, Base64.DEFAULT));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 加密
	 *
	 * @param content 明文
	 * @return 密文
	 */
	public String encrypt(String content) {
		try {
			return encrypt(content.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * @param seed    种子
	 * @param keySize 密钥长度
	 */
	public Aes(String seed, int keySize) {
		this(seed, keySize, null);
	}

	/**
	 * @param seed    种子
	 * @param keySize 密钥长度
	 * @param ivStr   向量（不再使用：每次加密随机生成向量，放在密文之前）
	 */
	public Aes(String seed, int keySize, String ivStr) {
        // The seed's bytes in the platform charset become the key directly, so their count must be
        // 16, 24 or 32, or cipher.init throws on first use.
        if (keySize == 256) {//密钥长度为256时直接使用种子字节作为密钥
            key = new SecretKeySpec(seed.getBytes(), ALGORITHM);
            LogUtil.d("与此密钥关联的算法名称: " + key.getAlgorithm());
        }else {
			// Any other keySize, the default 128 included, uses the 16-byte MD5 digest of the
			// UTF-8 seed, giving an AES-128 key.
			key = new SecretKeySpec(getHash("MD5", seed), "AES");
		}
		if (ivStr != null) {
			iv = new IvParameterSpec(ivStr.getBytes());
		} else {
			iv = DEFAULT_IV;
		}
		init();
	}

	private static byte[] getHash(String algorithm, byte[] digest) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(digest);
			return md.digest();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 解密
	 *
	 * @param content 密文
	 * @return 明文
	 */
	public String decrypt(byte[] content) {
		try {
			// The first block is the IV that encrypt put before the ciphertext.
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(content, 0, 16));
			// Needs at least 16 bytes for the IV slice, and the rest must be whole 16-byte blocks
			// with valid padding; for example, 32 bytes decrypt to at most 15 plaintext bytes.
			byte[] utf8 = cipher.doFinal(content, 16, content.length - 16);
			return new String(utf8, "UTF-8");

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 加密
	 *
	 * @param content 明文
	 * @return 密文
	 */
	public String encrypt(byte[] content) {
		try {
			// A fresh random IV for every message, written before the ciphertext.
			byte[] random = new byte[16];
			new SecureRandom().nextBytes(random);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(random));
			// For a 5-byte message getOutputSize gives 16, so enc is 32 bytes: the IV fills bytes
			// 0 to 15 and the padded ciphertext is written from offset 16.
			byte[] enc = Arrays.copyOf(random, 16 + cipher.getOutputSize(content.length));
			cipher.doFinal(content, 0, content.length, enc, 16);
			return new String(Base64.encode(enc, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
