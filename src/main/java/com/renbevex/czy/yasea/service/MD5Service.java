package com.renbevex.czy.yasea.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.KronosClock;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import qrcode.QrHelper;

public class MD5Service extends Service {

	public Context context;
	@Override
	public void onCreate(){
		super.onCreate();
		context=this;
	}
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart brings no intent, so there is no file to hash.
		if (intent == null) {
			return START_NOT_STICKY;
		}
		// The extras may be null. A null path makes new File throw on the worker thread.
		String path=intent.getStringExtra("Path");
		Log.d("MD5Service",   "s: "+path);

		String fileName=intent.getStringExtra("Filename");
		String storePath=intent.getStringExtra("StorePath");
		String location=intent.getStringExtra("Location");

		// Hashing, QR creation and file writing run off the main thread. Each start command spawns
		// a separate thread.
		new Thread(new FileHashTask(path,fileName,storePath,location)).start();
		return super.onStartCommand(intent, flags, startId);
	}

	public class FileHashTask implements Runnable{

		public String filePath = null;
		public String fileName = null;
		public String storePath = null;
		public String location = null;
		public FileHashTask(String path, String fileName,String storePath,String location){
			Log.d("MD5Service",   "path: "+path);
			filePath = path;
			this.fileName = fileName;
			this.storePath = storePath;
			this.location = location;
		}
		@Override
		public void run() {
			try {
				// The one-second delay happens before the file is opened. An interrupt only
				// shortens the wait.
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			SharedPreferences sharedPreferences =getSharedPreferences("DATA_LOGIN", MODE_PRIVATE);
			QrHelper qrHelper=new QrHelper();
			File file = new File(filePath);
			Log.d("MD5Service",  "File path: "+ filePath);
			Log.d("MD5","File MD5 name: "+file.getName()+"path:"+file.getAbsolutePath());
			FileInputStream in = null;
			//SHA-256 生成
			MessageDigest digest = null;
			//로컬 변수 초기화
			String sha256 = null;

			try{
				// The digest is SHA-256 despite the service's name. The file is read in 2048-byte
				// chunks, so memory use does not grow with file size.
				digest=MessageDigest.getInstance("SHA-256");
				//根据文件来得到其流
				in = new FileInputStream(file);
				byte buffer[] = new byte[2048];
				int len = 0;
				while ((len = in.read(buffer)) != -1) {
					digest.update(buffer, 0, len);
				}
				//得到文件的sha-256
				sha256 = qrHelper.bytesToHex(digest.digest());
			} catch (Exception e) {
				e.printStackTrace();
				// Without the file's hash there is no QR code to write and no result to broadcast.
				return;
			}finally{
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// A missing username becomes an empty line.
			String result = sha256 + "\n" + location + "\n"
					+ sharedPreferences.getString("username","") + "\n"
					+ file.getName();

			Log.d("MD5Service",  "++++++++++++ s ++++++++++++"+result);
			System.out.println("Result------>"+result);


			//授时服务器时间
			KronosClock clock = AndroidClockFactory.createKronosClock(context);
			// The sync runs on this worker thread, so the time read after it is the server time when
			// the time server answered.
			clock.sync();
			Log.d("DataTime","ts: "+clock.getCurrentTimeMs());
			//授时的时间
			String fixtime = String.valueOf(clock.getCurrentTimeMs());
			Log.d("MD5Service",  "fixtime: "+fixtime);

			try {
				Bitmap bm=qrHelper.createQrBitmap(result);
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
				ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				FileUtils fileUtils=new FileUtils();
				fileUtils.write2SDFromInput(storePath, fileName+".jpeg", byteArrayInputStream);
				Log.d("MD5Service",  "storePath: "+storePath+ "    filename: "+fileName);
			} catch (OutOfMemoryError e) {
				Log.d("MD5Service",  "error --> e: "+e);
			}

			Intent intent=new Intent();
			intent.putExtra("Filename", fileName);
			intent.putExtra("StorePath", storePath);
			intent.putExtra("shaContent", sha256);
			intent.putExtra("fixtime", fixtime);
			LogUtil.put("MD5Service","addr: "+location+"Filename: "+fileName+" StorePath: "+storePath+" shaContent: "+sha256+" fixtime: "+fixtime);
			// Receivers get the file name, store path, hash and timestamp, whether or not the
			// image was written.
			intent.setAction("android.intent.action.QRCodeDone");
			MD5Service.this.sendBroadcast(intent);
		}
	}
}
