/**
 * Carries what a client needs to join a server: the chosen race, car and player name. SetRaceInfo
 * and SetPlayerName must be called before StartGame. StartGame keeps the player's current car if
 * the race offers it, otherwise takes the race's first car, then clears the race's drivers and
 * adds the player as a human driver.
 */
public class NetServerJoinInfo extends NetServerInfo
{
	//PROPERTIES ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++	
	CarInfo						m_cCar		= null;
	String						m_sPlayerName = null;

	//METHODS ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	NetServerJoinInfo(NetServerInfo cInfo){
		super(cInfo);
	}

	//INTERFACE ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public void SetCar(String sCarName)
	{
		CarInfo cPatternCarInfo = RallyGame.GetGameLogic().FindCar(sCarName);
		m_cCar = CarInfo.SetCurrentCarInfoInNetGame(cPatternCarInfo);
	}

	RaceInfo				m_cRaceInfo = null;
	void SetRaceInfo(RaceInfo cRaceInfo)
	{
		m_cRaceInfo = cRaceInfo;
	}

	public RaceInfo StartGame()
	{
		RaceInfo cRaceInfo = m_cRaceInfo;

		// The first available car is the fallback, so the race must list at least one.
		String sCarId = cRaceInfo.m_aAvailableCars[0];
		CarInfo cCarInfo = NetCurrentCar.Get();
		if(cCarInfo != null)
		{
			//The car is present in current game
			for(int i=0;i<cRaceInfo.m_aAvailableCars.length;i++)
			{
				if(cCarInfo.m_sID.equals(cRaceInfo.m_aAvailableCars[i]))
				{
					sCarId = cCarInfo.m_sID;
					break;
				}
			}
		}
		SetCar(sCarId);

		cRaceInfo.ClearDrivers();
		DriverInfo cDrv = cRaceInfo.AddDriverHuman(m_cCar);
		// Needs SetPlayerName to have been called first.
		cDrv.m_sName = new String(m_sPlayerName);

		return cRaceInfo;
	}

	public void SetPlayerName(String sPlayerName)
	{
		m_sPlayerName = sPlayerName;
	}
}
