import java.util.Vector;

/** The tune shop: the parts that the active game logic offers. */
public class TuneShop
{
	/** The logic's parts of the category that are on offer or shown disabled, cheapest first. */
	Vector GetPartsListSorted(String sCategory, CarInfo cCar)
	{
		Vector vParts = new Vector(RallyGame.GetGameLogic().GetPartsList());
		for (int i = vParts.size() - 1; i >= 0; i--)
			if (!((CarPart) vParts.elementAt(i)).m_sCategory.equals(sCategory) || ((CarPart) vParts.elementAt(i)).m_nStatus == 0)
				vParts.removeElementAt(i);
		CarPart.SortByPrice(vParts);
		return vParts;
	}
}
