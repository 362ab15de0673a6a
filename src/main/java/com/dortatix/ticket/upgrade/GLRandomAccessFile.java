/*
 * Collects small writes in memory and passes them to the file in bigger chunks; seek and close
 * flush first, so pending bytes land at the offset where they were written.
 */
package com.dortatix.ticket.upgrade;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 带写缓冲的 RandomAccessFile：写入先攒到 bufferSize 字节再落盘，seek 和 close 前先写出缓冲。
 */
public class GLRandomAccessFile extends RandomAccessFile {

	private final byte[] buffer;
	private int count;

	public GLRandomAccessFile(File file, String mode, int bufferSize) throws IOException {
		super(file, mode);
		buffer = new byte[bufferSize];
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// With bufferSize 8 and 5 bytes pending, a 4-byte write flushes the 5 first, which keeps
		// the order; a 10-byte write flushes and then goes straight to the file.
		if (len > buffer.length - count) {
			flushBuffer();
		}
		if (len >= buffer.length) {
			super.write(b, off, len);
		} else {
			System.arraycopy(b, off, buffer, count, len);
			count += len;
		}
	}

	@Override
	public void seek(long pos) throws IOException {
		flushBuffer();
		super.seek(pos);
	}

	@Override
	public void close() throws IOException {
		flushBuffer();
		super.close();
	}

	private void flushBuffer() throws IOException {
		if (count > 0) {
			super.write(buffer, 0, count);
			count = 0;
		}
	}
}
