/*
 * Sends op-service requests and uploads images. The singleton keeps context, callback and target
 * URL in static fields, so each call overwrites the previous settings and only the latest callback
 * hears results. toUpdateImage runs on a new thread: it downscales and JPEG-recompresses the
 * picture, gzips it into an app-private file, encrypts a key built from name and size, and posts
 * it as multipart form data. getNewReplyInfo runs an AsyncTask request and reports from
 * onPostExecute, treating status "0" as success.
 */
package com.zenmelin.sdk.base.opservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class LTOpServiceNet {
	 private static final LTOpServiceNet INSTANCE = new LTOpServiceNet();
	 /**
	  * Replaced on every getInstance call. The static task, the compression code and the upload
	  * all read it, so file access and HTTP use the latest caller's context.
	  */
	 private static Context mContext;
	 /**
	  * Shared by both request kinds. postImageFile clears it after reporting, so an upload result
	  * is delivered at most once, while the reply task leaves it set.
	  */
	 private static LTOpServiceCallBack mServiceCallback;
	 private static String mHttpUrl;
	 /**
	  * Chunk size for reading the downscaled image into the gzip stream.
	  */
	 public static final int BUFFER = 1024; 
	 /**
	  * Added to the image name to form the private temp file name, so "123.jpg" becomes
	  * "123.jpg.gz".
	  */
	 public static final String EXT = ".gz"; 
	 public static final String ImagePath = "/DCIM/data/o_our/tempImage/";
	 
	 private LTOpServiceNet() {
     }
	 
	 /**
	  * Any call replaces the shared static context, even when only the instance is wanted.
	  */
	 public static LTOpServiceNet getInstance(Context pContext) {
 	     mContext = pContext;
         return INSTANCE;	
	 }
	 
	 /**
	  * A null listener does nothing. The file name is the current time in whole seconds plus the
	  * source extension, for example "123.png", though the bytes are always re-encoded as JPEG.
	  */
	 public void toUpdateImage(final String pUrl, final String pPiicPath, LTOpServiceCallBack plistener) {
		 if(plistener != null) {
			mServiceCallback = plistener;
			try {
			  new Thread(new Runnable() {
			     @Override
			     public void run() {
			    String time = Long.toString(System.currentTimeMillis() / 1000);
			    String imageType = getImageType(pPiicPath);
			    String imageName = time+"."+imageType;			   
				File file = new File(pPiicPath);
			    String imageZipPath = imageName + EXT;
			    Logs.i("LTBaseSDKLog", "toUpdateImage imageZipPath ="+imageZipPath);
			    long zipImageSize = 0;
			    FileInputStream fis;
			    try {
			    	  // compressFile must finish before the size is read, because both the key and
			    	  // the posted size use the gzip file's length, taken from available(). Any
			    	  // failure here reports LTOpServiceFail(null) and stops.
			    	  compressFile(file, imageZipPath); 
			    	  fis = mContext.openFileInput(imageZipPath);
			    	  zipImageSize = fis.available();
			    	  fis.close();
			     }catch (Exception e) {
				      e.printStackTrace(); 
				      if(mServiceCallback != null){
					    mServiceCallback.LTOpServiceFail(null);
					 }
				      return;
			      }	 
			    // The key joins the image name and the compressed size, so "123.jpg" at 4096 bytes
			    // gives "123.jpg4096", which is encrypted before sending.
			    String reqKey = imageName + Long.toString(zipImageSize);
			    Logs.i("LTBaseSDKLog", "toUpdateImage reqkey ="+reqKey);
		        String encryptKey = LTSDKUtils.EncryptToDESFromKey(reqKey);
		        // Stored in the shared field because postImageFile reads mHttpUrl instead of
		        // taking the URL as an argument.
		        setServiceHttpUrl(pUrl);
		        postImageFile(encryptKey, imageName, imageZipPath, Long.toString(zipImageSize));
			   }
			  }).start();  
			}catch (Exception e) {
			  if(mServiceCallback != null){
				  mServiceCallback.LTOpServiceFail(null);
			  }
		     }
		 }
	}
		 
	 /**
	  * A null listener does nothing. The URL field is set to "" before the task starts, and the
	  * task receives mHttpUrl together with "{}".
	  */
	 public void getNewReplyInfo(LTOpServiceCallBack plistener) {
		  if(plistener != null) {
		      mServiceCallback = plistener;   
		      setServiceHttpUrl("");
		      Logs.i("LTBaseSDKLog", "getNewReplyInfo http");		   
			  JSONObject jStr = null;
			  try {
			        jStr = new JSONObject();
			        ExecuteTask rTask = new ExecuteTask();
			        // THREAD_POOL_EXECUTOR runs the request alongside other AsyncTasks instead of
			        // queueing it on the serial default executor.
			        rTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mHttpUrl, jStr.toString());
			        rTask = null;
			    }catch (Exception e) {
			        e.printStackTrace();
			        if(mServiceCallback != null){
			  			  mServiceCallback.LTOpServiceFail(null);
			        }
			    }		 
		  }
	}
		
	public String getServiceHttpUrl() {
		  return mHttpUrl;
	}
	
	public void setServiceHttpUrl(String pUrl) {
		 mHttpUrl = pUrl;
    }
		  
	/**
	 * A static nested class, so it holds no reference to the outer instance and reaches context
	 * and callback through the static fields. pParms[0] is the URL and pParms[1] the JSON value.
	 */
	private static class ExecuteTask extends AsyncTask<String, Void, String> {
		   @Override
		   protected String doInBackground(String... pParms) {
			   try {
					LTHttpGoHttp http = new LTHttpGoHttp(mContext);
					Logs.i("LTBaseSDKLog", "doInBackground res="+pParms[1]);
	                if(!LTSDKUtils.isEmpty(pParms[1])) {
					   // A non-empty JSON string is sent as the jsonStr parameter, otherwise no
					   // parameter is sent. Any exception returns "", which fails parsing in
					   // onPostExecute and reports LTOpServiceFail(null).
					   return http.Get_HttpString(pParms[0], "jsonStr=" + pParms[1], false, true, getHeader(),0);
	                }else {
	                   return http.Get_HttpString(pParms[0], "", false, true, getHeader(),0);
	                }
			   } catch (Exception e) {	
				   return "";
			   }
		    }
			
			@Override
			protected void onPostExecute(String result) {
			  JSONObject jStr = null;
			   try {
			      if(null != result) {
			         Logs.i("LTBaseSDKLog", "onPostExecute res="+result);
			         jStr = new JSONObject(result);
			         if((null == jStr.get("status")) || !(jStr.get("status").equals("0"))) { 
			        	 if(null != jStr.get("status") && jStr.get("status").equals("1")) {
			        		 if(mServiceCallback != null){
					        	 mServiceCallback.LTOpServiceFail(jStr);
					         }	        		 
			        	 }else {
				        	 if(mServiceCallback != null){
						        	 mServiceCallback.LTOpServiceFail(jStr);
						     } 
			        	 }   
			         }else {
			        	 if(mServiceCallback != null){
					        	 mServiceCallback.LTOpServiceSuccess(jStr);
					     }
			         } 
			      }else { 
			    	  if(mServiceCallback != null){
					      mServiceCallback.LTOpServiceFail(null);
					  } 
			       }
			  } catch (Exception e) {
			      e.printStackTrace();
			      if(mServiceCallback != null){
				     mServiceCallback.LTOpServiceFail(null);
				  }
		      }finally {
		    	  jStr = null;
		      }
		  }	  
 	}	
 		
	/**
	 * The same shared headers used for other SDK requests; postImageFile copies every entry onto
	 * the connection.
	 */
	public static HashMap<String, String> getHeader() {
		return LTBaseDataCollector.getInstance().getNetHeader();
	}
	
	/**
	 * Takes everything after the last dot, so "/sdcard/a.png" gives "png"; a path with no dot
	 * returns the whole string.
	 */
	private String getImageType(String pImageName) {
		 String ret = "";
		 ret = pImageName.substring(pImageName.lastIndexOf(".") + 1);
		 Logs.i("LTBaseSDKLog", "getImageType ="+ret);
		 return ret;
	}	 
			
	/**
	 * Builds the multipart body by hand: a jsonStr part holding {"encryptKey":...}, an uploadFile
	 * part with the gzip bytes, then the closing boundary. The callback is called at most once and
	 * then cleared.
	 */
	private static void postImageFile(String pEncryptKey, String pFileName, String pImageZipPath, String pZipImageSize) {
		 String BOUNDARY = "itcast";
		 String PREFIX = "--";
		 String LINEND = "\r\n";
		 String MULTIPART_FROM_DATA = "multipart/form-data";
		 String CHARSET = "UTF-8";
		 JSONObject jStr;
		 StringBuffer contentBody;
		 StringBuilder sb1;
		 try {
			jStr = new JSONObject();
			jStr.put("encryptKey", pEncryptKey);
			String postUrl = mHttpUrl;
			Logs.i("LTBaseSDKLog", "postImageFile url  == " + postUrl);
			URL uri = new URL(postUrl);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			// Only the read timeout is set, at 30 000 ms.
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
			HashMap<String, String> mapheader = getHeader();
			if(null != mapheader && mapheader.size() >0) {
			   Set<String> set = mapheader.keySet();
			   for(Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
				   String key = iterator.next();   
				   conn.setRequestProperty(key, mapheader.get(key));
				}
			}
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		    contentBody = new StringBuffer(PREFIX + BOUNDARY);
			contentBody.append(LINEND)
			.append("Content-Disposition: form-data; name=\"")
			.append("jsonStr\"")
			.append(LINEND)
			.append(LINEND)
			.append(jStr.toString())
			.append(LINEND)
			.append(PREFIX).append(BOUNDARY);
		    outStream.write(contentBody.toString().getBytes());
		    sb1 = new StringBuilder();
			sb1.append(LINEND);
			sb1.append(PREFIX);
			sb1.append(BOUNDARY);
			sb1.append(LINEND);
			sb1.append("Content-Disposition: form-data; name=\"uploadFile\""
			+ "; filename=\"" + pFileName + "\"" + LINEND);
			sb1.append("Content-Type: application/octet-stream; charset="
			+ CHARSET + LINEND);
			sb1.append(LINEND);
			outStream.write(sb1.toString().getBytes());
			// Streams the gzip temp file in 1 KB chunks and then deletes it. The catch also
			// deletes it, so the private file is removed on both success and failure paths.
			InputStream is = mContext.openFileInput(pImageZipPath);
			Logs.i("LTBaseSDKLog", "postImageFile getResponseCode InputStream len ="+is.available());
		    byte[] buffer1 = new byte[1024];
		    int len = 0;
		    while ((len = is.read(buffer1)) != -1) {
		        outStream.write(buffer1, 0, len);
		    }
		    is.close();
		    mContext.deleteFile(pImageZipPath);
		    outStream.write(LINEND.getBytes());	    
		    // The closing delimiter is the boundary followed by "--".
		    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();	    
		    outStream.write(end_data);
		    outStream.flush();
		    int res = conn.getResponseCode();
			Logs.i("LTBaseSDKLog", "postImageFile code  == " + res);
			InputStream in = conn.getInputStream();
			int ret = 0;
			// Only HTTP 200 reads a body, whose lines are joined without separators and parsed as
			// JSON. Status "0" sets ret to 1 and reports success; any other status reports failure
			// with the reply, and other response codes report failure with null.
			if (res == 200) {
				String result = "";
				InputStreamReader isr = new InputStreamReader(in);
			    BufferedReader br = new BufferedReader(isr);
			    String temp;
			    while ((temp = br.readLine()) != null) {
				   result = result + temp;
				}
			    br.close();
			    isr.close();
			    Logs.i("LTBaseSDKLog", "postImageFile respon ="+result);
			    if(null != result) {
				   jStr = new JSONObject(result);
			       if((null == jStr.get("status")) || !(jStr.get("status").equals("0"))) {
			    	   if(null != jStr.get("status") && jStr.get("status").equals("1")) {
			               ret = 0;  
			    	   }else {
			    		   ret = 0;   
			    	   }
			       }else {
			    	   ret = 1;
			       }
                }
				if(ret == 0) {
					if(mServiceCallback != null){
						mServiceCallback.LTOpServiceFail(jStr);
						mServiceCallback = null;
					}				 
                }else {
                	if(mServiceCallback != null){
    		          mServiceCallback.LTOpServiceSuccess(jStr);
    		          mServiceCallback = null;
                	}
                }
			}else {
				if(mServiceCallback != null){
		         mServiceCallback.LTOpServiceFail(null);
		         mServiceCallback = null;
				 }
			}
			outStream.close();
			conn.disconnect();	
			} catch (Exception e) {
				 Logs.i("LTBaseSDKLog", "postImageFile e  == " + e);
                 mContext.deleteFile(pImageZipPath);
			   if(mServiceCallback != null){
					 mServiceCallback.LTOpServiceFail(null);
			         mServiceCallback = null;
			   } 
	        }
               
	}
	
	
	
	/**
	 * Writes the downscaled JPEG bytes gzip-compressed to the app-private file pImagePath. Closing
	 * the GZIPOutputStream writes the gzip trailer, so this must finish before the file's size is
	 * read.
	 */
	private static void compressFile(File file, String pImagePath) throws Exception {  
		InputStream inis = getImageInputStream(file.getPath()); 
		FileOutputStream fos = mContext.openFileOutput(pImagePath, Context.MODE_PRIVATE);
        GZIPOutputStream gos = new GZIPOutputStream(fos);  
        int count;  
        byte data[] = new byte[BUFFER];  
        while ((count = inis.read(data, 0, BUFFER)) != -1) {  
          gos.write(data, 0, count);  
        }  
        gos.flush();  
        gos.close(); 
        fos.flush();
        fos.close(); 
    }  
	
	
	/**
	 * Decodes bounds only to pick a sample size, then decodes the bitmap and re-encodes it as
	 * JPEG, lowering quality by 5 from 100 while the size in whole KB exceeds 200. Output up to
	 * 205,823 bytes therefore passes; for example, 230 KB at quality 100 and 190 KB at 95 stops at
	 * 95.
	 */
	private static InputStream getImageInputStream(String pthumbnail) throws Exception {
		final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pthumbnail, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(pthumbnail, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();			
		int bmoptions = 100;
		bm.compress(Bitmap.CompressFormat.JPEG, bmoptions, baos);
		while(baos.toByteArray().length / 1024 > 200) {
			 baos.reset();						
			 bmoptions = bmoptions - 5;
			 bm.compress(Bitmap.CompressFormat.JPEG, bmoptions, baos); 
		}			 
		byte[] b = baos.toByteArray();			
		int imagesize = 0;
		imagesize = b.length / 1024;
		Logs.i("LTBaseSDKLog", "op getImageInputStream size ="+imagesize+", bmoptions ="+bmoptions);
		return new ByteArrayInputStream(b);	
	}
	
	
	/**
	 * Returns 1 when the image fits within 480 wide by 800 high, otherwise the smaller of the
	 * rounded ratios. For example, width 1000 and height 3000 give heightRatio 4 and widthRatio 2,
	 * so the result is 2.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
