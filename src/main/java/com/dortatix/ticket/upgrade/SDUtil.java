/*
 * Static helpers for external storage: a directory tree named piaojia under the storage root with
 * decr, unzip and error subfolders, file names derived from URL paths, readable byte counts, and
 * capacity figures from StatFs. Directory getters create missing folders as a side effect, and
 * getRootDir also adds a .nomedia marker so media scanners skip the folder. The timestamp getters
 * make a fresh subfolder of decr named by the current millisecond. Capacity methods return -1 when
 * storage is not mounted.
 */
package com.dortatix.ticket.upgrade;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 
 * @ClassName SDUtil
 * @Description SD卡有关操作工具类，包含基本配置名称
 */
public final class SDUtil {

	/**
	 * 根目录
	 */
	private static final String SD_DIRECTORY = "piaojia";
	/**
	 * 存放PDF解密后文件的目录
	 */
	private static final String SD_PDF_DECR_ = "decr";
	/**
	 * 存放解压缩后文件的目录
	 */
	private static final String SD_PDF_UNZIP_DIR = "unzip";
	/**
	 * 存放解密后失败的PDF文件的目录
	 */
	private static final String SD_ERR_DIR = "error";

	/**
	 * 返回SD卡根路径
	 * 
	 * @return
	 */
	public static String getDirSDRoot() {
		// Returns null unless external storage is mounted, so callers must check for null.
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getPath();
		}
		return sdDir;
	}

	/**
	 * 获取SD卡路径
	 * 
	 * @param file
	 * @return
	 */
	public static File getExternalFile(String file) {
		// The name is always treated as a directory: a missing entry is created with mkdirs, so
		// "a/b.txt" becomes a folder named b.txt. The mkdirs result is not checked, so the
		// returned File may not exist.
		File f = new File(Environment.getExternalStorageDirectory(), file);
		if (!f.exists()) {
			f.mkdirs();
		}

		return f;
	}

	/**
	 * 判断文件是否存在	
	 * 
	 * @param path
	 * @return
	 */
	public static boolean fileExists(String path) {
		File f = new File(path);
		return f.exists();
	}

	/**
	 * 获取文件的大小
	 * 
	 * @param path
	 * @return
	 */
	public static long getFileSize(String path) {
		File f = new File(path);
		return f.length();
	}

	/**
	 * 格式化显示文件的大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatSize(float size) {
		// Scales in steps of 1024; for example 500 gives "500 B" and 1536 gives "1.50 KB".
		// String.format uses the default locale, so the decimal separator can be a comma.
		if (size < 1024) {
			return String.format("%d B", (int) size);
		}
		if (size < 1024 * 1024) {
			return String.format("%.2f KB", size / 1024);
		}
		if (size < 1024 * 1024 * 1024) {
			return String.format("%.2f MB", (size / 1024) / 1024);
		}
		return String.format("%.2f GB", ((size / 1024) / 1024) / 1024);
	}

	/**
	 * 删除文件目录
	 * 
	 * @param path
	 */
	public static void deleteDirectory(File path) {
		// Children are deleted depth-first, because File.delete fails on a directory that still
		// has entries.
		if (path.exists()) {
			File[] files = path.listFiles();
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f);
				} else {
					f.delete();
				}
			}
			path.delete();
		} else {
			return;
		}
	}

	/**
	 * 存放相关操作的根目录
	 * 
	 * @return
	 * @throws IOException
	 */
	public static File getRootDir() throws IOException {
		File dir = SDUtil.getExternalFile(SD_DIRECTORY);
		// The .nomedia file marks the root as set up; when it is missing the folder and an empty
		// marker are created, and an IOException from createNewFile reaches the caller.
		if (!new File(dir, ".nomedia").exists()) {
			dir.mkdirs();
			new File(dir, ".nomedia").createNewFile();
		}
		return dir;
	}

	/**
	 * 清理根目录
	 */
	public static void cleanRootDir() {
		// getExternalFile creates the folder first, so the whole tree, .nomedia included, is
		// removed unless that creation failed.
		File dir = SDUtil.getExternalFile(SD_DIRECTORY);
		if (dir.exists()) {
			SDUtil.deleteDirectory(dir);
		}
	}

	/**
	 * 返回下载PDF之后解压缩的的目录
	 * 
	 * @return
	 * @throws IOException
	 */
	public static File getDirForPUNZIP() throws IOException {
		// Unlike the other getters this builds on getExternalFile rather than getRootDir, so it
		// adds no .nomedia marker; it returns null if the root folder could not be created.
		File dir = null;
		File dirSd = SDUtil.getExternalFile(SD_DIRECTORY);
		if (dirSd.exists()) {
			dir = new File(dirSd, SD_PDF_UNZIP_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		return dir;
	}

	/**
	 * 返回存放PDF错误文件的目录
	 * 
	 * @return
	 * @throws IOException
	 */
	public static File getDirForPErr() throws IOException {
		File dir = new File(getRootDir(), SD_ERR_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 返回PDF之后解密的目录
	 * 
	 * @return
	 * @throws IOException
	 */
	public static File getDirForPDecr() throws IOException {
		File dir = new File(getRootDir(), SD_PDF_DECR_);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 返回PDF之后解密目录下的唯一时间戳创建目录
	 * 
	 * @return
	 * @throws IOException
	 */
	public static File getDirForTimestamp() throws IOException {
		// Two calls within the same millisecond get the same folder, which then already exists and
		// is shared.
		File dir = new File(getDirForPDecr(),
				String.valueOf(System.currentTimeMillis()));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 返回PDF存放的路径
	 * 
	 * @param fname
	 * @return
	 * @throws IOException
	 */
	public static String getPathPDecr(final String fname) throws IOException {
		// For fname "files/a.pdf" this gives the absolute path of piaojia/decr/a.pdf under the
		// storage root.
		return new File(getDirForPDecr(), getFileNameFromURL(fname))
				.getAbsolutePath();
	}

	/**
	 * 获取PDF解密后的路径
	 * 
	 * @param fname
	 * @return
	 * @throws IOException
	 */
	public static String getPathPDecrTimestamp(final String fname)
			throws IOException {
		return new File(getDirForTimestamp(), getFileNameFromURL(fname))
				.getAbsolutePath();
	}

	/**
	 * Null counts as ""; only s1 is trimmed, so (" a", "a") is equal but ("a", " a") is not.
	 */
	public static boolean compareString(final String s1, final String s2) {
		String tmps1 = s1;
		String tmps2 = s2;
		if (tmps1 == null) {
			tmps1 = "";
		}
		if (tmps2 == null) {
			tmps2 = "";
		}
		return tmps1.trim().equals(tmps2);
	}


	/**
	 * 判断是否有SD卡
	 * 
	 * @return
	 */
	public static boolean hasExternalStorage() {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
	}

	/**
	 * 根据指定的文件创建指定大小的文件.
	 * 
	 * @param file
	 * @param length
	 * @throws IOException
	 */
	public static void setRandomAccessFile(File file, long length) throws IOException {
		// Mode "rw" creates the file if it is missing; a length of zero or less leaves its size as
		// it is, while a positive length can grow or shrink it.
		RandomAccessFile randomOut = new RandomAccessFile(file, "rw");
		if (length > 0) {
			randomOut.setLength(length);
		}
		randomOut.close();
	}

	/**
	 * 自动生成下载临时文件名
	 * 
	 * @param fileURL
	 *            URL路径
	 * @return 临时文件名
	 */
	public static String getTempFileNameFromURL(String fileURL) {
		// fileURL must be non-null. A URL ending in '/' gives just ".tmp", which is replaced by a
		// random UUID name.
		String fileName = fileURL.substring(fileURL.lastIndexOf('/') + 1)
				+ ".tmp";

		if ((null == fileName) || ".tmp".equals(fileName)) {
			fileName = UUID.randomUUID() + ".tmp";
		}
		return fileName;
	}

	/**
	 * 自动生成下载文件名
	 * 
	 * @param fileURL
	 *            URL路径
	 * @return 文件名
	 */
	public static String getFileNameFromURL(String fileURL) {
		// Keeps the text after the last '/'; without a slash lastIndexOf gives -1, so the whole
		// string is kept. "a/b/c.zip" gives "c.zip", and a trailing '/' gives "unknown".
		String fileName = fileURL.substring(fileURL.lastIndexOf('/') + 1);

		if ((null == fileName) || "".equals(fileName)) {
			fileName = "unknown";
		}
		return fileName;
	}

	/**
	 * SDCard存在则返回true，否则返回false
	 * 
	 * @return
	 */
	public static boolean getSDCardExist() {
		boolean result = false;
		String status = android.os.Environment.getExternalStorageState();
		if (android.os.Environment.MEDIA_MOUNTED.equals(status)) {
			result = true;
		}
		return result;
	}

	/**
	 * SDCard存在则返回总容量，否则返回-1。
	 * 
	 * @return byte
	 */
	public static long getSDCardCapactiy() {
		long result = -1;
		if (getSDCardExist()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(sdcardDir.getPath());
			// The cast to long comes before the multiply because getBlockCount returns an int;
			// 4,000,000 blocks of 4096 bytes would overflow int arithmetic.
			result = (long) statFs.getBlockCount() * getSDCardBlockSize();
		}
		return result;
	}

	/**
	 * SDCard存在则返回可用容量，否则返回-1。
	 * 
	 * @return byte
	 */
	public static long getSDCardFreeSpace() {
		long result = -1;
		if (getSDCardExist()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(sdcardDir.getPath());
			result = (long) statFs.getFreeBlocks() * getSDCardBlockSize();
		}
		return result;
	}

	/**
	 * SDCard存在则返回块大小，否则返回-1。
	 * 
	 * @return
	 */
	public static long getSDCardBlockSize() {
		// Returns -1 when storage is not mounted; the two capacity methods multiply by this value.
		long result = -1;
		if (getSDCardExist()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(sdcardDir.getPath());
			result = (long) statFs.getBlockSize();
		}
		return result;
	}
}
