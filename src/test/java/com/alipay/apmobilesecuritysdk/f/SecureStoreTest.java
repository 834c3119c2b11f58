package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import app.io.DefaultOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {

    @Test
    public void valueIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStore.writePrefs(context, "secure", "tid", "tid-1234");
        String stored = context.getSharedPreferences("secure", 0).getString("tid", "");
        // The raw preference must not contain the plain value.
        assertFalse(stored.contains("tid-1234"));
        assertEquals("tid-1234", SecureStore.readPrefs(context, "secure", "tid"));
    }

    @Test
    public void valueWrittenUnderAStoreNameIsReadBack() {
        // Storage is mounted so that writeStore can also write its file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SecureStore.writeStore("securestore", "tid", "tid-5678");
        // This first read may come from the system property named after the store. The second read
        // below comes after that property is cleared.
        assertEquals("tid-5678", SecureStore.readStore("securestore", "tid"));
        // without the property, the store's file on external storage still holds it
        System.clearProperty("securestore");
        assertEquals("tid-5678", SecureStore.readStore("securestore", "tid"));
    }

    @Test
    public void valueThatDoesNotDecryptReadsAsNull() {
        Context context = RuntimeEnvironment.getApplication();
        String cut = DefaultOptions.encrypt(DefaultOptions.getKey(), "tid-1234");
        // 00FF and a value cut by its last two characters both fail to decrypt, and both must read
        // back as null rather than throw.
        context.getSharedPreferences("secure", 0).edit().putString("short", "00FF")
                .putString("cut", cut.substring(0, cut.length() - 2)).commit();
        assertNull(SecureStore.readPrefs(context, "secure", "short"));
        assertNull(SecureStore.readPrefs(context, "secure", "cut"));
    }
}
