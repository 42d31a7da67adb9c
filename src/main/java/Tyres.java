/** A set of tyres: a car keeps the sets bought for it, and they are mounted by choice. */
public class Tyres extends CarPart
{
	/** The tyres' type: their column in the surface tables. */
	int m_nTyresType = -1;

	void Load(ParseKeyword cKey)
	{
		super.Load(cKey);
		for (ParseKeyword k = cKey.GetChild(); k != null; k = k.GetNext())
			if (k.Equals("TyresType"))
				m_nTyresType = k.GetIParam(0);
	}
}
