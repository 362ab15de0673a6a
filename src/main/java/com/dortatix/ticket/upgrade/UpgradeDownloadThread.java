/*
 * Downloads a file over HTTP into fileSaveDir/filename on a background thread, resuming from the
 * byte offset kept by UpgradeAccessTmpFile. download() sends a Range request, writes the body from
 * the resume offset, and saves the offset whenever the whole-number percent rises. Each stage is
 * posted to the Handler as a status code: 201 start, 203 per chunk, 202 done, 204 failure. The
 * record file is deleted only after a full read, so a failed run can resume later.
 */
package com.dortatix.ticket.upgrade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UpgradeDownloadThread extends Thread {
	// 目前文件下载了多少（临时下载文件大小）
	private Long downStartPos = 0L;
	// 当前文件总大小
	private Long mCurrentFileTotalSize = 0L;

	// 下载失败时置为-1
	private Long downLength = 0L;
	
	private URL downUrl;
	private String filename;
	private boolean finish = false;
	private String mDownUrl = "";

	// 记录进度的对象
	private UpgradeAccessTmpFile mAccessTemFile;

	// 消息发送对象
	private Handler mHandler;
	private String fileSaveDir;
	
	public UpgradeDownloadThread(Handler h, String mUrl, String path, String name) {
		fileSaveDir = path;
		filename = name;
		mHandler = h;
		mDownUrl = mUrl;
		
		mAccessTemFile = new UpgradeAccessTmpFile(fileSaveDir, filename);
		// Resume offset comes from the saved progress record.
		downStartPos = mAccessTemFile.getEndPos();
	}

	@Override
	public void run() {
		download();
	}

	private int download() {
		InputStream inStream = null;
		RandomAccessFile fileOut = null;
		BufferedInputStream bis = null;
		try {
			File targetFile = new File(fileSaveDir, filename);

			if (!targetFile.exists()) {
				// A saved offset is useless if the partial file is gone, so restart from zero.
				downStartPos = 0L;
			}
			downUrl = new URL(mDownUrl);
			URLConnection urlCon = downUrl.openConnection();
			String sProperty = "bytes=" + downStartPos + "-";
			// 告诉服务器取出startPos开始的所有数据
			urlCon.setRequestProperty("RANGE", sProperty);
            urlCon.setConnectTimeout(10000);
            // A server that ignores Range answers with the whole file instead of 206, so the write
            // must start over at offset zero.
            if (downStartPos > 0 && urlCon instanceof HttpURLConnection
                    && ((HttpURLConnection) urlCon).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                downStartPos = 0L;
            }
            // Content length covers only the requested remainder, so the offset is added back:
            // offset 4000 plus 6000 remaining gives 10000.
            mCurrentFileTotalSize = (long) urlCon.getContentLength() + downStartPos;
			inStream = urlCon.getInputStream();
			bis = new BufferedInputStream(inStream);

			byte[] buffer = new byte[8192];
			int offset = 0;

			fileOut = new GLRandomAccessFile(targetFile, "rw", 128);
			fileOut.seek(downStartPos);

			// 已发送消息:开始下载文件
			sendMessage(201); 

			long currentFileTotalSize = Long.valueOf(mCurrentFileTotalSize).longValue();
			long nPos_Copy_Percent = 0;
			long nPos_Tem_Percent = 0;

			// 读取网络数据
			while ((offset = inStream.read(buffer, 0, 1024)) != -1) {

				fileOut.write(buffer, 0, offset);
				
				// 更新下载位置
				downStartPos += offset;
				// Integer percent of the whole file, e.g. 5000 * 100 / 10000 = 50.
				nPos_Tem_Percent = downStartPos * 100 / currentFileTotalSize;

				// 进度百分比增加时才记录位置
				if (nPos_Tem_Percent > nPos_Copy_Percent && nPos_Tem_Percent <= 100) {
					nPos_Copy_Percent = nPos_Tem_Percent;
					mAccessTemFile.write_nPos(Long.valueOf(downStartPos), Long.valueOf(mCurrentFileTotalSize));
				}

				// 下载中
				sendMessage(203); 
			}

			// 已发送消息：下载完毕!
			finish = true;
			mAccessTemFile.close_Write_nPos();
			mAccessTemFile.delete();
			sendMessage(202); 

			return 202; 
		} catch (Exception e) {
			
			// 下载失败
			sendMessage(204); 
			e.printStackTrace();

			// Lets callers of getDownLength tell a failed run apart.
			downLength = -1L;
		} finally {
			if (fileOut != null || inStream != null) {
				try {
					if (fileOut != null) {
						fileOut.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (inStream != null) {
						try {
							inStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (bis != null) {
								try {
									bis.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			// Runs on success and failure; the record survives unless the read finished, keeping
			// the resume offset.
			try {
//				关闭当前下载线程的记录对象
				if (mAccessTemFile != null) {
					mAccessTemFile.close_Write_nPos();
					if (finish) {
						mAccessTemFile.delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 204; 
	}

	/**
	 * Synchronized, and reads the shared size fields into the Bundle for the receiving thread.
	 */
	private synchronized void sendMessage(int nPrams) {

		Message msg = Message.obtain(mHandler);
		Bundle data = new Bundle();

		// 传递信息给主线程
		data.putLong("filetotal", mCurrentFileTotalSize);
		data.putLong("curdownlength", downStartPos);
		data.putString("filename", filename);
		data.putInt("status", nPrams);

		msg.setData(data);

		mHandler.sendMessage(msg);
	}

	/**
	 * 下载文件是否结束了
	 */
	public boolean isFinish() {
		return finish;
	}

	/**
	 * 下载失败时返回-1
	 */
	public long getDownLength() {
		return downLength;
	}

}
