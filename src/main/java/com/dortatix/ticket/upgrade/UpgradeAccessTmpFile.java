/*
 * Saves a download's resume position in a side file named after the download with ".info" added,
 * in the download folder. The constructor loads the saved position when that file exists;
 * otherwise the download counts as a first start at position 0. write_nPos replaces the file's
 * contents with one long, and delete removes the file.
 */
package com.dortatix.ticket.upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 升级文件下载管理工具,自动续传方式
 */
public class UpgradeAccessTmpFile {
	/**
	 * True when there is no usable position file, either because none existed or because reading
	 * it failed.
	 */
	boolean bFirst = true;				//新建文件
	long mTotalFileLength = 0;			//文件实际总长度
	long nEndPos = 0;					//原断点位置
	File tmpFile = null ;
	DataOutputStream output = null;
	String path;
	
    /**
     * For the folder "dl" and the name "app.apk" the position file is "dl/app.apk.info".
     */
    public UpgradeAccessTmpFile(String download_path, String name){		
		path = download_path + File.separator + name + ".info";
		tmpFile = new File(path); 
		if (tmpFile.exists()){
			bFirst = false;
			read_nPos();
		}else {
			nEndPos = 0;
			bFirst = true;
		}
	}
	/**
	 * 获取文件断点信息
	 */
	public void read_nPos(){
		DataInputStream input = null;
		try {
			input = new DataInputStream(new FileInputStream(tmpFile ));
			if (input != null){
				// Reads the first eight bytes as one big-endian long; a shorter file throws
				// EOFException, so the catch block deletes it and restarts from 0.
				nEndPos = input.readLong();
				input.close();
			}
	
		} catch (IOException e) {
			tmpFile.delete();
			bFirst = true;
			nEndPos = 0;
			e.printStackTrace();
			if (input != null){
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}	
	
	/**
	 * 关闭断点写文件流
	 */
	public void close_Write_nPos(){
			if (output != null){
				try {			
					output.close();
				}catch (IOException e1) {
					output = null;
					e1.printStackTrace();
				}		
			}		
	}
	/**
	 * 保存正在下载的文件信息
	 */
	public void write_nPos(long endPos,long totalFilelen){
		try {
			
			// FileOutputStream truncates the file, so each call leaves just the latest eight-byte
			// position.
			output = new DataOutputStream(new FileOutputStream(tmpFile));
			if (output != null){
				output.writeLong(endPos);	
				output.flush();
				output.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			if (output != null){
				try {			
					output.close();
				}catch (IOException e1) {
					output = null;
					e1.printStackTrace();
				}		
			}
		    
		}
		
	}
	
	/**
	 * 删除断点信息文件
	 */
	 public void delete() {
	        if (tmpFile.exists())
	            tmpFile.delete();
	    }

	 public boolean getIsFirst(){
		 return bFirst;
	 }
	 
	 public long getEndPos() {
		 return nEndPos;
	 }

	 public long getTotalFileLength() {
		 return this.mTotalFileLength;
	 }
	
	
}
