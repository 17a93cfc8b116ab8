/*
 * Static helpers shared across the SDK, holding no state of their own: string fallbacks, Base64
 * with URL encoding, package and device queries, asset and private-file I/O, unit conversion and
 * window flags. Asset reads, the browser launch and the filename-only save overload take the
 * activity held by LTBaseDataCollector, so that collector must be filled before they are called.
 * The cipher-style wrappers pass text to LTBaseJniLIbrary, and because they are static
 * synchronized they share the class lock with CreateSecretKey, so only one of them runs at a time.
 * Private files pass through GetBytes on both write and read, so saveDataToPhone and
 * getDataFromPhone work only as a pair.
 */
package com.zenmelin.sdk.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenmelin.sdk.base.LTBaseConstant;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.ndklibrary.LTBaseJniLIbrary;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.checkEmulatorUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class LTSDKUtils {
    /**
     * Returns "" when the key is absent instead of letting getString throw; present keys are read
     * with getString, so non-string values come back in string form.
     */
    public static String getJsonString(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        }else {
            return "";
        }
    }

    /**
     * Base64-encodes the default-charset bytes, then URL-encodes the result so '+', '/' and '='
     * survive in a query string; "hi" becomes "aGk=" and then "aGk%3D". Null input or any failure
     * yields null.
     */
    public static String base64encode(String data) {
        if (data == null) {
            return null;
        }
        String data_ = null;
        try {
            data_ = new String(Base64.encodeBase64(("" + data).getBytes()));
            data_ = URLEncoder.encode(data_, "UTF-8");
            return data_;
        } catch (Exception e) {
            Logs.e("LTBaseSDKLog", data + " base64encode is err, e == " + e);
            return null;
        }
    }

    /**
     * Undoes base64encode in reverse order, URL-decoding first and then Base64-decoding with the
     * default charset, so "aGk%3D" gives "hi". Null input or any exception yields null.
     */
    public static String base64decode(String data) {
        if (data == null) {
            return null;
        }
        String data_ = null;
        try {
            data_ = URLDecoder.decode(data, "UTF-8");
            data_ = new String(Base64.decodeBase64((data_ + "").getBytes()));
            return data_;
        } catch (Exception e) {
            Logs.e("LTBaseSDKLog", data + " base64decode is err, e == " + e);
            return null;
        }
    }

    /**
     * Null or empty text becomes "-"; anything else passes through unchanged.
     */
    public static String StringTransformation(String str) {
        if (isEmpty(str)) {
            str = "-";
        }
        return str;
    }

    /**
     * Null or empty text becomes "0"; anything else passes through unchanged.
     */
    public static String getHeaderValue(String value) {
        if (!isEmpty(value)) {
            return value;
        }else {
            return "0";
        }
    }

    /**
     * Only null is replaced by ""; an empty string is returned as it is.
     */
    public static String getNotNull(String input) {
        if (input == null) {
            return "";
        }else {
            return input;
        }
    }

    /**
     * Walks every installed package and keeps the sourceDir of the one whose name equals this
     * app's, skipping packages with FLAG_SYSTEM set. A system install, or an exception from the
     * package manager, leaves the result null, while a null context gives "".
     */
    public static String getApkPath(Context con) {
        if (con == null) return "";
        String sourceDir = null;
        try {

            List<PackageInfo> packages = con.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (con.getPackageName().equals(packageInfo.packageName)) {

                        sourceDir = packageInfo.applicationInfo.sourceDir;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logs.i("LTBaseSDKLog", " getApkPath sourceDir = " + sourceDir);

        return sourceDir;

    }

    public static boolean isEmulator(Context con) {

        boolean bIsEmulator = true;
        // The result comes entirely from checkEmulatorUtil; the initial true is always
        // overwritten.
        bIsEmulator = checkEmulatorUtil.getSingleInstance().readSysProperty(con,null);
        return bIsEmulator;
    }



    /**
     * Returns the manifest versionName, or "" when the package lookup throws.
     */
    public static String getAppVersion(Context mContext) {
        try {
            return  mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionCode(Context mContext) {
        try {
            // From Android P on, the long version code is read, which also carries the major
            // version in its upper 32 bits; older releases use the int versionCode. Both are
            // returned as text, and "" on failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Long verCode = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), 0).getLongVersionCode();
                return String.valueOf(verCode);
            }else {
                int verCode = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), 0).versionCode;

                return String.valueOf(verCode);
            }

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both this method and getApkMD5 delegate entirely to LTBaseJniLIbrary with the context;
     * nothing is computed in Java.
     */
    public static String getAppMD5Sign(Context context) {

        return LTBaseJniLIbrary.getapkinfo(context);
    }

    public static String getApkMD5(Context context) {

        return LTBaseJniLIbrary.geta(context);
    }


    /**
     * True for null or zero-length text; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Whether the page a web view shows (null when it shows none) has the scheme and host, port
     * included, of the address the SDK opened it with.
     */
    public static boolean isSameSite(String pageUrl, String openedUrl) {
        // Only scheme and authority are compared, so paths and queries are ignored, while a page
        // on host:8443 and an address on host differ because the port belongs to the authority. A
        // null page becomes the text "null", which parses with no scheme or authority.
        Uri page = Uri.parse(String.valueOf(pageUrl)), opened = Uri.parse(openedUrl);
        return (page.getScheme() + "://" + page.getAuthority()).equals(opened.getScheme() + "://" + opened.getAuthority());
    }

    /**
     * Returns the active network's getType value, not a subtype. With no active network, info is
     * null, the call throws, the empty catch swallows it and 0 is returned.
     */
    @SuppressLint("MissingPermission")
    public static int getNetWorkSubType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int networkSubType = 0;
        try {
            networkSubType = info.getType();
        } catch (Exception e) {
        }
        return networkSubType;
    }


    /**
     * Both WebView helpers return their input unchanged.
     */
    public static  String WebViewDataDeCode(String data) {

        return data;
    }

    public static String WebViewDataEnCode(String data) {

        return data;
    }

    /**
     * Every static synchronized method here locks the LTSDKUtils class, so the native wrappers and
     * CreateSecretKey never run at the same time. Returns what dataE gives, or "" if it throws.
     */
    public synchronized static String EncryptToDESFromKey(String data) {
        String Encryptdata = "";
        try {

            Encryptdata = LTBaseJniLIbrary.dataE(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Encryptdata;
    }




    /**
     * Builds an 8-character string, drawing each character independently from
     * LTBaseConstant.KeyItem, so characters may repeat. An empty KeyItem would make nextInt(0)
     * throw IllegalArgumentException.
     */
    public synchronized static String CreateSecretKey() {

        int number = LTBaseConstant.KeyItem.length;

        String key = null;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < 8; i++) {

            // A fresh SecureRandom is created for each of the eight draws.
            char c = LTBaseConstant.KeyItem[new SecureRandom().nextInt(number)];

            sb.append(c);

        }

        key = sb.toString();

        return key;

    }

    /**
     * Null, empty or "{"-prefixed input is refused with null before native code is reached (see
     * isCanDesDecrypt). Otherwise the native result is returned, or "" if it throws, so null means
     * rejected and "" means the native call failed.
     */
    public synchronized static String DecryptByDESFromKey(String request) {
        if(isEmpty(request) || !isCanDesDecrypt(request)){
            Logs.i("LTBaseSDKLog"," DecryptByDESFromKey  request == NULL");
            return null;
        }

        String Decrypt = "";
        try {
            Decrypt = LTBaseJniLIbrary.dataD(request);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return Decrypt;
    }

    /**
     * Same contract as EncryptToDESFromKey, but the caller's key is passed to dataEKey; no input
     * is checked here.
     */
    public synchronized static String EncryptByDESFromStringKey(String data, String key) {
        String Encryptdata = "";
        try {

            Encryptdata = LTBaseJniLIbrary.dataEKey(data,key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Encryptdata;
    }

    /**
     * Same contract again, calling dataEDefKey with the data alone.
     */
    public synchronized static String EncryptByDESFromdefKey(String data) {
        String Encryptdata = "";
        try {

            Encryptdata = LTBaseJniLIbrary.dataEDefKey(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Encryptdata;
    }

    /**
     * Empty data, an empty key or data beginning with "{" is refused with null. Only then is
     * dataDkey called, with "" returned if it throws.
     */
    public synchronized static String DecryptByDESFromStringKey(String data, String key) {
        if(isEmpty(data) || isEmpty(key) || !isCanDesDecrypt(data)){
            Logs.i("LTBaseSDKLog"," DecryptByDESFromKey  data == NULL || key == null");
            return null;
        }

        String Decrypt = "";
        try {
            Decrypt = LTBaseJniLIbrary.dataDkey(data,key);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return Decrypt;
    }

    /**
     * The label comes from loadLabel on the application info, so it reflects the manifest label;
     * "" on any exception.
     */
    public static String getAppName(Context mContext){
        try {
            return  mContext.getPackageManager().getPackageInfo(
                                mContext.getPackageName(), 0).applicationInfo.loadLabel(mContext.getPackageManager()).toString();

        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Only an explicit portrait orientation returns false; landscape and any other value, such as
     * undefined, return true.
     */
    public static boolean IsLandscape(Activity activity){
        Configuration cf = activity.getResources().getConfiguration();
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            Logs.i("LTBaseSDKLog", "IsLANDSCAPE is true");
            return true;
        }
        else if (cf.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            Logs.i("LTBaseSDKLog", "IsLANDSCAPE is false" );
            return false;
        }
        else {
            Logs.i("LTBaseSDKLog", "IsLANDSCAPE is true");
            return true;
        }
    }

    /**
     * Parses the "opm_info" asset as JSON and returns root[key1][key2] as text, so {"a":{"b":"c"}}
     * with ("a","b") gives "c". A missing asset gives null, and so does a missing key or a level
     * that is not an object, through the JSONException path.
     */
    public static String getInfoValue(String key1,String key2){
        String data = getFile_Assets("opm_info");
        if (data == null) return null;
        String value = null;
        try {

            JSONObject J1 = new JSONObject(data);
            JSONObject J2 = J1.getJSONObject(key1);
            value = J2.getString(key2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Properties.load(InputStream) decodes bytes as ISO-8859-1, so a UTF-8 asset yields one char
     * per byte. Re-encoding as ISO-8859-1 recovers the raw bytes, and decoding them as UTF-8
     * restores multibyte text, turning the two chars from bytes C3 A9 back into "é". A missing
     * asset or key gives null.
     */
    public static String getCfgValue(String key){
        String data = getFile_Assets("ltgame.cfg");
        if (data == null) return null;
        String value = null;
        Properties p = new Properties();
        ByteArrayInputStream bi = null;
        try {
            bi = new ByteArrayInputStream(data
                    .getBytes());
            p.load(bi);
            value = p.getProperty(key);
            if (value == null) return null;
            value = new String(value.getBytes("ISO-8859-1"), "UTF-8");

        } catch (Exception e) {
            Logs.e("LTBaseSDKLog", "get_cfg_value is error, e == " + e);
        }
        return value;
    }

    /**
     * Same lookup and re-decoding as getCfgValue, applied to the "prop.cfg" asset.
     */
    public static String getCfgPropValue(String key){
        String data = getFile_Assets("prop.cfg");
        if (data == null) return null;
        String value = null;
        Properties p = new Properties();
        ByteArrayInputStream bi = null;
        try {
            bi = new ByteArrayInputStream(data
                    .getBytes());
            p.load(bi);

            value = p.getProperty(key);
            if (value == null) return null;
            value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception e) {
            Logs.e("LTBaseSDKLog", "get_propcfg_value is error, e == " + e);
        }
        return value;
    }

    /**
     * Reads the whole asset in 64-byte chunks and decodes it as UTF-8. An empty asset, or an
     * IOException such as a missing file, gives null. The collector's activity supplies the
     * AssetManager, so it must be set.
     */
    public static String getFile_Assets(String filename) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream in = LTBaseDataCollector.getInstance().getmActivity()
                    .getAssets().open(filename);
            int l = -1;
            byte[] tmp = new byte[64];
            while ((l = in.read(tmp)) > -1) {
                bos.write(tmp, 0, l);
            }
            if (bos.size() <= 0)
                return null;
            return  new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a copy with every bit of every byte inverted, so 0x41 becomes 0xBE; applying it
     * twice restores the input, which is how the save and read helpers pair up. Null or empty
     * input gives null.
     */
    public static byte[] GetBytes(byte[] b){
        if (b == null) return null;

        if (b.length > 0) {
            byte[] bb = new byte[b.length];
            for (int i = 0; i < b.length; i++) {
                bb[i] = (byte) (~ b[i]);
            }
            return bb;
        }

        return null;
    }

    /**
     * Writes the inverted bytes to an app-private file in MODE_PRIVATE, replacing earlier content.
     * True only when the write and both closes succeed; false on FileNotFoundException or
     * IOException.
     */
    public static boolean saveDataToPhone(Context context, byte[] b,
                                          String filename) {
        try {
            byte[] bb = GetBytes(b);
            FileOutputStream fos = context.openFileOutput(filename,
                    Context.MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(fos);
            try {
                dos.write(bb);
                dos.close();
                fos.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Logs.e("LTBaseSDKLog", "SaveDataToPhone is err , e == "
                        + e);
                dos = null;
                fos = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logs.e("LTBaseSDKLog", "SaveDataToPhone is err , e == " + e);
        }

        return false;
    }

    /**
     * Reads the private file byte by byte and inverts it back through GetBytes, returning what
     * saveDataToPhone was given. A missing file, an empty file or a read error gives null.
     */
    public static byte[] getDataFromPhone(Context context, String filename) {
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileInputStream fis = context.openFileInput(filename);
            DataInputStream dis = new DataInputStream(fis);
            try {
                int a = -1;
                while ((a = dis.read()) != -1) {
                    bos.write(a);
                }
                if (bos.size() > 0) {
                    b = GetBytes(bos.toByteArray());
                }
                bos.close();
                dis.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                Logs.e("LTBaseSDKLog", "GetDataFromPhone is err , e == "
                        + e);
            }
            bos = null;
            dis = null;
            fis = null;
        } catch (FileNotFoundException e) {
            Logs.i("LTBaseSDKLog", "GetDataFromPhone is err , e == "
                    + e);
        }

        return b;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeDate() {
        // Formats the current time in the default time zone as 14 digits, year through second,
        // with no separators.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String date = sDateFormat.format(new Date());
        return date;
    }

    public static long getTimeInMillis() {
        // Milliseconds since the epoch for the current moment.
        return new Date().getTime();
    }

    /**
     * Returns null when the external storage state is anything but mounted, or when the lookup
     * throws.
     */
    public static String getSDCardPath() {

            File sdDir = null;
            try {
                boolean sdCardExist = Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
                if (!sdCardExist)
                    return null;

                sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
                return sdDir.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Logs.e("LTBaseSDKLog", "getSDCardPath is err,e == "+e);
            }
            return null;


    }


    /**
     * Uses the given context's cache directory; null if that throws, as with a null context.
     */
    public static String getAppCachePath(Context context) {
        try {
            return context.getCacheDir().toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("LTBaseSDKLog", "getAppCachePath is err,e == "+e);
        }
        return null;
    }


    /**
     * Needs no context: prefers the Application held by LTBaseDataCollector and falls back to its
     * activity. Returns "" when neither is set, and null only if reading the directory throws.
     */
    public static String getAppCachePathndk() {
        try {
            String cachePath = "";
            if (LTBaseDataCollector.getInstance().getApplication() != null){
                cachePath = LTBaseDataCollector.getInstance().getApplication().getCacheDir().toString();
            }else if (LTBaseDataCollector.getInstance().getmActivity() != null){

                cachePath = LTBaseDataCollector.getInstance().getmActivity().getCacheDir().toString();
            }

            return cachePath;
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("LTBaseSDKLog", "getAppCachePath is err,e == "+e);
        }
        return null;
    }

    /**
     * From Lollipop on, a language tag such as "en-US" is returned; older releases use
     * Locale.toString, which gives "en_US", so the separator depends on the release. The catch
     * repeats the same call.
     */
    public static String getLocale(){
        String LocaleString = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                LocaleString = Locale.getDefault().toLanguageTag();
            } catch (Exception e) {
                e.printStackTrace();
                LocaleString = Locale.getDefault().toLanguageTag();
            }
        }else {
            LocaleString = Locale.getDefault().toString();
        }
        return  LocaleString;

    }

    /**
     * The pattern allows zero digits, so "" counts as numeric while "12a", signs and decimal
     * points do not. Null input throws from matcher.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }else {
            return true;
        }

    }


    /**
     * Runs getprop for the primary ABI, joins its output lines without separators and lowercases
     * them. "armeabi" is returned only when exec throws before the builder exists; a command that
     * prints nothing yields "". A non-zero exit code is only printed.
     */
    public static String GetCpuABI(){
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        StringBuilder sb = null;
        try {
            proc = runtime.exec("getprop ro.product.cpu.abi");
            InputStream inputstream = proc.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String line = "";
            sb = new StringBuilder(line);
            while ((line = bufferedreader.readLine()) != null) {
                sb.append(line);
            }
            Logs.i("LTBaseSDKLog", "  GetCpuABI  = "+sb);
            if (proc.waitFor() != 0) {
                System.err.println("exit value = " + proc.exitValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String cpuinfo = "armeabi";
        if(sb != null){

            cpuinfo = sb.toString().toLowerCase(Locale.getDefault());
        }
        return cpuinfo;
    }

    /**
     * Existence is tested by opening the asset through the collector's activity; an IOException
     * means it is absent.
     */
    public static boolean fileIsExist_Assets(String filename) {
        try {
            InputStream in = LTBaseDataCollector.getInstance().getmActivity()
                    .getAssets().open(filename);
              return true;
        } catch (IOException e) {
            e.printStackTrace();
            Logs.e("info","FileIsExist_Assets is error, e == " + e);
        }
        return false;
    }
    /**
     * Null or empty data is ignored; otherwise the default-charset bytes go through the inverting
     * byte overload, with the collector's activity as the context.
     */
    public static void saveDataToPhone(String filename, String data){
        if(isEmpty(data)) return;

        saveDataToPhone(LTBaseDataCollector.getInstance().getmActivity(), data.getBytes(),
                filename);
    }

    /**
     * Same as the overload above, but with an explicit context.
     */
    public static void saveDataToPhone(Context con,String filename, String data){
        if(isEmpty(data)) return;

        saveDataToPhone(con, data.getBytes(),
                filename);
    }

    /**
     * Starts an ACTION_VIEW intent from the collector's activity, and the platform picks the app
     * that handles it. It throws when no activity is set or nothing can handle the intent.
     */
    public static void openBrower(String url){
        Logs.i("LTBaseSDKLog", " Open_Brower url = "+ url);
        Uri content_url = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                content_url);
        LTBaseDataCollector.getInstance().getmActivity().startActivity(intent);
    }

    /**
     * A random UUID in its 36-character hyphenated form.
     */
    public static String getUUID(){
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    //获取logdeviceid
    public static String getLogDeviceId(Context context){
        // Falls back to LTStatisticsEntry's activity when no context is given, and returns "" if
        // that is null too. The id is read through LTSDKSPUtil under "lt_sdk_logdeviceid"; on
        // first use a new UUID is generated and stored, so later calls return the same value until
        // the entry is replaced.
        String logDeviceid = null;

        if (context == null){
            context = LTStatisticsEntry.getInstance().getActivity();

        }
        if (context == null){
            return "";
        }
        Logs.i("LTStatisticsLog"," getLogDeviceId context = "+context);

        logDeviceid = LTSDKSPUtil.get(context,"lt_sdk_logdeviceid", "").toString();
        if(isEmpty(logDeviceid)) {
            logDeviceid = getUUID();
            saveLogDeviceId(context,logDeviceid);
        }
        return logDeviceid;


    }

    /**
     * Writes under the same key that getLogDeviceId reads, so calling it replaces the id.
     */
    public static void saveLogDeviceId(Context context,String logDeviceid) {
        LTSDKSPUtil.put(context, "lt_sdk_logdeviceid", logDeviceid);
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text, so a failed parse looks the
     * same as a real 0.
     */
    public static  int parseInt(String value){
        int data = 0;
        try {
            data = Integer.parseInt(value);
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
     * 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Logs.d("LTBaseSDKLog","dip2px="+(int) (dpValue * scale + 0.5f));
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, which is
     * cast to 10 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Logs.d("LTBaseSDKLog","px2dip="+(int) (pxValue / scale + 0.5f));
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Produces one pipe-terminated field: "abc" becomes "abc|", and null or empty becomes "-|".
     */
    public static String getServiceCodeValue(String value) {
        String data = "";
        if (!isEmpty(value)) {
            data = value + "|";
            return data;
        }else {
            return "-|";
        }

    }

    /**
     * True for any non-null text not starting with "{", including "". Text that looks like a JSON
     * object is therefore never handed to native decryption.
     */
    public static boolean isCanDesDecrypt(String content){
        try {
            if(content != null && !content.startsWith("{"))
                return true;
        }catch (Exception e){}
        return  false;
    }

    /**
     * A null window is ignored; otherwise this fixed mask replaces the decor view's flags
     * outright, clearing any flag not in it.
     */
    public static void hideSystemUI(Window window)
    {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(0x00000F06);
    }

    /**
     * The type of the default picks the getter: Integer, String or Boolean. Any other default type
     * leaves the result null, and so does an exception such as a package with no meta-data, in
     * which case the default is not returned either.
     */
    public static Object getApplicationInfoMetaData(Context activity, String key,Object defalut){
        ApplicationInfo Info = null;
        Object value = null;
        try {
            Info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if(defalut instanceof Integer) {
                value = Info.metaData.getInt(key,(Integer) defalut);
            } else if(defalut instanceof String) {
                value = Info.metaData.getString(key,(String) defalut);

            } else if(defalut instanceof Boolean) {
                value = Info.metaData.getBoolean(key,(Boolean) defalut);

            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String toUtf8(String str) {
        String result = null;
        try {
            // Encodes to UTF-8 and decodes with the same charset, so well-formed text comes back
            // equal; null input throws.
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as GetCpuABI, but reads the ABI list property, whose value is comma-separated such as
     * "arm64-v8a,armeabi-v7a".
     */
    public static String GetCpuABIList(){
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        StringBuilder sb = null;
        try {
            proc = runtime.exec("getprop ro.product.cpu.abilist");
            InputStream inputstream = proc.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String line = "";
            sb = new StringBuilder(line);
            while ((line = bufferedreader.readLine()) != null) {
                sb.append(line);
            }
            Logs.i("LTBaseSDKLog", "  sb  = "+sb);
            if (proc.waitFor() != 0) {
                System.err.println("exit value = " + proc.exitValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String cpuinfo = "armeabi";
        if(sb != null){
            cpuinfo = sb.toString().toLowerCase(Locale.getDefault());
        }
        return cpuinfo;
    }

    /**
     * Counts calendar-day boundaries in the default time zone and ignores time of day. Across
     * years it adds the length of each year from year1 up to year2 - 1, then day2 - day1: day 365
     * of a 365-day year to day 1 of the next gives 365 + (1 - 365) = 1. Year lengths are added
     * only when year2 is later than year1.
     */
    public static int differentDays(Date date1,Date date2)
    {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1= cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if(year1 != year2)

        {
            int timeDistance = 0 ;
            for(int i = year1 ; i < year2 ; i ++)
            {
                // A year divisible by 400 counts 366 days, and one divisible by 100 but not by 400
                // counts 365.
                if(i%4==0 && i%100!=0 || i%400==0)
                {
                    timeDistance += 366;
                }
                else
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2-day1) ;
        }
        else //同年
        {
            return day2-day1;
        }
    }
    /**
     * Runs getprop with the given property name appended to the command text and returns the
     * output lines joined and lowercased; "" when exec fails.
     */
    public static String getprop(String value) {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        StringBuilder sb = null;
        String propValue = null;
        try {
            proc = runtime.exec("getprop  "+value);
            InputStream inputstream = proc.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String line = "";
            sb = new StringBuilder(line);
            while ((line = bufferedreader.readLine()) != null) {
                sb.append(line);
            }
            Logs.i("LTBaseSDKLog", "  sb  = "+sb);
            if (proc.waitFor() != 0) {
                System.err.println("exit value = " + proc.exitValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		if(sb != null){
			propValue = sb.toString().toLowerCase(Locale.getDefault());
		}else {
			propValue = "";
		}
        return propValue;
    }

    /**
     * Copies every top-level key into the map with its value turned into a string, so nested
     * objects and arrays become their JSON text and every stored value is a String.
     */
    public static HashMap<String, Object> JsonObjectToHashMap(JSONObject jsonObj){
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            Iterator<String> it = jsonObj.keys();
            while(it.hasNext())
            {
                String key = String.valueOf(it.next().toString());
                String value = null;
                value =  jsonObj.get(key).toString();
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 复制文件到目标目录
     *
     * @param srcPath
     *            源文件路径
     * @param destDir
     *            目标目录
     */
    public static boolean copyFile(String srcPath, String destDir) {

        // Returns false without copying when the source is missing, when the target path equals
        // the source, or when a file of that name already exists in destDir. Otherwise the
        // directory is created as needed and the bytes are copied in 1 KB blocks.
        boolean flag = false;
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            Logs.d("LTBaseSDKLog","copyFile 源文件不存在");
            return false;
        }
        // 获取源文件名
        String fileName = srcPath.substring(srcPath
                .lastIndexOf(File.separator));
        // fileName keeps its leading separator, so destDir should not end with one: "/a/b/c.txt"
        // copied into "/d" gives "/d/c.txt".
        String destPath = destDir + fileName;
        if (destPath.equals(srcPath)) {
            Logs.d("LTBaseSDKLog","copyFile 源文件路径和目标文件路径重复");
            return false;
        }
        File destFile = new File(destPath);
        if (destFile.exists() && destFile.isFile()) {
            Logs.d("LTBaseSDKLog","copyFile 目标目录下已有同名文件");
            return false;
        }
        File destFileDir = new File(destDir);
        // The result of mkdirs is not checked; if it fails, opening the output stream throws
        // IOException and the method returns false.
        destFileDir.mkdirs();
        try {
            FileInputStream fis = new FileInputStream(srcPath);
            FileOutputStream fos = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int c;
            while ((c = fis.read(buf)) != -1) {
                fos.write(buf, 0, c);
            }
            fis.close();
            fos.close();

            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (flag) {
            Logs.d("LTBaseSDKLog","copyFile 复制文件成功");
        }
        return flag;
    }

    /**
     * 设置全屏，隐藏底部的虚拟键
     */
    public static void windowsFullscreen(Window window){
        // Sets immersive-sticky, fullscreen and hidden-navigation flags through the window
        // attributes, and makes the soft keyboard neither resize nor pan the layout.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if(currentApiVersion >= 14){
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // 以沉浸式体验
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // This call replaces the decor view's visibility flags with layout-fullscreen
                // alone.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Short-edges mode lets content extend into a display cutout along the screen's
                // short edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);

            }
        }
    }

}
