/** A part with a mesh of its own on the car. */
public class CarPartMesh extends CarPart
{
	String m_sMeshName;

	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
			if (k.Equals("Mesh"))
				m_sMeshName = k.GetSParam(0);
	}
}
