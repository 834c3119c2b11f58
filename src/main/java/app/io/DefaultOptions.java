package app.io;

import android.util.Log;

import b7.u0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import o6.a0_2;
import o6.q;
import o6.s_2;
import o6.u_2;
import o6.v_2;
import o6.x_2;
import o6.y_2;
import o6.z_2;

import y5.m_2;

public class DefaultOptions implements x0.a_2, n1.f_2, i6.a_2, t7.a_2 {
	public static final DefaultOptions INSTANCE = new DefaultOptions();



	public int getByteLength(e8.c_2 cipher)
	{
		int size = cipher.b();

		return (size + 7) / 8;
	}
	public static u0_2 getObjectId(String name)
	{
		u0_2 stdOid = (u0_2)r7.c_2.x.get(d0.b.V(name));
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = (u0_2)m7.b.H.get(d0.b.V(name));
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = (u0_2)i7.a_2.a.get(d0.b.X(name));
		if (stdOid != null)
		{
			return stdOid;
		}

		stdOid = (u0_2)n7.a_2.o.get(d0.b.V(name));
		if (stdOid != null)
		{
			return stdOid;
		}

		return (u0_2)e7.b.a.get(name);
	}
	public static String getAlgorithmName(u0_2 oid)
	{
		String name = (String)r7.c_2.z.get(oid);
		if (name != null)
		{
			return name;
		}

		name = (String)m7.b.J.get(oid);
		if (name != null)
		{
			return name;
		}

		name = (String)i7.a_2.b.get(oid);
		if (name != null)
		{
			return name;
		}

		name = (String)n7.a_2.q.get(oid);
		if (name != null)
		{
			return name;
		}

		return name;
	}
	public static r7.f_2 getKeyParams(u0_2 oid)
	{
		r7.f_2 params = null;

		r7.g_2 ecP = (r7.g_2)r7.c_2.y.get(oid);
		if (ecP != null)
		{
			params = ecP.b();
		}

		if (params == null)
		{
			ecP = (r7.g_2)m7.b.I.get(oid);
			if (ecP != null)
			{
				params = ecP.b();
			}

			if (params == null)
			{
				// this step reads the same table as the previous one
				Hashtable namesTable = i7.a_2.a;
				ecP = (r7.g_2)m7.b.I.get(oid);
				if (ecP != null)
				{
					params = ecP.b();
				}



				if (params == null)
				{
					ecP = (r7.g_2)n7.a_2.p.get(oid);
					if (ecP != null)
					{
						params = ecP.b();
					}
				}

			}


		}

		return params;
	}

	public byte[] toFixedBytes(BigInteger r, int byteLength)
	{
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
			message = message + '\n' + Log.getStackTraceString(throwable);
		}


		// logs each line separately, in chunks of at most 4000 characters
		int i = 0;
		for (int length = message.length(); i < length; ) {
			int newline = m_2.q(message, '\n', i, false, 4);
			if (newline == -1) {
				newline = length;
			}
			do {
				int end = Math.min(newline, i + 4000);

				int PRIORITY = Log.WARN;
				if (level != Log.WARN) {
					PRIORITY = Log.DEBUG;
				}

				String TAG = "OkHttp";
				String part = message.substring(i, end);
				d0.a_2.j(part, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
				Log.println(PRIORITY, TAG, part);
				i = end;
			} while (i < newline);
			i = newline + 1;
		}
	}

	public static String encrypt(String seed, String plainText) {
		try {
			PBEKeySpec keySpec = newKeySpec(seed);

			byte[] clearTextBytes = plainText.getBytes();
			byte[] ivSpecBytes = defaultIv();

			SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
			SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivSpecBytes));

			byte[] saltBytes = keySpec.getSalt();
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
				rv.append(HEX_DIGITS.charAt((b >> 4) & 0xf));
				rv.append(HEX_DIGITS.charAt(b & 0xf));
			}

			return rv.toString();
		}
	}

	public static String decrypt(final String seed, final String clearText) {
		try {
			PBEKeySpec keySpec = newKeySpec(seed);

			byte[] clearTextBytes = new byte[clearText.length() / 2];
			for (int i = 0; i < clearTextBytes.length; i++) {
				clearTextBytes[i] = (Integer.valueOf(clearText.substring(2 * i, (2 * i) + 2), 16)).byteValue();
			}

			byte[] ivSpecBytes = defaultIv();
			byte[] decryptedTextBytes = null;

			// the first 16 bytes are the salt
			if (clearTextBytes.length > 16) {
				SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(clearTextBytes, 16), 10, 128));
				SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivSpecBytes));
				decryptedTextBytes = cipher.doFinal(clearTextBytes, 16, clearTextBytes.length - 16);
			}

			if(decryptedTextBytes != null) {
				String result = new String(decryptedTextBytes);

				int flag = 0;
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
				throw new Exception();
			}
		} catch (Exception ignore) {

		}
		return null;
	}

	// builds a string from every fourth character of the embedded text
	public static String everyFourthChar() {
		String result = "";
		for (int i = 0; i < 58; i += 4) {
			result = result + "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(i);
		}
		return result;
	}

	// key spec with a random 16 byte salt, the generator class is loaded by reflection
	public static PBEKeySpec newKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Class<?> generatorClass = Class.forName(new String(e0.c_2.g("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")));
		Object generator = generatorClass.newInstance();
		byte[] salt = new byte[16];
		Method nextBytes = generatorClass.getMethod("nextBytes", salt.getClass());
		nextBytes.setAccessible(true);
		nextBytes.invoke(generator, new Object[]{salt});
		return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
	}

	// decodes the IV from every second character of the embedded text
	public static byte[] defaultIv() {
		try {
			StringBuilder encoded = new StringBuilder();
			for (int i = 0; i < 48; i += 2) {
				encoded.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".charAt(i));
			}
			return e0.c_2.g(encoded.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final x_2 appendingSink2(File file) {
		try {
			return new s_2(new FileOutputStream(file, true), new a0_2());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static x_2 fileSink(File file, boolean append, int mask) {
		try {
			boolean appendValue = (mask & 1) != 0 ? false : append;
			return new s_2(new FileOutputStream(file, appendValue), new a0_2());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final z_2 source(InputStream stream) {
		if (stream == null) {
			d0.a_2.p("$this$source");
			throw null;
		}
		return new q(stream, new a0_2());
	}

	public static final z_2 fileSource(File file) {
		try {
			if (file == null) {
				d0.a_2.p("$this$source");
				throw null;
			}
			return source(new FileInputStream(file));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final o6.h_2 bufferSink(x_2 sink) {
		if (sink == null) {
			d0.a_2.p("$this$buffer");
			throw null;
		}
		return new u_2(sink);
	}

	public static final o6.i_2 bufferSource(z_2 source) {
		if (source == null) {
			d0.a_2.p("$this$buffer");
			throw null;
		}
		return new v_2(source);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}

	@Override
	public z_2 a(File file)
	{
		if (file != null) {
			return fileSource(file);
		} else {
			d0.a_2.p("file");
			throw null;
		}
	}

	@Override
	public x_2 b(File file) {
		x_2 sink;
		if (file != null) {
			try {
				// fileSink rethrows FileNotFoundException without declaring it
				if (false) {
					throw (FileNotFoundException) null;
				}
				sink = fileSink(file, false, 1);
			} catch (FileNotFoundException e) {
				file.getParentFile().mkdirs();
				sink = fileSink(file, false, 1);
			}

			return sink;
		} else {
			d0.a_2.p("file");
			throw null;
		}
	}

	@Override
	public x_2 i(File file) {
		x_2 sink;
		if (file != null) {
			try {
				// appendingSink2 rethrows FileNotFoundException without declaring it
				if (false) {
					throw (FileNotFoundException) null;
				}
				sink = appendingSink2(file);
			} catch (FileNotFoundException e) {
				file.getParentFile().mkdirs();
				sink = appendingSink2(file);
			}

			return sink;
		} else {
			d0.a_2.p("file");
			throw null;
		}
	}

	@Override
	public void h(File file) {
		try {
			if (file != null) {
				if (!file.delete() && file.exists()) {
					throw new IOException("failed to delete " + file);
				}
			} else {
				d0.a_2.p("file");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void c(File directory)
	{
		try {
			if (directory != null) {
				File[] files = directory.listFiles();
				if (files == null) {
					throw new IOException("not a readable directory: " + directory);
				} else {
					for (File file : files) {
						d0.a_2.j(file, "file");
						if (file.isDirectory()) {
							c(file);
						}

						if (!file.delete()) {
							throw new IOException("failed to delete " + file);
						}
					}

				}
			} else {
				d0.a_2.p("directory");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void f(File from, File to) {
		try {
			if (from != null) {
				if (to != null) {
					h(to);
					if (!from.renameTo(to)) {
						throw new IOException("failed to rename " + from + " to " + to);
					}

				} else {
					d0.a_2.p("to");
					throw null;
				}
			} else {
				d0.a_2.p("from");
				throw null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public long l(File file) {
		if (file != null) {
			return file.length();
		} else {
			d0.a_2.p("file");
			throw null;
		}
	}

	@Override
	public boolean d(File file) {
		if (file != null) {
			return file.exists();
		} else {
			d0.a_2.p("file");
			throw null;
		}
	}


	public static InputStream openResource(String resource,ClassLoader loader)  {

		InputStream is = null;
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

	@Override
	public void k(n1.g_2 listener) {
	}

	public static final boolean isGetsockNameFailure(AssertionError error) {

		boolean matches = false;
		if (error.getCause() != null) {
			String message = error.getMessage();
			if (message != null) {
				if (m_2.l(message, "getsockname failed", false, 2)) {
					matches = true;
				}
			}
		}

		return matches;
	}

	public static final x_2 socketSink(Socket socket) throws IOException {
		y_2 timeout = new y_2(socket);
		OutputStream outputStream = socket.getOutputStream();
		d0.a_2.j(outputStream, "getOutputStream()");
		return new o6.c_2(timeout, new s_2(outputStream, timeout));
	}

	public static final z_2 socketSource(Socket socket) throws IOException {
		y_2 timeout = new y_2(socket);
		InputStream inputStream = socket.getInputStream();
		d0.a_2.j(inputStream, "getInputStream()");
		return new o6.d_2(timeout, new q(inputStream, timeout));
	}

	@Override
	public boolean g(Object data, File file, x0.d_2 options) {


		ByteBuffer byteBuffer =  (ByteBuffer)data;
		try {
			u1.a_2.b(byteBuffer, file);
		} catch (IOException e) {
			if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
				Log.d("ByteBufferEncoder", "Failed to write data", e);
			}

			return false;
		}

		return true;
	}

	@Override
	public void j(n1.g_2 listener) {
		listener.onStart();
	}

}
