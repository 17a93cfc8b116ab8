/*
 * Plays a bundled logo video full screen inside a dialog and reports the outcome to an
 * LTBaseLogoCallBack. onCreate sets up the window and gets a playable path from creatLogoFile,
 * which copies the raw video into app-private storage once per app version, then starts the
 * VideoView. Completion, a playback error, a Back key release or any setup exception each end in
 * closeVideoScreenDialog, which hides the video, dismisses the dialog and passes 1 for a finished
 * video or 0 otherwise. The static mCurrentPosition links onPause and onResume so playback can
 * continue where it paused.
 */
package com.zenmelin.sdk.base.logo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LTBaseVideoScreen extends Dialog
{

    /**
     * Receives the result through refreshActivity: 1 when the video played to the end, 0 after an
     * error, a Back release or a setup failure.
     */
    private LTBaseLogoCallBack mCallback;
    private Activity mActivity;
    private VideoView mVideoView;
    /**
     * Static, so the saved position is shared by every instance of this dialog; it starts at 0,
     * holds the pause point after onPause, and is set to -1 once onResume has used it, so a second
     * onResume without a pause in between neither restarts nor seeks.
     */
    private static int mCurrentPosition = 0;

    /**
     * Same text as the raw resource name that creatLogoFile looks up.
     */
    public static final String VideoName = "ltbase_logovideo";

    public LTBaseVideoScreen(Activity paramActivity, LTBaseLogoCallBack logoCallback)
    {
        // The fullscreen no-title theme lets the dialog cover the whole screen above the owner
        // activity.
        super(paramActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        mActivity = paramActivity;
        mCallback = logoCallback;

        setOwnerActivity(mActivity);
    }


    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features have to be requested before setContentView below, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(getVolumeControlStream());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LTRhelperUtil.getLayoutResIDByName(mActivity, "ltbase_logo_video"));
        setCanceledOnTouchOutside(false);
        LTSDKUtils.windowsFullscreen(getWindow());
        // Stretches the dialog window itself to the screen size so the video area is not limited
        // to the content's measured size.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //获取控件
        try
        {
            // The layout must contain a VideoView under this id name; if it is missing, the null
            // view fails on the next call and the catch below closes the dialog with 0.
            mVideoView = (VideoView)findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_video_view"));
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(params);

            //使用raw下的video
            String logofile = creatLogoFile();
            Logs.fi("LTBaseSDKLog" ,"play video logofile：" + logofile);
            // Plays the copy made by creatLogoFile; a failed copy surfaces as a RuntimeException
            // before this line and ends in the catch below.
            mVideoView.setVideoPath(logofile);

            mVideoView.setBackgroundColor(0);
            // Listeners are attached before start so that a completion or an early error reaches
            // them.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    Logs.fi("LTBaseSDKLog", "play video success");
                    // Code 1 tells the caller the video ran to the end.
                    closeVideoScreenDialog(1);
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    Logs.fi("LTBaseSDKLog", "play video onError what =" + what +", extra =" + extra);
                    // An error closes with 0, the same code a Back release or a setup failure
                    // produces, so the caller sees them alike.
                    closeVideoScreenDialog(0);
                    return false;
                }
            });
            mVideoView.start();
            mVideoView.requestFocus();
        }
        catch(Exception e)
        {
            // Any failure while setting up, including a failed copy, still closes the dialog so
            // the caller gets its callback with 0.
            closeVideoScreenDialog(0);
        }

    }


    /**
     * Pauses and stores the position in the static mCurrentPosition; nothing is stored when
     * onCreate never obtained a VideoView.
     */
    protected void onPause()
    {
        Logs.fi("LTBaseSDKLog", "LTBaseVideoScreen video onPause ");
        if (mVideoView != null)
        {
            mVideoView.pause();
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
    }

    @SuppressLint("NewApi")
    protected void onResume()
    {
        Logs.fi("LTBaseSDKLog", "LTBaseVideoScreen video onResume mCurrentPosition =" + mCurrentPosition);
        // Example: paused at 4200 ms, this starts the video, seeks to 4200 and sets -1, so
        // repeated calls leave playback alone; the initial 0 makes a first call start from the
        // beginning.
        if (mCurrentPosition >= 0)
        {
            mVideoView.start();
            mVideoView.seekTo(mCurrentPosition);
            mCurrentPosition = -1;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Logs.fi("LTBaseSDKLog", "LTBaseVideoScreen dispatchKeyEvent event: " + event.getAction());
        // A Back release closes with 0 and, having no return, still falls through to
        // super.dispatchKeyEvent; Search and Menu releases are consumed.
        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                //点击了返回
                closeVideoScreenDialog(0);
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
            {
                //点击了search
                return true;
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU)
            {
                //点击了MENU
                return true;
            }
        }

        // Down and repeat events of Back, Search and Menu are consumed so they never reach the
        // default key handling; the Back release is handled above.
        if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                //点击了返回
                return true;
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
            {
                //点击了search
                return true;
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU)
            {
                //点击了MENU
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    //关闭视频界面
    private void closeVideoScreenDialog(int code)
    {
        Logs.fi("LTBaseSDKLog", "LTBaseVideoScreen closeVideoScreenDialog code: " + code);

        // Null when onCreate failed before finding the view; the dialog is still dismissed and the
        // callback still runs. Pausing and hiding first stops picture and sound before the
        // dismiss.
        if (mVideoView != null)
        {
            mVideoView.pause();
            mVideoView.setVisibility(View.INVISIBLE);
        }

        //关闭对话框
        dismiss();

        //通知调用界面
        mCallback.refreshActivity(code);
    }

    /*
    生成logo文件
     */
    private String creatLogoFile()
    {
        // The app version is part of the file name, so a new version copies the video again under
        // a new name while older copies stay; for example version 2.1 gives
        // <filesDir>/ltlogovideo/2.1_ltbase_logovideo.mp4.
        String apkVersion = LTSDKUtils.getAppVersion(mActivity);
        File internalStorage = mActivity.getFilesDir();
        String file_path = internalStorage.getAbsolutePath() + "/ltlogovideo";
        File logofileDir = new File(file_path);

        if(!logofileDir.exists()){
            logofileDir.mkdirs();
        }

        File logofile = new File(file_path + "/" + apkVersion +"_ltbase_logovideo.mp4");
        // An existing file is reused as is, so the copy runs only on the first play for a given
        // version.
        if(!logofile.exists()){
            Logs.fi("LTBaseSDKLog", "creatLogoFile 视频文件不存在 logofile: " + logofile.getAbsolutePath());
            //把raw目录里的视频复制到内部存储
            try {
                int rawid = LTRhelperUtil.getRawResIDByName(mActivity, "ltbase_logovideo");
                InputStream inputStream = mActivity.getResources().openRawResource(rawid);

                FileOutputStream fileOutputStream = new FileOutputStream(logofile);
                // Copies in 1024-byte chunks until read reports no more bytes.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

            } catch (IOException e) {
                // Rethrown unchecked so it reaches the catch in onCreate, which closes the dialog
                // with 0.
                throw new RuntimeException(e);
            }

        }

        return logofile.getAbsolutePath();


    }
}
