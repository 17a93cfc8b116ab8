/*
 * Watches the accelerometer and calls a registered LTBaseSensorListener when the device is shaken
 * hard enough. registerListener looks up the sensor through the collector's activity and
 * subscribes at game rate. Each event is throttled to one every 100 ms and turned into a speed
 * value that is compared against SPEED_SHRESHOLD. unregisterListener detaches the shared listener
 * object.
 */
package com.zenmelin.sdk.base.floatview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * 传感器处理类
 */
public  class LTBaseFloatSensor {
	private SensorManager                mSensorManager;
	private long 						 mLastUpdateTime;
	private Sensor 						 mSensor;
	private double 						 mSpeed;
	/**
	 * The unit is the scaled value computed in onSensorChanged, not a physical speed.
	 */
	private static final int             SPEED_SHRESHOLD 		 = 4000;
	private static final int             UPTATE_INTERVAL_TIME = 100;
	private float 						 mLastX;
	private float 						 mLastY;
	private float 						 mLastZ;   
	
	private LTBaseSensorListener 			 mLTBaseSensorListener;
	private static LTBaseFloatSensor 		 mLTBaseFloatSensor = new LTBaseFloatSensor();
	
	private LTBaseFloatSensor(){
		
		
	}
	public static  LTBaseFloatSensor getInstance(){
			
			return mLTBaseFloatSensor;
	}
	
	private void init(){
		
		 mSensorManager 	= (SensorManager) LTBaseDataCollector.getInstance().getmActivity().getSystemService(Context.SENSOR_SERVICE);    
		 mSensor			= mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
		
	}
	
	public void registerListener(LTBaseSensorListener mSensorListener){
		// Each call replaces the single stored callback, so only the most recent listener is
		// notified.
		init();
		mLTBaseSensorListener  = mSensorListener;
		mSensorManager  = (SensorManager) LTBaseDataCollector.getInstance().getmActivity().getSystemService(Context.SENSOR_SERVICE);   
		mSensorManager.registerListener(SensorListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
	}
    
	private SensorEventListener SensorListener = new SensorEventListener(){
		public void onSensorChanged(SensorEvent mSensorEvent){
	    	
		// The first event after construction measures against mLastUpdateTime of 0, so the
		// interval is very large and the computed speed is near zero.
		long mCurrentUpdateTime = System.currentTimeMillis();
		
		long mTimeInterval = mCurrentUpdateTime - mLastUpdateTime;
		
		// Events arriving within 100 ms of the last accepted one are dropped without updating the
		// stored readings.
		if(mTimeInterval < UPTATE_INTERVAL_TIME)
	    	return;
		
		mLastUpdateTime = mCurrentUpdateTime;
		
		float x = mSensorEvent.values[0];    
		float y = mSensorEvent.values[1];   
		float z = mSensorEvent.values[2];   
	    									 
		// The stored last readings start at 0, so the first accepted event measures the full
		// reading as its change.
		float mDeltaX = x - mLastX;  
		float mDeltaY = y - mLastY;   
		float mDeltaZ = z - mLastZ;   
	    									    
		mLastX = x;   
		mLastY = y;    
		mLastZ = z;    
		
		// The magnitude of the change is divided by the elapsed milliseconds and multiplied by
		// 10000. With deltas of 3, 4 and 0 over 100 ms: 5 / 100 * 10000 = 500, which is below
		// 4000. At 100 ms, a change of magnitude 40 gives exactly 4000 and triggers the callback.
		mSpeed =   Math.sqrt(mDeltaX*mDeltaX+mDeltaY*mDeltaY+mDeltaZ*mDeltaZ)/mTimeInterval  * 10000;  
		
		if(mSpeed >= SPEED_SHRESHOLD)  
			mLTBaseSensorListener.callback();
		
	  }   
	  
	  @Override
	  public void onAccuracyChanged(Sensor sensor, int accuracy){
	    	
	  }
	 };
		
	 
	  public void unregisterListener(){
			
			try {
				// This is a no-op if registerListener never ran, because mSensorManager is only
				// set there.
				if(mSensorManager != null){
					Logs.i("LTBaseSDKLog", "LTBaseFloatSensor unregisterListener");
					mSensorManager.unregisterListener(SensorListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	  }
	
		
	
	interface LTBaseSensorListener{
		public void callback();
	}
	
}
