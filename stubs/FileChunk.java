// Stands in for the game engine's class FileChunk: chunks with an int id, nested in a binary
// file, that read back in order what was saved. The bytes are this stand-in's own format: a chunk
// is its id, its length and its data. A file is written and read as one stream: what is saved
// into a file while a child chunk is open goes into that child, a read goes on from where the
// last read of any chunk of the file ended, and closing a chunk that was read skips what is left
// of it.
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class FileChunk
{
	/** A file being written: one stream, and the chunks open in it. */
	static class Writer extends ByteArrayOutputStream
	{
		File m_cFile;
		DataOutputStream m_cOut = new DataOutputStream(this);
		void PatchLength(int nAt) { ByteBuffer.wrap(buf).putInt(nAt, count - nAt - 4); }
	}

	final int m_nID;
	Writer m_cWriter;
	int m_nStart;          // where the chunk's length is patched in when it is closed
	ByteBuffer m_cData;    // a file being read: the stream that all its chunks share
	int m_nEnd;            // a chunk being read: where it ends

	FileChunk(int nID) { m_nID = nID; }

	static FileChunk NewFile(File cFile)
	{
		FileChunk c = new FileChunk(0);
		c.m_cWriter = new Writer();
		c.m_cWriter.m_cFile = cFile;
		c.m_nStart = -1;
		return c;
	}

	static FileChunk OpenFile(File cFile)
	{
		try
		{
			FileChunk c = new FileChunk(0);
			c.m_cData = ByteBuffer.wrap(Files.readAllBytes(cFile.toPath()));
			c.m_nEnd = c.m_cData.limit();
			return c;
		}
		catch (IOException e)
		{
			GameObject.CrashLogError("FileChunk: can't read " + cFile);
			return null;
		}
	}

	static void Log(String s) { GameObject.CrashLog(s); }

	public int GetID() { return m_nID; }

	FileChunk NewChild(int nID)
	{
		FileChunk c = new FileChunk(nID);
		c.m_cWriter = m_cWriter;
		try
		{
			m_cWriter.m_cOut.writeInt(nID);
			c.m_nStart = m_cWriter.m_cOut.size();
			m_cWriter.m_cOut.writeInt(0);
		}
		catch (IOException e) { throw new RuntimeException(e); }
		return c;
	}

	/** The next chunk in this one; at its end, a chunk with id -1 and no data. */
	FileChunk LoadChild()
	{
		FileChunk c = new FileChunk(m_cData.position() + 8 > m_nEnd ? -1 : m_cData.getInt());
		c.m_cData = m_cData;
		c.m_nEnd = c.m_nID == -1 ? m_cData.position() : m_cData.getInt() + m_cData.position();
		return c;
	}

	/** Closes the chunk: a written chunk gets its length, a written file goes to disk. */
	public void delete()
	{
		if (m_cData != null && m_cData.position() < m_nEnd)
			m_cData.position(m_nEnd);
		if (m_cWriter == null)
			return;
		if (m_nStart >= 0)
			m_cWriter.PatchLength(m_nStart);
		else
		{
			try
			{
				if (m_cWriter.m_cFile.getParentFile() != null)
					m_cWriter.m_cFile.getParentFile().mkdirs();
				Files.write(m_cWriter.m_cFile.toPath(), m_cWriter.toByteArray());
			}
			catch (IOException e) { GameObject.CrashLogError("FileChunk: can't write " + m_cWriter.m_cFile); }
		}
		m_cWriter = null;
	}

	DataOutputStream Out() { return m_cWriter.m_cOut; }

	public void SaveInt(int n) { try { Out().writeInt(n); } catch (IOException e) { throw new RuntimeException(e); } }
	public void SaveLong(long n) { try { Out().writeLong(n); } catch (IOException e) { throw new RuntimeException(e); } }
	public void SaveFloat(float f) { try { Out().writeFloat(f); } catch (IOException e) { throw new RuntimeException(e); } }
	public void SaveBool(boolean b) { try { Out().writeBoolean(b); } catch (IOException e) { throw new RuntimeException(e); } }

	public void SaveString(String s)
	{
		try
		{
			Out().writeBoolean(s != null);
			if (s != null)
			{
				byte[] a = s.getBytes(StandardCharsets.UTF_8);
				Out().writeInt(a.length);
				Out().write(a);
			}
		}
		catch (IOException e) { throw new RuntimeException(e); }
	}

	/** Object references stay valid within this run: the index of the object is saved. */
	static final ArrayList<Object> s_aObjects = new ArrayList<>();

	public void SaveObjectRef(Object o)
	{
		int n = s_aObjects.indexOf(o);
		if (o != null && n < 0)
		{
			s_aObjects.add(o);
			n = s_aObjects.size() - 1;
		}
		SaveInt(n);
	}

	public Object LoadObjectRef()
	{
		int n = LoadInt();
		return n < 0 ? null : s_aObjects.get(n);
	}

	public int LoadInt() { return m_cData.getInt(); }
	public long LoadLong() { return m_cData.getLong(); }
	public float LoadFloat() { return m_cData.getFloat(); }
	public boolean LoadBool() { return m_cData.get() != 0; }

	public String LoadString()
	{
		if (!LoadBool())
			return null;
		byte[] a = new byte[m_cData.getInt()];
		m_cData.get(a);
		return new String(a, StandardCharsets.UTF_8);
	}
}
