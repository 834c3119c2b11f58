/*
 * Gathers unrelated helpers behind one stateless singleton, INSTANCE: elliptic-curve name and
 * parameter lookups over the BouncyCastle named-curve tables, password-based AES encryption to hex
 * text and back, okio sources and sinks for files and sockets, classpath resource loading, chunked
 * Logcat output, and Glide hooks. encrypt and decrypt share newKeySpec and defaultIv, so text made
 * by one can be read by the other only while both use the same password and IV. The FileSystem
 * methods build on the static sink and source helpers and route checked exceptions through
 * rethrow. No fields change after construction, so call order never matters.
 */
package app.io;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECFieldElement;

public class DefaultOptions implements Encoder, Lifecycle, FileSystem, t7.a_2 {
	public static final DefaultOptions INSTANCE = new DefaultOptions();



	public int getByteLength(ECFieldElement element)
	{
		int size = element.getFieldSize();

		// Rounds bits up to whole bytes, for example a 521-bit field gives (521 + 7) / 8 = 66
		// bytes.
		return (size + 7) / 8;
	}
	/**
	 * Tries the X9.62, SEC, NIST and TeleTrusT tables in that order and falls back to GOST, so
	 * null comes back only when no table knows the name.
	 */
	public static ASN1ObjectIdentifier getObjectId(String name)
	{
		ASN1ObjectIdentifier stdOid = X962NamedCurves.getOID(name);
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = SECNamedCurves.getOID(name);
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = NISTNamedCurves.getOID(name);
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = TeleTrusTNamedCurves.getOID(name);
		if (stdOid != null)
		{
			return stdOid;
		}

		return ECGOST3410NamedCurves.getOID(name);
	}
	/**
	 * Checks the same four tables as getObjectId but not the GOST one, and returns null when none
	 * of them has the OID.
	 */
	public static String getAlgorithmName(ASN1ObjectIdentifier oid)
	{
		String name = X962NamedCurves.getName(oid);
		if (name != null)
		{
			return name;
		}

		name = SECNamedCurves.getName(oid);
		if (name != null)
		{
			return name;
		}

		name = NISTNamedCurves.getName(oid);
		if (name != null)
		{
			return name;
		}

		name = TeleTrusTNamedCurves.getName(oid);
		if (name != null)
		{
			return name;
		}

		return name;
	}
	/**
	 * Each table is consulted only while the result is still null, so the first table to hold the
	 * OID supplies the parameters.
	 */
	public static X9ECParameters getKeyParams(ASN1ObjectIdentifier oid)
	{
		X9ECParameters params = X962NamedCurves.getByOID(oid);

		if (params == null)
		{
			params = SECNamedCurves.getByOID(oid);

			if (params == null)
			{
				// this step reads the same table as the previous one
				params = NISTNamedCurves.getByOID(oid);



				if (params == null)
				{
					params = TeleTrusTNamedCurves.getByOID(oid);
				}

			}


		}

		return params;
	}

	/**
	 * Fits a value into exactly byteLength bytes: longer arrays keep their low-order bytes,
	 * shorter ones are left-padded with zeros.
	 */
	public byte[] toFixedBytes(BigInteger r, int byteLength)
	{
		// toByteArray adds a sign byte when the top bit is set, so a 256-bit value can come back
		// as 33 bytes and lose its leading zero byte at length 32.
		byte[] tmp = r.toByteArray();
		if (byteLength < tmp.length)
		{
			byte[] tmp2 = new byte[byteLength];
			System.arraycopy(tmp, tmp.length - byteLength, tmp2, 0, byteLength);
			return tmp2;
		}
		else if (byteLength > tmp.length)
		{
			byte[] tmp2 = new byte[byteLength];
			System.arraycopy(tmp, 0, tmp2, byteLength - tmp.length, tmp.length);
			return tmp2;
		}

		return tmp;
	}


	public static final void log(int level, String message, Throwable throwable) {
		if (throwable != null) {
			// The stack trace is appended after a newline so it is split and logged line by line
			// like the message.
			message = message + '\n' + Log.getStackTraceString(throwable);
		}


		// logs each line separately, in chunks of at most 4000 characters
		int i = 0;
		for (int length = message.length(); i < length; ) {
			// A 9000-character line with no newline is printed as chunks of 4000, 4000 and 1000
			// before i jumps past the line end.
			int newline = StringsKt.indexOf(message, '\n', i, false);
			if (newline == -1) {
				newline = length;
			}
			do {
				int end = Math.min(newline, i + 4000);

				// Only Log.WARN keeps its level; every other level is printed as DEBUG.
				int priority = Log.WARN;
				if (level != Log.WARN) {
					priority = Log.DEBUG;
				}

				String tag = "OkHttp";
				String part = message.substring(i, end);
				Intrinsics.checkExpressionValueIsNotNull(part, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
				Log.println(priority, tag, part);
				i = end;
			} while (i < newline);
			i = newline + 1;
		}
	}

	/**
	 * Returns uppercase hex of the 16-byte random salt followed by the AES/CBC ciphertext, or null
	 * if any step throws.
	 */
	public static String encrypt(String seed, String plainText) {
		try {
			PBEKeySpec keySpec = newKeySpec(seed);

			byte[] clearTextBytes = plainText.getBytes();
			byte[] ivSpecBytes = defaultIv();

			SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
			// The PBKDF2 output (128 bits from newKeySpec) becomes the AES key; the IV comes from
			// defaultIv and is not written into the output.
			SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivSpecBytes));

			byte[] saltBytes = keySpec.getSalt();
			// Sized for salt plus padded ciphertext, for example a 5-byte text pads to 16, giving
			// 32 bytes and 64 hex characters.
			ByteBuffer byteBuffer = ByteBuffer.allocate(saltBytes.length
					+ cipher.getOutputSize(clearTextBytes.length));
			byteBuffer.put(saltBytes);
			cipher.doFinal(ByteBuffer.wrap(clearTextBytes), byteBuffer);

			return bytesToHex(byteBuffer.array());
		} catch (Exception ignore) {
		}

		return null;
	}

	public static String bytesToHex(byte bytes[]) {
		if(bytes == null) {
			return "";
		} else {
			String HEX_DIGITS = "0123456789ABCDEF";
			StringBuffer rv = new StringBuffer(2*bytes.length);
			for(int i = 0; i < bytes.length; ++i) {
				byte b = bytes[i];
				// Masking with 0xf strips the sign extension of negative bytes, so 0xAB gives "A"
				// then "B".
				rv.append(HEX_DIGITS.charAt((b >> 4) & 0xf));
				rv.append(HEX_DIGITS.charAt(b & 0xf));
			}

			return rv.toString();
		}
	}

	/**
	 * Expects the format encrypt produces: hex whose first 16 bytes are the salt.
	 */
	public static String decrypt(final String seed, final String cipherText) {
		try {
			// Only the password of this spec is used; its fresh random salt is replaced by the one
			// read from the input.
			PBEKeySpec keySpec = newKeySpec(seed);

			// Two hex digits per byte; a trailing odd digit is ignored and a non-hex pair throws,
			// ending in a null result.
			byte[] cipherBytes = new byte[cipherText.length() / 2];
			for (int i = 0; i < cipherBytes.length; i++) {
				cipherBytes[i] = (Integer.valueOf(cipherText.substring(2 * i, (2 * i) + 2), 16)).byteValue();
			}

			byte[] ivSpecBytes = defaultIv();
			byte[] decryptedTextBytes = null;

			// the first 16 bytes are the salt
			if (cipherBytes.length > 16) {
				// Rebuilds the key with the same iteration count (10) and key length (128) that
				// newKeySpec uses, so these values must stay in step.
				SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(cipherBytes, 16), 10, 128));
				SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivSpecBytes));
				decryptedTextBytes = cipher.doFinal(cipherBytes, 16, cipherBytes.length - 16);
			}

			if(decryptedTextBytes != null) {
				String result = new String(decryptedTextBytes);

				int flag = 0;
				// Any byte from 0 to 31 or equal to 127 makes the result null, so decrypted text
				// holding newlines or tabs is rejected.
				for (byte check : result.getBytes()) {
					int code = (int) check;
					if ((code >= 0 && code <= 31) || code >= 127) {
						flag = 1;
						break;
					} else {
						flag = 0;
					}
				}

				if (flag == 0) {
					return result;
				} else {
					return null;
				}
			}else{
				// Input of 16 bytes or fewer has no ciphertext and ends here, returning null
				// through the catch.
				throw new Exception();
			}
		} catch (Exception ignore) {

		}
		return null;
	}

	// builds a string from every fourth character of the embedded text
	public static String getKey() {
		String result = "";
		// Indexes 0, 4, ... 56 give a 15-character result.
		for (int i = 0; i < 58; i += 4) {
			result = result + "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(i);
		}
		return result;
	}

	// key spec with a random 16 byte salt, the generator class is loaded by reflection
	public static PBEKeySpec newKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Class<?> generatorClass = Class.forName(new String(com.baidu.android.bbalbs.common.a.b.a("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=".getBytes())));
		// The loaded class needs a public no-argument constructor and a public nextBytes(byte[])
		// method, or a reflection exception reaches the caller.
		Object generator = generatorClass.newInstance();
		byte[] salt = new byte[16];
		Method nextBytes = generatorClass.getMethod("nextBytes", salt.getClass());
		nextBytes.setAccessible(true);
		nextBytes.invoke(generator, new Object[]{salt});
		// Each call yields a new salt, so encrypting the same text twice gives different output.
		return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
	}

	// decodes the IV from every second character of the embedded text
	public static byte[] defaultIv() {
		try {
			StringBuilder encoded = new StringBuilder();
			// Takes 24 characters at even positions before handing them to b.a.
			for (int i = 0; i < 48; i += 2) {
				encoded.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".charAt(i));
			}
			return com.baidu.android.bbalbs.common.a.b.a(encoded.toString().getBytes());
		} catch (Exception e) {
			// A null IV makes the IvParameterSpec constructor throw inside encrypt or decrypt,
			// which then return null.
			e.printStackTrace();
			return null;
		}
	}

	public static final Sink appendingFileSink(File file) {
		try {
			return Okio.sink(new FileOutputStream(file, true));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static Sink fileSink(File file, boolean append, int mask) {
		try {
			// Bit 1 of mask forces truncation whatever append says; sink passes 1 to overwrite.
			boolean appendValue = (mask & 1) != 0 ? false : append;
			return Okio.sink(new FileOutputStream(file, appendValue));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final Source source(InputStream stream) {
		if (stream == null) {
			// Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter,
			// so the following throw is never reached.
			Intrinsics.checkNotNullParameter(null, "$this$source");
			throw null;
		}
		return Okio.source(stream);
	}

	public static final Source fileSource(File file) {
		try {
			if (file == null) {
				Intrinsics.checkNotNullParameter(null, "$this$source");
				throw null;
			}
			return source(new FileInputStream(file));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final BufferedSink bufferSink(Sink sink) {
		if (sink == null) {
			Intrinsics.checkNotNullParameter(null, "$this$buffer");
			throw null;
		}
		return new RealBufferedSink(sink);
	}

	public static final BufferedSource bufferSource(Source source) {
		if (source == null) {
			Intrinsics.checkNotNullParameter(null, "$this$buffer");
			throw null;
		}
		return new RealBufferedSource(source);
	}

	/**
	 * The unchecked cast lets a checked exception leave methods that do not declare it; callers
	 * write throw rethrow(...) so the compiler sees no fallthrough.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}

	@Override
	public Source source(File file)
	{
		if (file != null) {
			return fileSource(file);
		} else {
			Intrinsics.checkNotNullParameter(null, "file");
			throw null;
		}
	}

	@Override
	public Sink sink(File file) {
		Sink sink;
		if (file != null) {
			try {
				// fileSink rethrows FileNotFoundException without declaring it
				if (false) {
					throw (FileNotFoundException) null;
				}
				sink = fileSink(file, false, 1);
			} catch (FileNotFoundException e) {
				// The first failure is taken as a missing parent directory: it is created and
				// opening is retried once, and a second failure propagates.
				file.getParentFile().mkdirs();
				sink = fileSink(file, false, 1);
			}

			return sink;
		} else {
			Intrinsics.checkNotNullParameter(null, "file");
			throw null;
		}
	}

	@Override
	public Sink appendingSink(File file) {
		Sink sink;
		if (file != null) {
			try {
				// appendingFileSink rethrows FileNotFoundException without declaring it
				if (false) {
					throw (FileNotFoundException) null;
				}
				sink = appendingFileSink(file);
			} catch (FileNotFoundException e) {
				file.getParentFile().mkdirs();
				sink = appendingFileSink(file);
			}

			return sink;
		} else {
			Intrinsics.checkNotNullParameter(null, "file");
			throw null;
		}
	}

	@Override
	public void delete(File file) {
		try {
			if (file != null) {
				// A file that is already absent counts as deleted; only a file that still exists
				// after a failed delete raises IOException.
				if (!file.delete() && file.exists()) {
					throw new IOException("failed to delete " + file);
				}
			} else {
				Intrinsics.checkNotNullParameter(null, "file");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void deleteContents(File directory)
	{
		try {
			if (directory != null) {
				File[] files = directory.listFiles();
				if (files == null) {
					throw new IOException("not a readable directory: " + directory);
				} else {
					for (File file : files) {
						Intrinsics.checkExpressionValueIsNotNull(file, "file");
						if (file.isDirectory()) {
							deleteContents(file);
						}

						if (!file.delete()) {
							throw new IOException("failed to delete " + file);
						}
					}

				}
			} else {
				Intrinsics.checkNotNullParameter(null, "directory");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void rename(File from, File to) {
		try {
			if (from != null) {
				if (to != null) {
					// The target is removed before renaming, so when renameTo then fails the old
					// target is already gone.
					delete(to);
					if (!from.renameTo(to)) {
						throw new IOException("failed to rename " + from + " to " + to);
					}

				} else {
					Intrinsics.checkNotNullParameter(null, "to");
					throw null;
				}
			} else {
				Intrinsics.checkNotNullParameter(null, "from");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public long size(File file) {
		if (file != null) {
			// File.length gives 0 for a missing file rather than failing.
			return file.length();
		} else {
			Intrinsics.checkNotNullParameter(null, "file");
			throw null;
		}
	}

	@Override
	public boolean exists(File file) {
		if (file != null) {
			return file.exists();
		} else {
			Intrinsics.checkNotNullParameter(null, "file");
			throw null;
		}
	}


	/**
	 * Tries the given loader, then the thread's context loader, then this class's own loader, then
	 * the system loader, returning the first stream found or null.
	 */
	public static InputStream openResource(String resource,ClassLoader loader)  {

		InputStream is = null;
		// ClassLoader lookups take paths without a leading slash, while Class.getResourceAsStream
		// below needs one to mean an absolute path.
		String localPath = resource.startsWith("/")?resource.substring(1):resource;

		if(loader!=null) {

				is = loader.getResourceAsStream(localPath);

				if (is != null) {
					return is;
				}

		}

		try {
			ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
			if(contextLoader!=null) {
				is = contextLoader.getResourceAsStream(localPath);
			}
		} catch (Throwable t) {

		}
		if (is == null) {
			is = DefaultOptions.class.getResourceAsStream("/" + localPath);
		}

		if (is == null) {
			is = ClassLoader.getSystemResourceAsStream(localPath);
		}

		return is;

	}

	public static InputStream openClasspathResource(String resource)  {
		return openResource(resource,null);
	}

	/**
	 * Reads to end of stream in 8 KB steps; the caller still owns and must close the input.
	 */
	public static byte[] readBytes(InputStream input) throws IOException {

		byte[] buf = new byte[8192];
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		int len;
		for(;;) {
			len = input.read(buf);
			if(len<1){
				break;
			}

			bout.write(buf,0,len);
		}

		bout.close();
		return bout.toByteArray();
	}

	/**
	 * Listeners are never stored, so removing one has nothing to undo.
	 */
	@Override
	public void removeListener(LifecycleListener listener) {
	}

	public static final boolean isGetsockNameFailure(AssertionError error) {

		boolean matches = false;
		if (error.getCause() != null) {
			String message = error.getMessage();
			if (message != null) {
				// Matches only errors that have a cause and whose message contains the text
				// case-sensitively.
				if (StringsKt.contains(message, "getsockname failed", false)) {
					matches = true;
				}
			}
		}

		return matches;
	}

	public static final Sink socketSink(Socket socket) throws IOException {
		return Okio.sink(socket);
	}

	public static final Source socketSource(Socket socket) throws IOException {
		return Okio.source(socket);
	}

	@Override
	public boolean encode(Object data, File file, Options options) {


		// Any data that is not a ByteBuffer throws ClassCastException here, outside the try.
		ByteBuffer byteBuffer =  (ByteBuffer)data;
		try {
			ByteBufferUtil.toFile(byteBuffer, file);
		} catch (IOException e) {
			// Write failures are reported only through the false result; the log line appears only
			// when DEBUG is loggable for that tag.
			if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
				Log.d("ByteBufferEncoder", "Failed to write data", e);
			}

			return false;
		}

		return true;
	}

	@Override
	public void addListener(LifecycleListener listener) {
		// The lifecycle behaves as always started: each listener gets onStart at once and, since
		// none is kept, never receives a later callback.
		listener.onStart();
	}

}
