/*
 * Connects a web page's image-upload request to the gallery picker and the network.
 * setUpdateImageInfo stores the upload URL and the page callback, and updateGameImage then opens
 * the picker through LTOpServiceUpdateImage. A picked path is uploaded through LTOpServiceNet on
 * the main thread behind a loading dialog. The page receives encoded JSON with status "0", the
 * local path and the server data, or status "1" on failure. The static OpServiceActFlag is cleared
 * when the picker reports back and on cleanup.
 */
package com.zenmelin.sdk.base.opservice;

import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class LTOpServiceUpdateImageModel {

    private static LTOpServiceUpdateImageModel mUpdate_Image_Model;
    /**
     * Static, so it is shared by every instance; each reply to the page goes through it, so
     * setUpdateImageInfo must run before updateGameImage.
     */
    private static CallBackFunction mCallBackFunction;
    /**
     * Public and static; this class only ever resets it to false.
     */
    public static boolean OpServiceActFlag = false ;
    private String mUpImageUrl , mFileSize ;
    public static LTOpServiceUpdateImageModel getInstance(){
        if(mUpdate_Image_Model == null){
            // A new instance also resets the flag.
            OpServiceActFlag = false ;
            mUpdate_Image_Model = new LTOpServiceUpdateImageModel();
        }
        return  mUpdate_Image_Model;
    }

    public void updateGameImage(){

        LTOpServiceUpdateImage.getInstance().updateGameImage(new LTOpServiceCallBack() {
            @Override
            public void LTOpServiceSuccess(JSONObject str) {
                try{
                    // A missing "imagepath" key is swallowed, so no upload starts and the page
                    // gets no reply; only the flag is cleared.
                    String imagePath = str.getString("imagepath");
                    toUpdateImage(mUpImageUrl , imagePath);
                }catch (Exception e){

                }
                // The flag is cleared as soon as the upload is posted, not when it finishes.
                setOpServiceActFlag(false);
            }

            @Override
            public void LTOpServiceFail(JSONObject str) {

                // The failure reply has an empty localurl and empty data, encoded by
                // LTSDKUtils.WebViewDataEnCode before it is sent.
                JSONObject jsRes = new JSONObject();
                try{
                    jsRes.put("status", "1");
                    jsRes.put("localurl", "");
                    jsRes.put("data", "");
                    mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(jsRes.toString()));
                }catch(Exception e){
                    e.printStackTrace();
                }
                setOpServiceActFlag(false);
            }
        });

    }

    public boolean getOpServiceActFlag() {

        return  OpServiceActFlag;

    }

    public void setOpServiceActFlag(boolean flag) {

        OpServiceActFlag = flag;

    }

    public void cleanUpdateImageModel(){
        // Drops the instance and clears the flag, so the next getInstance builds a new model; the
        // static callback is kept.
        mUpdate_Image_Model = null ;
        OpServiceActFlag = false ;
    }

    /**
     * 网络请求
     * */
    private void toUpdateImage(String url ,String fime){

        Logs.i("LTBaseSDKLog" , "toUpdateImage imagePath ="+fime);
        final String  imagePath = fime ;
        final String upUrl = url ;

        // Posted to the main looper because the loading dialog is UI work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_loading") , false);
                LTOpServiceNet.getInstance(LTBaseDataCollector.getInstance().getmActivity()).toUpdateImage(upUrl, imagePath, new LTOpServiceCallBack() {
                    @Override
                    public void LTOpServiceSuccess(JSONObject str) {

                        Logs.i("LTBaseSDKLog" , "toUpdateImage postImageFile LTOpServiceSuccess");
                        JSONObject jsRes = new JSONObject();
                        try{
                            jsRes.put("status", "0");
                            // On success the page gets the local file path alongside the server's
                            // JSON.
                            jsRes.put("localurl", imagePath);
                            jsRes.put("data", str);
                            Logs.i("LTBaseSDKLog" , "toUpdateImage res ="+jsRes);
                            mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(jsRes.toString()));
                        }catch(Exception e){
                            e.printStackTrace();
                            Logs.e("LTBaseSDKLog" , "toUpdateImage e ="+ e);
                        }
                        LTLoading.stop_Loading();
                    }

                    @Override
                    public void LTOpServiceFail(JSONObject str) {

                        Logs.i("LTBaseSDKLog" , "toSubmitQuestion postImageFile LTOpServiceFail" );
                        JSONObject jsRes = new JSONObject();
                        try{
                            jsRes.put("status", "1");
                            jsRes.put("localurl", "");
                            // A null failure payload is sent as "" so the reply always carries a
                            // data key.
                            if(str == null){
                                jsRes.put("data", "");
                            }else{
                                jsRes.put("data", str);
                            }
                            mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(jsRes.toString()));
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // The loading dialog is stopped in both outcomes, even if building the
                        // reply threw.
                        LTLoading.stop_Loading();
                    }
                });
            }
        });

    }

    /**
     * available() on a freshly opened stream gives the byte count; a missing file is created empty
     * and 0 is returned.
     */
    public static long getFileSize(File file) throws Exception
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

    /**
     *参数赋值
     * */
    public void setUpdateImageInfo(String url , String filesize , CallBackFunction callback){
        // The URL is used by toUpdateImage when a pick succeeds.
        mUpImageUrl = url;
        mFileSize = filesize;
        mCallBackFunction = callback;
    }


}
