/*
 * Runs HTTP requests for native code and returns the response bytes through the native requestCB.
 * httpRequest posts to the main looper, where an HTTPTask is created and executed. The request
 * runs in the background, and onPostExecute hands the bytes back together with five opaque long
 * values passed through unchanged. Every outcome reaches requestCB: the body on success, the error
 * body for 4xx/5xx, and zero bytes on any failure.
 */
package com.js.helpers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HTTPHelper {

	private static String TAG = "HTTPHelper";
	/**
	 * Bound to the main looper so tasks are created and executed from the main thread, as
	 * AsyncTask requires, whatever thread calls httpRequest.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	public static void setTag(String tag){
		TAG = tag;
	}
	public static void httpRequest(final String uri,final String  headers, final String params, final String method,
            final long buffer, final long bufferLength, final long complete, final long networkCB, final long networkCBData )
    {
    	handler.post(new Runnable() {
			@Override
			public void run() {
			   new HTTPTask(buffer,bufferLength,complete,networkCB,networkCBData).execute(uri, headers, params, method);
			}
    	});
    }

	private static class HTTPTask extends AsyncTask<String, Void, byte[]> {

		/**
		 * These five values come from native code and are returned to requestCB untouched; Java
		 * never reads their meaning.
		 */
		private long mBuffer = 0;
		private long mBufferLength = 0;
		private long mComplete = 0;
		private long mNetworkCB = 0;
		private long mNetworkCBData = 0;

		public HTTPTask(long buffer,long bufferLength,long complete,long networkCB,long networkCBData)
		{
			mBuffer = buffer;
			mBufferLength = bufferLength;
			mComplete = complete;
			mNetworkCB = networkCB;
			mNetworkCBData = networkCBData;
		}

		protected byte[] doInBackground(String... args) 
	    {
			byte[] res = null;
			try {
				// The argument order (uri, headers, params, method) matches the execute call in
				// httpRequest.
				res = doRequest(args[0], args[1], args[2], args[3]);
			} catch (IOException e) {
			}
			return res;
	     }

	     protected void onPostExecute(byte[] result) 
	     {
	    	// A failed request (null) reaches requestCB as zero bytes, so native code learns it ended.
	    	requestCB(result != null ? result : new byte[0], mBuffer, mBufferLength, mComplete, mNetworkCB, mNetworkCBData);
	     }

	     private byte[] doRequest(String uriIn, String headers, String params, String method) throws IOException 
		 {
			 InputStream is = null;
		     try 
		     {
		    	 URL url = new URL(uriIn);
		    	 HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

		    	// Both timeouts are 3 seconds; a timeout raises an exception, which becomes null
		    	// and then zero bytes.
		    	urlConnection.setReadTimeout(3000 /* milliseconds */);
		    	urlConnection.setConnectTimeout(3000 /* milliseconds */);
		    	urlConnection.setRequestMethod(method);
		    	urlConnection.setUseCaches(false);
          	    urlConnection.setDoInput(true);

          	    // headers come as "name:value" pairs separated by ';'
          	    if(headers != null && headers.length() > 0)
          	    {
          	    	String[] h = headers.split(";");
              	    int N = h.length;
              	    String[] hp;
              	    for(int i = 0 ; i < N ; ++i)
              	    {
              	    	// Limit 2 keeps colons in the value, so "Authorization:Basic a:b" gives
              	    	// name "Authorization" and value "Basic a:b". An entry with no colon makes
              	    	// hp[1] throw, and the whole request yields null.
              	    	hp = h[i].split(":", 2);
              	    	urlConnection.setRequestProperty(hp[0], hp[1]);
              	    	Log.i(TAG, "Header: "+hp[0] + " " + hp[1]);
              	    }
          	    }
          	    else
          	    {
          	    	// The JSON Content-Type is added only when no headers are given; explicit
          	    	// headers replace it entirely.
          	    	urlConnection.setRequestProperty("Content-Type", "application/json");
          	    }

          	    if (params != null)
          	    {
          	    	// The length counts UTF-8 bytes, not characters, so "é" counts as 2.
          	    	urlConnection.setRequestProperty("Content-Length", ""+ params.getBytes("UTF-8").length);
          	    	urlConnection.setDoOutput(true);
          	    	// getOutputStream opens the connection, so the later connect() call has no
          	    	// effect for requests with a body.
          	    	DataOutputStream request = new DataOutputStream(urlConnection.getOutputStream ());
                    request.write (params.getBytes("UTF-8"));
                    request.flush ();
                    request.close ();
          	    }

			    // Starts the query
			    urlConnection.connect();

			    int responseCode = urlConnection.getResponseCode();

		        int contentLength = urlConnection.getContentLength();
		        // A zero length returns an empty array without reading the body. A missing (-1)
		        // length, as with chunked bodies, reads the body.
		        if (contentLength == 0) {
		            return new byte[0];
		        }

		        boolean isError = responseCode >= 400;
		        is = isError ? urlConnection.getErrorStream() : urlConnection.getInputStream();
		        
	            // The buffer starts at the reported length when known, otherwise at 4096 bytes,
	            // and grows as needed.
	            ByteArrayOutputStream buffer = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 4096);
	            byte[] temp = new byte[4096];
	            int len;
	            while ((len = is.read(temp)) != -1) {
	                buffer.write(temp, 0, len);
	            }
	            return buffer.toByteArray();

		     } catch (Exception e) {
		    	 // Any exception yields null, which onPostExecute hands on as zero bytes.
		    	 Log.e(TAG, "doRequest exception: " + e.toString());
		    	 Log.e(TAG, "for url: " + uriIn);
		    	 return null;
		     } finally {
		    	 if (is != null) {
		    		 is.close();
		    	 } 
		     }
	     }

		 private static void installDefaultTrustManagers()
		 {
		    // Install the platform's default trust managers, which validate certificate chains
        try {
        	TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        	tmf.init((KeyStore) null);
        	TrustManager[] trustManagers = tmf.getTrustManagers();

        	SSLContext sc = SSLContext.getInstance("TLS");
	        sc.init(null, trustManagers, new SecureRandom());
	        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
     }
	}

	public native static void requestCB(byte[] data, long buffer, long length, long complete, long networkCB, long networkCBData);
}
