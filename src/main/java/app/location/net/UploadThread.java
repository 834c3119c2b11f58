/*
 * Runs one of three background jobs chosen by mode, each casting target to the type that job
 * expects, so the mode and the target's type must match or a ClassCastException is thrown. Mode 0
 * passes a fixed file under external storage and a fixed HTTPS endpoint to d_2.a, and mode 1 calls
 * o_2.c only when o_2.b returns true. Any other mode performs a retried HTTP GET, stores the UTF-8
 * body on the e_2 target, reports the outcome through its a(boolean) and tracks consecutive
 * failures in the static e_2.o.
 */
package app.location.net;

import android.os.Environment;
import android.util.Log;

import com.baidu.location.a.d_2;
import com.baidu.location.a.o_2;
import com.baidu.location.g.a_2;
import com.baidu.location.g.e_2;
import com.baidu.location.g.j_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadThread extends Thread {
  public final int mode;
  public final Object target;

  public UploadThread(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void run() {
    switch (this.mode) {
      case 0:
        File file = new File(
            Environment.getExternalStorageDirectory() + "/baidu/tempdata",
            "intime.dat");
        d_2.a((d_2) this.target, file,
            "https://itsdata.map.baidu.com/long-conn-gps/sdk.php");
        return;
      case 1:
        if (o_2.b((o_2) this.target))
          o_2.c((o_2) this.target);
        return;
      default:
        ByteArrayOutputStream byteArrayOutputStream;

        ((e_2) this.target).h = j_2.c();
        e_2.a((e_2) this.target);
        ((e_2) this.target).a();
        // Try the request up to the configured number of attempts
        int i = ((e_2) this.target).i;
        // Attempts are counted down, and a successful attempt breaks with i still positive, so i
        // ending at 0 means every attempt failed or none ran because i started at 0 or below.
        for (; i > 0; i--) {
          InputStream inputStream = null;
          HttpURLConnection con = null;
          byteArrayOutputStream = null;

          boolean success = false;
          try {
            con = (HttpURLConnection) new URL(
                ((e_2) this.target).h).openConnection();

            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.setDoOutput(false);
            con.setUseCaches(false);
            con.setConnectTimeout(a_2.b);
            con.setReadTimeout(a_2.b);
            con
                .setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            con.setRequestProperty("Accept-Charset", "UTF-8");
            // A non-200 response neither throws nor sets success, so the loop moves on to the next
            // attempt.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
              inputStream = con.getInputStream();
              byteArrayOutputStream = new ByteArrayOutputStream();
              int j;
              byte[] buffer = new byte[1024];
              while ((j = inputStream.read(buffer)) != -1)
                byteArrayOutputStream.write(buffer, 0, j);
              inputStream.close();
              byteArrayOutputStream.close();
              ((e_2) this.target).j = new String(byteArrayOutputStream.toByteArray(),
                  "utf-8");
              ((e_2) this.target).a(true);
              con.disconnect();
              success = true;
            }
          } catch (Exception e) {
            Log.d(a_2.a,
                "NetworkCommunicationException!");
          } finally {
            // Release the connection and streams on every path
            if (con != null) {
              con.disconnect();
            }
            if (inputStream != null) {
              try {
                inputStream.close();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            if (byteArrayOutputStream != null) {
              try {
                byteArrayOutputStream.close();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
          if (success)
            break;
        }
        // For example, with i starting at 3, two failures and then a success leave i at 1 and
        // reset the counter, while three failures leave 0, add one to e_2.o and report a null
        // body.
        if (i <= 0) {
          e_2.o++;
          ((e_2) this.target).j = null;
          ((e_2) this.target).a(false);
        } else {
          e_2.o = 0;
        }
    }

  }
}
