import java.util.Vector;

/** The tune shop: the parts that the active game logic offers. */
public class TuneShop
{
	/** The logic's parts of the category that are on offer or shown disabled, cheapest first. */
	Vector GetPartsListSorted(String sCategory, CarInfo cCar)
	{
		Vector vParts = new Vector(RallyGame.GetGameLogic().GetPartsList());
		vParts.removeIf(c -> !((CarPart) c).m_sCategory.equals(sCategory) || ((CarPart) c).m_nStatus == 0);
		CarPart.SortByPrice(vParts);
		return vParts;
	}
}
