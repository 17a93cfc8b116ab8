/*
 * Watches the system ANR trace file and, after its first completed write, gathers the ANR reason
 * and trace text, saves them under the crash handler's ANR directory and passes control to
 * LTBaseCrashHandler. doObFileServer starts a FileObserver from a new thread, and its event calls
 * getANRMessage. That method polls ActivityManager for a NOT_RESPONDING process, stores the reason
 * in mAnrMessage and calls getTracesBuffer. When LTBaseANRError reports a message, saveAnrFile
 * writes the trace text and sendAnrLogs writes a JSON summary beside it before calling CheackAnr.
 * The singleton's observer, flag and message link these steps, and the observer is stopped after
 * one handled event.
 */
package com.zenmelin.sdk.base.c.anr;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.c.LTBaseCrashHandler;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LTBaseAnrHandler
{
	FileObserver mObserver;
	/**
	 * Set only after startWatching succeeds and cleared after the first handled event, so one ANR
	 * is processed for each doObFileServer call.
	 */
	private boolean mObserverFlag;
	private String mAnrMessage;
	
	private LTBaseAnrHandler(){}
	private static LTBaseAnrHandler instance;
	public static synchronized LTBaseAnrHandler getInstance()
	{
		if(instance == null)
		{
			instance = new LTBaseAnrHandler();
		}
		return instance;
	}

	
    public void doObFileServer(final Context context)
    {  
    	new Thread(new Runnable() 
    	{
            @Override
            public void run() 
            {
            	// CLOSE_WRITE fires once a writer closes traces.txt, so the file is complete when
            	// it is read.
            	mObserver = new FileObserver("/data/anr/traces.txt",FileObserver.CLOSE_WRITE) 
            	{
    				@Override
    				public void onEvent(int event,String path)
    				{    					
    					String str=new StringBuilder("/data/anr/").append(path).toString();
    					Logs.i("ltCrashHandler", "NewMainOnly doObFileServer str="+str);
    					if(mObserverFlag)
    					{
        				   // The whole collection runs inside the observer callback, including up
        				   // to about 5.5 s of polling and a 3 s sleep in sendAnrLogs.
        				   getANRMessage(context);
        				   mObserver.stopWatching();
            		       mObserver=null;
            			   mObserverFlag = false;
    					}
    			            		
    					if(str.contains("trace"))
    					{
    		             }
    			            	 
    				   }  
                };
                try
                {
                	mObserver.startWatching();  
                    mObserverFlag = true;
                }
                catch(Exception e)
                {
                	mObserver.stopWatching();
                }
            }
        }).start();
    }
   
    /**
     * Returns the reason stored by the last getANRMessage run, "ANR_EXCEPTION" if polling found
     * none, or null before any run.
     */
    public String getAnrMessage()
    {
    	return mAnrMessage;
    }
    
    private String getANRMessage(final Context context)
    {
    	Logs.i("ltCrashHandler", "getANRMessage context ="+context);
    	String str = "";
        try
        {
        	ActivityManager am = null;
        	// The ActivityManager comes from the collector's activity when one is set, otherwise
        	// from the Context given to doObFileServer.
        	if(LTBaseDataCollector.getInstance().getmActivity()!=null)
        	{
        		am = (ActivityManager)LTBaseDataCollector.getInstance().getmActivity().getSystemService(Context.ACTIVITY_SERVICE);
        	}
        	else
        	{
        		am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	}
           
        if (am == null)
        {
        	return str;
        }
        
        int i = 0;
        // The loop body runs 11 times (i = 0 to 10, the test 10 < 10 ends it), sleeping 500 ms
        // after each miss, so it gives up after about 5.5 s.
        do
        {
          List<?> localList = am.getProcessesInErrorState();
          if (localList != null)
          {
            Iterator<?> localIterator = localList.iterator();
            while(localIterator.hasNext())
            {
              ActivityManager.ProcessErrorStateInfo localProcessErrorStateInfo = (ActivityManager.ProcessErrorStateInfo)localIterator.next();
              // 2 == ProcessErrorStateInfo.NOT_RESPONDING
              if (localProcessErrorStateInfo.condition == 2)
              {
            	// The first process in the list that is not responding is used, whichever process
            	// it is.
            	mAnrMessage = getAnrTypeMessage(localProcessErrorStateInfo.longMsg);
            	str= mAnrMessage;
            	getTracesBuffer();
                return str;
              }
            }
          }
          try
          {
            Thread.sleep(500L);
          }
          catch (InterruptedException localInterruptedException)
          {
        	  localInterruptedException.printStackTrace();
          }
          Logs.i("ltCrashHandler", new StringBuilder().append("NewMainOnly getANRMessage=").append(i).toString());
        }while (i++ < 10);
        
        // When polling finds nothing, the trace file is still read, but the method returns ""
        // because str is left unset.
        mAnrMessage = "ANR_EXCEPTION";
        getTracesBuffer();
        }
        catch(Exception e)
        {
        	Logs.i("ltCrashHandler", new StringBuilder().append("NewMainOnly getANRMessage e=").append(e).toString());
        }
        
	  return str;
    }
    
    
    /**
     * Returns the text after the first "Reason:" on a line, trimmed; 7 is the length of "Reason:".
     */
    private String getAnrTypeMessage(String errInfo)
    {
    	String str = "";
    	try
    	{
    		String[] details = errInfo.split("\n");
    		String type = "";
    		String strLine ="";
    		for(int i=0;i<details.length;i++)
    		{
    			strLine = details[i];
    			if(strLine.contains("Reason:"))
    				break;
    		}
    		
    		// If no line has "Reason:", strLine is the last line and indexOf gives -1, so the
    		// substring starts at index 6; a shorter line, an empty message or a null message
    		// throws, is caught, and "" is returned.
    		type = strLine.substring(strLine.indexOf("Reason:")+7).trim();
    		str = type;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		Logs.e("ltCrashHandler", " getAnrTypeMessage error e = "+e);
    	}
    	
    	Logs.i("ltCrashHandler", " getAnrTypeMessage str = "+str);
    	return str;
    }
    
    
    
    private String getTracesBuffer()
    {
    	String strFileName = "/data/anr/traces.txt";
    	String strLine = "";
    	String strPid = "";
    	StringBuffer sBuffer = new StringBuffer();
    	try
    	{
    	    File fileDir=new File(strFileName);
    	    Logs.i("ltCrashHandler", " getTracesBuffer filelen = "+fileDir.length());
    	    InputStream in=new FileInputStream(fileDir);
    	    InputStreamReader inReader=new InputStreamReader(in);
    	    BufferedReader br=new BufferedReader(inReader);
    	    
    	    strLine = br.readLine();
    	    boolean appendFlag = false;
    	    String gamePid = getGamePid();
    	    // Text is collected from a "pid … at" header line whose pid matches getGamePid or when
    	    // that pid is empty; appendFlag is never reset, so later blocks are kept too until a
    	    // stop line.
    	    while(strLine != null)
    	    {
    	    	if(strLine.contains("pid") && strLine.contains("at"))
    	    	{
    	    		strPid = getAnrPid(strLine);
	    	    	Logs.i("ltCrashHandler", " getTracesBuffer strPid = "+strPid);

    	    		if(strPid.equals(gamePid) || LTSDKUtils.isEmpty(gamePid))
    	    		{
    	    			appendFlag = true;
    	    		}
    	    		strLine = br.readLine();
    	    		continue;
    	    	}
    	    	// Reading stops at a line containing "end" and the last parsed pid; before any
    	    	// header strPid is "", which every line contains, so any earlier line with "end"
    	    	// stops the read.
    	    	if(strLine.contains("end") && strLine.contains(strPid))
    	    	{
    	    		break;
    	    	}
    	    	
    	    	if(appendFlag)
    	    	{
    	    		sBuffer.append(strLine+"\n");
    	    	}
    	    	strLine = br.readLine();
    	    }
		    br.close();
	        inReader.close();
		    in.close();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		Logs.e("ltCrashHandler", " getTracesBuffer error e = "+e);
    	}

    	String AnrString =sBuffer.toString();
    	String str = LTBaseANRError.getAnrErrorMsg();
    	Logs.i("ltCrashHandler", " getAnrErrorMsg str = "+str);

    	//保存渠道上传定义格式文件包括ANRmessage,anrdetail,anrfile
    	if(!LTSDKUtils.isEmpty(str))
    	{
        	String saveAnrFilePath = saveAnrFile(AnrString);
        	sendAnrLogs(saveAnrFilePath);
    	}
    	
    	return AnrString;
    }
    
    
    /**
     * Takes the text between "pid" and the first "at", for example "----- pid 1234 at x -----"
     * gives substring(9, 15) = " 1234 ", trimmed to "1234"; an "at" before "pid" throws and ends
     * the read in getTracesBuffer.
     */
    private String getAnrPid(String strLine)
    {
    	String str = "";
    	int strStart = strLine.indexOf("pid")+3;
    	int strEnd = strLine.indexOf("at");
    	str = strLine.substring(strStart, strEnd).trim();
    	return str;
    }

    @SuppressLint("SimpleDateFormat") 
    private String saveAnrFile(String anrType)
    {
    	String ANRFilePath = "";
		if (anrType != null)
		{
			try
			{
		    	long timestamp = System.currentTimeMillis();
		    	// The file is named "anr-" plus the current milliseconds, e.g. anr-123.log, inside
		    	// LTBaseCrashHandler's ANR path.
		    	String fileName = "anr-"+timestamp+".log";
	          
				// When external storage is not mounted nothing is written and "" is returned.
				if (Environment.getExternalStorageState().equals("mounted"))
				{
					String path = LTBaseCrashHandler.getInstance().getAnrPath();
					File dir = new File(path);

					if (!dir.exists())
						dir.mkdirs();
				
					File file = new File(path, fileName);
					if(!file.exists())
					{
						file.createNewFile();
					}
				
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(anrType.getBytes());
					fos.close();
					String tempPath = file.getAbsolutePath();
					// Drops the 4-character ".log", so ".../anr-123.log" is returned as
					// ".../anr-123", which saveLocalAnrfile extends with ".txt".
					ANRFilePath = tempPath.substring(0, tempPath.length() - 4);
					
					Logs.i("ltCrashHandler", "ANRFilePath = " +ANRFilePath +", file len="+file.length());
				}
			} 
			catch (Exception e) 
			{
				Logs.e("ltCrashHandler", "an error occured while writing file e="+e);
			}
		}

		return ANRFilePath;
    }
    
    /**
     * Returns "" in every case, so the pid check in getTracesBuffer depends on how
     * LTSDKUtils.isEmpty treats that value.
     */
    public String getGamePid()
    {
    	String str = "";
    	Logs.i("ltCrashHandler", "getGamePid  str= "+str);
    	return str;
    }
    
    
    private void sendAnrLogs(String filePath)
    {
    	Logs.i("ltCrashHandler", "sendAnrLogs  filePath= "+filePath);
    	
    	saveLocalAnrfile(filePath);
    	
		// Called after the JSON summary is written, so the file exists when CheackAnr runs; the
		// following sleep blocks this observer thread for 3 s.
		LTBaseCrashHandler.getInstance().CheackAnr(LTBaseDataCollector.getInstance().getmActivity());
		try 
		{
			Thread.sleep(3000);
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
    }

    private void saveLocalAnrfile(String anrFilePath)
    {
		Logs.i("ltCrashHandler"," saveLocalAnrfile start anrFilePath = "+anrFilePath);
    	String saveData = "";
    	try
    	{
	    	// The summary records the stored reason, LTBaseANRError's message, the trace path
	    	// without extension and the current time from LTSDKUtils.getTimeDate.
	    	JSONObject filedata = new JSONObject();
			filedata.put("anrmessage", getAnrMessage());
			filedata.put("anrdetail", LTBaseANRError.getAnrErrorMsg());
	        filedata.put("anrfile",anrFilePath);
	        filedata.put("noResponseDateTime", LTSDKUtils.getTimeDate());
	        saveData = filedata.toString();
			
	        // The JSON sits beside the trace file, e.g. ".../anr-123.txt" next to
	        // ".../anr-123.log"; an empty path gives just ".txt".
	        String fileName =anrFilePath+".txt";
	        if (Environment.getExternalStorageState().equals("mounted"))
			{
				// Only the directory is checked here; the file itself is opened at fileName, which
				// already includes the directory.
				String path = LTBaseCrashHandler.getInstance().getAnrPath();
			    File dir = new File(path);
			    if (!dir.exists())
			    {
			    	Logs.i("ltCrashHandler", "ANRFilePath mkdirs");
			    	dir.mkdirs();
			    }
				
				File file = new File(fileName);
				if(!file.exists())
				{
					Logs.i("ltCrashHandler","create "+ "DataFilePath/"+fileName);
					file.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(saveData.getBytes());
				fos.close();
				Logs.i("ltCrashHandler","ANR local FilePath = " +fileName + ", file len="+file.length());
			}
    	}
    	catch(Exception e)
    	{
    		Logs.e("ltCrashHandler","saveLocalAnrfile e= " +e);
    	}
    }
}
