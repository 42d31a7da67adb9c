/** A reward of a race for a place: cash (type 0, the amount in m_sItem), a part (1) or a car (2). */
public class RewardInfo
{
	int m_nPlace;
	int m_nType;
	String m_sItem;

	RewardInfo(ParseKeyword cKey)
	{
		m_nPlace = cKey.GetIParam(0);
		m_nType = cKey.GetIParam(1);
		m_sItem = cKey.GetSParam(2);
	}

	/** Gives the reward to the player: the cash, or a copy of the logic's part or car. */
	void Give(Player cPlayer)
	{
		GameLogic cLogic = RallyGame.GetGameLogic();
		if (m_nType == 0)
			cPlayer.GiveCash(Integer.parseInt(m_sItem));
		else if (m_nType == 1)
		{
			try
			{
				cPlayer.GivePart((ICarPart) cLogic.FindPart(m_sItem).clone());
			}
			catch (CloneNotSupportedException e) {}
		}
		else
			cPlayer.GiveCar(cLogic.FindCar(m_sItem));
	}

	String getInfo()
	{
		GameLogic cLogic = RallyGame.GetGameLogic();
		if (m_nType == 0)
			return "&RewardCash& " + m_sItem + "&MenuCashPostfix&";
		if (m_nType == 1)
			return "&RewardPart& " + cLogic.FindPart(m_sItem).GetName();
		return "&RewardCar& " + cLogic.FindCar(m_sItem).GetName();
	}

	String GetVisScriptPath() { return "data/logiccommon/rewards/Reward" + m_nType + ".vis"; }
}
