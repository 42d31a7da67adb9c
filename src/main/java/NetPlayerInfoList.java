/** The players of the network game: this machine's player among them. */
public class NetPlayerInfoList
{
	java.util.Vector m_vPlayers = new java.util.Vector();

	NetPlayerInfo Add(String sCarId, boolean bLocal)
	{
		NetPlayerInfo cInfo = new NetPlayerInfo(bLocal);
		cInfo.SetCarId(sCarId);
		m_vPlayers.addElement(cInfo);
		return cInfo;
	}

	NetPlayerInfo GetMyPlayerInfo()
	{
		for (int i = 0; i < m_vPlayers.size(); i++)
			if (((NetPlayerInfo) m_vPlayers.get(i)).m_bLocal)
				return (NetPlayerInfo) m_vPlayers.get(i);
		return null;
	}
}
