/*
 * Splash screen that shows activity_splash full-screen, copies three WeChat share images from
 * assets to the external storage root, and after a 1.5-second delay launches AppActivity by class
 * name. The launch timer is created in onResume and cancelled in onPause, so leaving the screen
 * before the delay ends stops the launch.
 */
package com.dorletor.kdmomoda;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.dorletor.agent.R;
import com.dorletor.agent.activity.SplashMainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.FileUtils;

public class SplashActivity extends SplashMainActivity {
	private Context mContext;
	/**
	 * Delay in milliseconds between resume and the AppActivity launch.
	 */
	private static final int DELAY_MILLIS = 1500;
	private Timer timer;
    public static String packageName = null;
    public static String versionName = null;
    public static int versionCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		// Must stay before setContentView, since Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		  initSharePicture();
	}
	
	
	
	private void initSharePicture() {

        // 将微信分享用的图片从assets复制到SD卡（已存在则跳过）
        // 判断SD卡是否挂载
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage nothing is copied and the splash continues normally.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            System.out.println("SD 卡不存在.");
            return;
        }

        // 得到SD卡的目录
        File sdDir = Environment.getExternalStorageDirectory();
        try {
            // 微信的图标文件写到SD卡
            File appFile = new File(sdDir, "weixin_icon.png");
            // An existing file is never overwritten, so a changed asset does not replace a copy
            // made earlier.
            if (!appFile.exists()) {
                // If any open or copy throws IOException, the catch below ends the method and the
                // images after it are skipped.
                InputStream ins = getAssets().open("weixin_icon.png");
                FileUtils.copyInputStreamToFile(ins, appFile);
                ins.close();
                System.out.println("copy file share_icon.png success.");
            }
            
            // 中文分享图片写到SD卡
            File appFile_cn = new File(sdDir, "share_weixin_cn.png");
            if (!appFile_cn.exists()) {
                InputStream ins = getAssets().open("share_weixin_cn.png");
                FileUtils.copyInputStreamToFile(ins, appFile_cn);
                ins.close();
                System.out.println("copy file share_img.jpg success");
            }
            // 英文分享图片写到SD卡
            File appFile_en = new File(sdDir, "share_weixin_en.png");
            if (!appFile_en.exists()) {
                InputStream ins = getAssets().open("share_weixin_en.png");
                FileUtils.copyInputStreamToFile(ins, appFile_en);
                ins.close();
                System.out.println("copy file share_img.jpg success");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        

    }
	
	

	@Override
	protected void onPause() 
	{
		super.onPause();
		// timer is assigned in onResume, which the activity lifecycle always runs before onPause.
		timer.cancel();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// run executes on the Timer's background thread, and a ClassNotFoundException from
				// runActivity is only printed.
				try {
					//跳转到在Manifest中注册过的activity
					runActivity("com.dorletor.kdmomoda.AppActivity");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		};

		// A new Timer is created on every resume and cancelled on pause, so only the last resume
		// launches AppActivity.
		timer = new Timer();

		// One-shot schedule: the task runs once after DELAY_MILLIS unless cancel comes first.
		timer.schedule(task, DELAY_MILLIS);

	}
}
