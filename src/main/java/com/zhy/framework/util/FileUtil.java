/*
 * Writes strings to text files on device storage. SaveFile builds a timestamped name under
 * AppContants.SYSTEM.BASE_PATH and hands it to getFileFromString, which encodes the text and
 * writes it in one buffered pass.
 */
package com.zhy.framework.util;

import android.annotation.SuppressLint;

import com.zhy.framework.common.AppContants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class FileUtil
{
	private static final String TAG = "" + FileUtil.class;
	/**
	 * Gate for SaveFile: while it is false, SaveFile neither writes nor logs.
	 */
	private static boolean bSave = false;

	public static void SaveFile(String result, String f_name)
	{
		String sFilePath = AppContants.SYSTEM.BASE_PATH;
		File sdDir = new File(sFilePath);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");// 设置日期格式
		Date date = new Date();

		if (bSave)
		{
			getFileFromString(result,
					sdDir.toString() + f_name + "_" + df.format(date) + ".txt");
			LogUtil.debugLog(TAG, "文件目录:" + sdDir.toString() + "_" + f_name
					+ df.format(date) + ".txt");
		}

	}

	/**
	 * 由字符串写入到文件中，返回一个文件对象
	 */
	public static File getFileFromString(String text, String fileName)
	{
		BufferedOutputStream bos = null;
		File pFile = null;

		// getBytes() uses the platform default charset.
		byte[] bytes = text.getBytes();

		try
		{
			pFile = new File(fileName);

			bos = new BufferedOutputStream(new FileOutputStream(pFile));
			bos.write(bytes);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure the File object is still returned, or null if it was never built, so a
			// non-null result does not show that the write succeeded.
			return pFile;
		}
		finally
		{

			// bos stays null when opening the stream failed, so only an opened stream is closed.
			// Closing also flushes the buffered bytes to the file.
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

		}

		return pFile;
	}
}
