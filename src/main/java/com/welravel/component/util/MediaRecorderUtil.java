/*
 * Records microphone audio to a timestamp-named AAC file through one MediaRecorder held by a
 * process-wide singleton. initMediaRecorder creates the save directory, then configures and starts
 * the recorder. stopRecord ends the recording and frees the recorder, and getAudioPath then gives
 * the path of the file just written. showTimeCount formats an elapsed count for display.
 */
package com.welravel.component.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaRecorderUtil {
	private static final int SAMPLING_RATE = 44100;
	//SAMPLING_RATE：这就是采样频率，表示1秒钟进行了44100次采样；
	//44100就是我们平时所说的CD音质.
	private static final int ENCODING_BIT_RATE = 128000;
	//录制的时候使用的比特率.
	private static volatile MediaRecorderUtil recorderUtil;
	private MediaRecorder recorder;
	private String fileName;
	private String filePath;
	private File file;

	private MediaRecorderUtil() {
	}

	/**
	 * 单例模式
	 */
	public static MediaRecorderUtil getInstance() {
		// Double-checked locking: the volatile field lets the first, unsynchronized check see a
		// fully built instance, and the second check inside the lock keeps two threads from both
		// creating one.
		if (recorderUtil == null) {
			synchronized (MediaRecorderUtil.class) {
				if (recorderUtil == null) {
					recorderUtil = new MediaRecorderUtil();
				}
			}
		}
		return recorderUtil;
	}

    /**
     * 初始化录音工具并开始录音
     * Returns whether it records: false once a failed prepare or start has released the recorder.
     */
	public boolean initMediaRecorder(Context context) {
		// While a recorder exists, the call does nothing and returns true, so the earlier file
		// name and path are kept.
		if (recorder == null) {
			try {
				recorder = new MediaRecorder();
				//麦克风
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				//输出格式
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS); //AAC ADTS格式
				//采样频率
				recorder.setAudioSamplingRate(SAMPLING_RATE); //设置用于录制的音频采样率
				recorder.setAudioEncodingBitRate(ENCODING_BIT_RATE); //编码比特率是每一秒的比特，用来表示录制时的音质.
				recorder.setAudioChannels(2); //设置用于录制的音频通道数
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//编码格式 录制的时候使用的是AAC的编码格式.
				//创建录音文件
				createRecorderFile(context);
				// The name has second resolution, 14 digits in yyyyMMddHHmmss order, and
				// getAudioPath later reads it.
				fileName = getCurrentTime();
				//设置录音文件保存的位置
				recorder.setOutputFile(filePath + "/" + fileName + ".AAC");
				//准备录制
				recorder.prepare();
				//开始录制
				recorder.start();
			} catch (IllegalStateException e) {
				stopRecord();
				e.printStackTrace();
			} catch (Exception e) {
				stopRecord();
				e.printStackTrace();
			}
		}
		return recorder != null;
	}

    /**
     * 停止录音
     */
	public void stopRecord() {
		try {
			recorder.setOnErrorListener(null);
			recorder.setOnInfoListener(null);
			recorder.setPreviewDisplay(null);
			recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
		} catch (RuntimeException ex) {
			LoggerUtil.i("Exception", Log.getStackTraceString(ex));
		} catch (Exception e) {
			LoggerUtil.i("Exception", Log.getStackTraceString(e));
		} finally {
			// The recorder is still non-null here only when a step above threw before the field
			// was cleared, so a failed stop still frees the recorder.
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		}
	}

    /**
     * 创建文件
     */
	public void createRecorderFile(Context context) {
		filePath = FileUtil.getAudioSavePath(context);
		file = new File(filePath);
		if (!file.exists())
			file.mkdir();
	}

    /**
     * 获取当前时间作为文件名字
     */
	public String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * 获取音频文件地址
	 */
	public String getAudioPath(){
		// Uses the directory and name from the most recent initMediaRecorder call that created a
		// recorder, and a later recording replaces both.
		return new File(filePath,fileName+".AAC").getAbsolutePath();
	}


    /**
     * 展示计时时间
     */
	public String showTimeCount(long time) {
		// The value is read as seconds. For example, 3725 gives 3725/3600 = 1 hour, 125/60 = 2
		// minutes and 5 seconds, so the result is 01:02:05. 125 gives 02:05, and 45 gives 00:45.
		if (time >= 3600) {
			return String.format("%02d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60);
		} else if (time >= 60) {
			return String.format("%02d:%02d", time / 60, time % 60);
		} else return String.format("00:%02d", time % 60);
	}

}
