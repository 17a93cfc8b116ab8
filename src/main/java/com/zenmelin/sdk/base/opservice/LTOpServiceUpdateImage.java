/*
 * Lets a user pick one gallery image, resolve it to a readable file path and report that path to a
 * callback, and can later show a downscaled copy of any picked image. updateGameImage stores the
 * callback, checks the storage read permission, and either explains the need, sends the user to
 * settings or launches the picker through the service activity. That activity must hand its result
 * to serviceActivityResult, which resolves the path through several fallbacks, copies the image
 * into the app cache on Android Q and later, and appends the path to a static list.
 * displayLargeImage reads that list by index, decodes on a worker thread and returns the bitmap
 * through a Handler.
 */
package com.zenmelin.sdk.base.opservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.LTGetImagePath;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.permission.LTPermission;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LTOpServiceUpdateImage {

    private ImageView mImageView;
    /**
     * Lazily created shared instance. Creating it also replaces updateImgList, so after
     * clearImageData the next getInstance starts with an empty list.
     */
    private static LTOpServiceUpdateImage mLTOpServiceUpdateImage;
    /**
     * Request code for the picker; serviceActivityResult ignores results carrying any other code.
     */
    private static final int SELECT_PICTURE = 99998;
    private LTOpServiceCallBack mCallBack ;
    /**
     * Index i holds the (i+1)th image picked since the list was created; displayLargeImage takes
     * these indices.
     */
    private static List<String> updateImgList;  //上传的图片路径列表
    private ExecutorService executorService;     // 线程池管理

    public static LTOpServiceUpdateImage getInstance(){
        if(mLTOpServiceUpdateImage == null){
            updateImgList = new ArrayList<String>();
            mLTOpServiceUpdateImage = new LTOpServiceUpdateImage();
        }
        return mLTOpServiceUpdateImage;
    }
    private LTOpServiceUpdateImage(){

    }


    /**
     * 相册相关
     * 判断是否有权限，有进行到下一步，没有授权提示
     * */
    @SuppressLint("NewApi")
    public void updateGameImage(LTOpServiceCallBack callback){
        // A null callback does nothing and leaves any earlier stored callback in place.
        if(callback == null){
            return;
        }
        mCallBack = callback;
        // Below Android M the storage permission is granted at install, so the picker path runs
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updateGameImage_new();
            return ;
        }
        int hasWriteContactsPermission = LTOpServiceActivity.mOpService_Activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if(hasWriteContactsPermission!= PackageManager.PERMISSION_GRANTED){
            boolean isCheckUserRefuse = LTOpServiceActivity.getOpServiceActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            int Applying_num = ReadApplyNum(LTOpServiceActivity.getOpServiceActivity());
            Logs.i("LTBaseSDKLog"," NOPermission  isCheckUserRefuse = " + isCheckUserRefuse +"  Applying_num = " + Applying_num );
            // The condition reduces to isCheckUserRefuse || Applying_num == 0. First request:
            // rationale false, count 0, so the explanation shows and the count becomes 1. After
            // one denial: rationale true, so it shows again. After "don't ask again": rationale
            // false, count 1, so updateGameImage_new runs, its check fails and the settings dialog
            // opens.
            if((!isCheckUserRefuse && Applying_num == 0) ||  isCheckUserRefuse){
                // Marks the explanation as shown, so a later state with rationale false skips it.
                SaveApplyNum(LTOpServiceActivity.getOpServiceActivity(), 1);
                LTTip mOLTTip = new LTTip(LTOpServiceActivity.getOpServiceActivity(),
                        true,
                        LTRhelperUtil.getString(LTOpServiceActivity.getOpServiceActivity(),  "ltbase_dialog_confirm"),
                        "",
                        LTRhelperUtil.getString(LTOpServiceActivity.getOpServiceActivity() , "ltbase_service_question_NOPermission_tip") ,
                        new LTTip.OnTipClickListener() {
                            @Override
                            public void onClickConfirm() {

                                // Only the permission request is made here and the service
                                // activity is closed right after, so the picker does not open; the
                                // user has to start the pick again once the permission is granted.
                                LTPermission.checkPermission(LTOpServiceActivity.getOpServiceActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                                LTOpServiceActivity.getOpServiceActivity().closeOpServiceActivity();

                            }

                            @Override
                            public void onClickCancel() {
                                LTOpServiceActivity.getOpServiceActivity().closeOpServiceActivity();
                            }
                        });
                mOLTTip.show();

            }else {
                updateGameImage_new();
            }
        }else {
            updateGameImage_new();
        }
    }

    /**
     * 相册相关(新版本)
     * 判断是否有权限，有进行到下一步，没有授权提示
     * */
    @TargetApi(Build.VERSION_CODES.M)
    private void updateGameImage_new(){
        // The permission is checked again because the branch at the end of updateGameImage also
        // reaches this point while the permission is still missing.
        boolean checkFlag = LTOpServicePermission.checkPermission(LTOpServiceActivity.getOpServiceActivity() , Manifest.permission.READ_EXTERNAL_STORAGE);
        if(checkFlag){
            Intent intent = new Intent();
            // The picked item comes back to the service activity's onActivityResult under
            // SELECT_PICTURE, and the activity has to pass it to serviceActivityResult.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            LTOpServiceActivity.getOpServiceActivity().startActivityForResult(intent, SELECT_PICTURE);
        }else {
            openPermissionDialog();
        }

    }



    public void serviceActivityResult(int requestCode, int resultCode , Intent data){

        // A cancelled pick or any other request code gets no callback at all.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_PICTURE) {
                try {

                    // A null data Intent throws here and is caught below, which reports failure.
                    Uri vUri = data.getData();
                    String realPath = null;
                    // The lookup method is chosen by API level: below 11 a direct query, 11 to 18
                    // a CursorLoader, 19 and up the document id.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        realPath = getRealPathFromURI_BelowAPI11(LTOpServiceActivity.getOpServiceActivity(), vUri);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        realPath = getRealPathFromURI_API11to18(LTOpServiceActivity.getOpServiceActivity(), vUri);
                    } else {
                        realPath = getRealPathFromURI_API19(LTOpServiceActivity.getOpServiceActivity(), vUri);
                    }
                    /**
                     * 19+ 优化 先判断realPath是否为空，为空的话，用原早期方法
                     * */
                    if (LTSDKUtils.isEmpty(realPath)) {
                        // When the version-specific lookup gives null or empty, a direct query on
                        // the URI is tried, and then LTGetImagePath as the last resort.
                        realPath = getRealPathFromURI_BelowAPI11(LTOpServiceActivity.getOpServiceActivity(), vUri);
                    }
                    if (LTSDKUtils.isEmpty(realPath)) {
                        realPath = LTGetImagePath.getPath(LTOpServiceActivity.getOpServiceActivity(), vUri);
                    }
                    Logs.e("LTBaseSDKLog", "serviceActivityResult path =" + realPath);
                    long filesize = 0;
                    if (!LTSDKUtils.isEmpty(realPath)) {
                        //29 使用转存的方法
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Logs.fi("LTBaseSDKLog", " Build.VERSION.SDK_INT = 29 使用转存的方法");
                            String BitmapPath = SaveOpServicePath(LTOpServiceActivity.getOpServiceActivity(), realPath);
                            if(LTSDKUtils.isEmpty(BitmapPath)){
                                if (mCallBack != null) {
                                    mCallBack.LTOpServiceFail(null);
                                }
                                return;
                            }
                            realPath = BitmapPath;
                        }
                        File f = new File(realPath);
                        try {
                            // A size error is only printed, which leaves filesize at 0.
                            filesize = getFileSize(f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The division is done on longs before widening, so only whole megabytes
                        // are logged: 1,572,864 bytes logs 1.0.
                        double size = filesize / (1024 * 1024);
                        Logs.i("LTBaseSDKLog", "serviceActivityResult update image size(MB) =" + size);
                        // The path is appended before the callback runs, so the new image's index
                        // is updateImgList.size() - 1 inside the callback.
                        updateImgList.add(realPath);
                        if (mCallBack != null) {
                            // The success payload is {"imagepath": path}, which
                            // LTOpServiceUpdateImageModel reads.
                            JSONObject jtemp = new JSONObject();
                            try {
                                jtemp.put("imagepath", realPath);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mCallBack.LTOpServiceSuccess(jtemp);
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.LTOpServiceFail(null);
                        }
                        return;
                    }

                } catch (Exception e) {
                    Logs.e("LTBaseSDKLog", "serviceActivityResult e" + e);
                    mCallBack.LTOpServiceFail(null);
                }
            }
        }
    }

    public void clearImageData(){

        // Only the singleton reference is dropped; the old list stays until the next getInstance
        // replaces it.
        mLTOpServiceUpdateImage = null;

    }

    //调整图片到指定大小
    public void displayLargeImage(ImageView imageView,int pos, int requiredSize)
    {

        // Each call builds a new five-thread pool and submits one loader to it.
        executorService = Executors.newFixedThreadPool(5);

        // pos is the index of a picked image in updateImgList, otherwise get throws.
        String imagePath = updateImgList.get(pos);
        // The Handler draws into this outer field, not the loader's own view, so a bitmap lands in
        // the view passed by the most recent call.
        mImageView = imageView;
        executorService.submit(new PhotosLoader(imagePath,requiredSize,imageView));

    }

    /**
     * Decodes one image off the calling thread and hands the bitmap to mHandler.
     */
    class PhotosLoader implements Runnable {
        String mPhotopath;
        int mREQUIRED_SIZE;
        ImageView mImageView;
        PhotosLoader(String photopath, int requiredSize, ImageView imageView ) {
            this.mPhotopath = photopath;
            this.mREQUIRED_SIZE = requiredSize;
            this.mImageView = imageView;

        }

        @Override
        public void run() {

            Bitmap bmp = getBitmap(mPhotopath,mREQUIRED_SIZE);

            Message msg = new Message();
            // The code 1001 matches the Handler's only case; a null bitmap, for example from a
            // missing file, is sent but ignored there.
            msg.what = 1001;
            msg.obj = bmp;
            mHandler.sendMessage(msg);

        }
    }

    /**
     * available() on a freshly opened stream gives the file's byte count; a missing file is
     * created empty and 0 is returned.
     */
    private static long getFileSize(File file) throws Exception
    {
        long size = 0;
        if (file.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        else{
            file.createNewFile();
        }
        return size;

    }

    @SuppressLint("NewApi")
    private String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";

        String wholeID = "";
        try {
            String c_name = "android.provider.DocumentsContract";
            Class<?> myClass = Class.forName(c_name);
            Method getDocumentId = myClass.getMethod("getDocumentId", Uri.class);
            wholeID = (String) getDocumentId.invoke(null, uri);
        } catch (Exception e) {
            return filePath;
        }

        Logs.i("LTBaseSDKLog" , "getRealPathFromURI_API19 wholeID="+wholeID);

        // Document ids have the form "type:number", e.g. "image:42" gives "42". An id without ':'
        // returns the empty path, and the caller falls back.
        String[] idParts = wholeID.split(":");
        if (idParts.length < 2) {
            return filePath;
        }
        String id = idParts[1];

        String[] column = { MediaStore.Images.Media.DATA };

        String sel = "_id=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{ id }, null);
        int columnIndex = 0;

        // A null cursor or an empty result leaves the path as "".
        if (cursor != null) {
            columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    @SuppressLint("NewApi")
    private String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if(cursor != null){
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if(cursor.moveToFirst()){
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Same query made directly through the ContentResolver. getColumnIndexOrThrow throws when the
     * DATA column is absent, and the caller's catch turns that into failure.
     */
    private String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
        String[] proj = { MediaStore.Images.Media.DATA };
        String result = null;
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor != null){
            int column_index
                    = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Two decoding passes: the first reads only the dimensions, and the second decodes with a
     * power-of-two sample size that keeps both sides at or above requiredSize.
     */
    private Bitmap getBitmap(String filePath, int requiredSize) {
        File f = new File(filePath);

        try {

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;


            BitmapFactory.decodeStream(new FileInputStream(f),null, o);
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;

            // Halves while both halves stay at or above requiredSize. For a 4000x3000 image with
            // size 500: 2000x1500 gives scale 2, 1000x750 gives scale 4, then 375 < 500 stops, so
            // the image decodes at about 1000x750.
            while(true){
                if(width_tmp/2<requiredSize || height_tmp/2<requiredSize)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            // A fresh stream is needed because the bounds pass consumed the first one. A missing
            // file returns null.
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
        } catch (FileNotFoundException e) {

        }
        return null;
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1001:
                    if(msg.obj!=null){
                        mImageView.setImageBitmap((Bitmap)msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Default shared-preferences key for the explanation counter: 0 means the explanation was
     * never shown, and this class only ever writes 1.
     */
    private static final String Permission_Applying_KEY = "Permission_Applying_Num";
    /**
     * 打开权限设置面板
     */
    private void openPermissionDialog(){

        String tiptext = LTRhelperUtil.getString(LTOpServiceActivity.getOpServiceActivity() , "ltbase_service_permission_msg");
        LTTip mOLTTip = new LTTip(LTOpServiceActivity.getOpServiceActivity(),
                false,
                null,
                null,
                tiptext,
                new LTTip.OnTipClickListener() {

                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClickConfirm() {

                        String packageName = LTOpServiceActivity.getOpServiceActivity().getPackageName();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", packageName, null);
                        intent.setData(uri);
                        LTOpServiceActivity.getOpServiceActivity().startActivity(intent);
                        LTOpServiceActivity.getOpServiceActivity().closeOpServiceActivity();
                    }

                    @Override
                    public void onClickCancel() {
                        LTOpServiceActivity.getOpServiceActivity().closeOpServiceActivity();
                    }
                });
        mOLTTip.show();

    }



    public static int ReadApplyNum(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int num = sharedPreferences.getInt(Permission_Applying_KEY, 0);
        return num;
    }


    /**
     * set value into sharedPreference
     *
     * @param context
     * @param value
     */
    public static void SaveApplyNum(Context context, int value) {
        // commit writes synchronously, so the next ReadApplyNum sees the value.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Permission_Applying_KEY, value);
        editor.commit();
    }


    static  String defPath = "/OpServicePath";
    public static String SaveOpServicePath(Context context , String  imagePath) {
        /**
         * 1- 先根据路径获取映射图片路径
         * 2- 根据路径获取bp
         * 3- 存在于手机
         * 4- 获取路径返回
         * */
        Uri imageUri = getImageContentUri( context ,  imagePath );
        if(imageUri == null){
            Logs.i("LTBaseSDKLog"," imageUri :null" );
            return null;
        }
        Logs.i("LTBaseSDKLog"," imageUri : " + imageUri );
        Bitmap BitmapImage =  getBitmapFromUri( context ,imageUri) ;
        if(BitmapImage == null){
            Logs.i("LTBaseSDKLog"," BitmapImage :null" );
            return null;
        }
        String cachePath = context.getCacheDir().getAbsolutePath();
        File cacheFile = new File( cachePath +defPath);
        if(!cacheFile.exists()){
            cacheFile.mkdir();
        }
        // The extension is the text after the last dot, so "/sdcard/DCIM/pic.jpg" gives "jpg".
        String imageNameReg = imagePath.substring(imagePath.lastIndexOf(".") + 1);
        Logs.i("LTBaseSDKLog"," imageNameReg : " + imageNameReg );
        // The file is named by LTSDKUtils.getTimeDate plus the extension.
        String fimeName = cacheFile.getAbsolutePath()+ "/"+ LTSDKUtils.getTimeDate() +"."+imageNameReg;
        Logs.i("LTBaseSDKLog"," fimeName : " + fimeName );
        if(LTSDKUtils.isEmpty(fimeName)){
            Logs.i("LTBaseSDKLog"," fimeName :null" );
            return null;
        }
        // Write errors are only printed inside saveBitmap, and the path is returned regardless.
        saveBitmap(context, fimeName , BitmapImage);

        return fimeName;

    }


    public static Uri getImageContentUri(Context context, String path) {
        // Looks up the media row whose DATA equals the path. When no row matches but the file
        // exists, a new row is inserted, and that insert can itself return null.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (new File(path).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri){
        try {
            // Opens the URI read-only and decodes it at full size with no sampling; any failure is
            // printed and gives null.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public  static void saveBitmap(Context context , String path , Bitmap bm){
        Logs.i("LTBaseSDKLog" , "saveBitmap start");
        File f = new File(path);
        // Any existing file is removed first, so the new copy fully replaces it.
        if(f.exists()){
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // The file is always written as PNG whatever its extension; PNG is lossless, so the
            // quality value 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Logs.i("LTBaseSDKLog" , " saveBitmap  已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
