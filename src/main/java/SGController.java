/*
 * Packs and unpacks save files with gzip: CompressFile packs "<path>.temp" into path and deletes
 * the temp file, and DecompressFile unpacks path back into "<path>.temp" for reading. Both log and
 * return false when an I/O step throws.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Save game codes, and the packing of save files: a save is written to "<path>.temp", packed into
 * path, and unpacked again into "<path>.temp" before it is read.
 */
public class SGController
{
	static final int _SAVE_OK = 0;
	static final int _WRONG_SAVE_VERSION_NUMBER = 1;
	static final int _DECOMPRESSION_FAILED = 2;

	static boolean CompressFile(String sPath)
	{
		File cTemp = new File(sPath + ".temp");
		try
		{
			InputStream in = new FileInputStream(cTemp);
			try
			{
				OutputStream out = new GZIPOutputStream(new FileOutputStream(sPath));
				try
				{
					in.transferTo(out);
				}
				finally
				{
					// Closing the gzip stream writes its trailer, so the packed file is only
					// complete after this.
					out.close();
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			GameObject.CrashLogError("SGController: can't pack " + sPath);
			return false;
		}
		// The result is the delete's, so a pack that succeeded but left the temp file still
		// reports false.
		return cTemp.delete();
	}

	static boolean DecompressFile(String sPath)
	{
		try
		{
			InputStream in = new GZIPInputStream(new FileInputStream(sPath));
			try
			{
				OutputStream out = new FileOutputStream(sPath + ".temp");
				try
				{
					in.transferTo(out);
					// The finally blocks still close both streams before this true is returned.
					return true;
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			GameObject.CrashLogError("SGController: can't unpack " + sPath);
			return false;
		}
	}
}
