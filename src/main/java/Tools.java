/*
 * Deletes and copies folder trees recursively. Deletion and the copy's source are resolved through
 * GameObject.FindFile. The copy's destination is a plain File. A copy failure is written to the
 * crash log and not thrown.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Folder tools and the error log. Names are found as the engine's file services find them. */
public class Tools
{
	static void CrashLogError(String s)
	{
		GameObject.CrashLogError(s);
	}

	static void DeleteDir(String sPath)
	{
		Delete(GameObject.FindFile(sPath));
	}

	static void Delete(File cFile)
	{
		File[] aFiles = cFile.listFiles();
		// listFiles gives null for a plain file, so a file is deleted at once; a folder's children
		// go first, as File.delete cannot remove a folder that is not empty.
		if (aFiles != null)
			for (int i = 0; i < aFiles.length; i++)
				Delete(aFiles[i]);
		cFile.delete();
	}

	static void CopyDir(String sFrom, String sTo)
	{
		Copy(GameObject.FindFile(sFrom), new File(sTo));
	}

	static void Copy(File cFrom, File cTo)
	{
		// Each recursive call has its own try, so a failing file is logged and its siblings are
		// still copied.
		try
		{
			if (cFrom.isDirectory())
			{
				cTo.mkdirs();
				File[] aFiles = cFrom.listFiles();
				for (int i = 0; i < aFiles.length; i++)
					Copy(aFiles[i], new File(cTo, aFiles[i].getName()));
			}
			else if (cFrom.isFile())
				Files.copy(cFrom.toPath(), cTo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			GameObject.CrashLogError("Tools: can't copy " + cFrom + " to " + cTo);
		}
	}
}
