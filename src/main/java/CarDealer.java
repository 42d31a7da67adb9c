/*
 * Keeps the dealer's own list of the game's cars, finds a car by ID ignoring case, filters the
 * list by car group and decides whether the current player can buy a car.
 */
import java.util.Vector;

public class CarDealer
{
	Vector m_vCars = new Vector();
	
	void Init()
	{
		// Clearing first lets Init run again without duplicating cars; the dealer's list holds the
		// same CarInfo objects as the game list.
		m_vCars.clear();
		
		Vector vAllCars = RallyGame.GetGameLogic().GetCarsList();
		
		for(int i=0;i<vAllCars.size();i++)
		{
			CarInfo cCar = (CarInfo) vAllCars.elementAt(i);
			
			m_vCars.addElement(cCar);
		}
	}
	
	boolean IsCarAvailable(String sCarId)
	{
		CarInfo cCar = FindCar(sCarId);
		if(cCar==null)
		{
			GameObject.CrashLogError("CarDealer.IsCarAvailable(): wrong car ID "+sCarId);
			return false;
		}
		
		// A car can be bought only if it is available and affordable; a price of 5000 with exactly
		// 5000 cash is enough.
		if(cCar.IsAvailable() && cCar.m_iBuyPrice<=RallyGame.ms_CurrentPlayer.m_iCash)
			return true;
		else
			return false;
	}
	
	CarInfo FindCar(String sID)
	{
		for(int i=0;i<m_vCars.size();i++)
		{
			if(((CarInfo)m_vCars.elementAt(i)).GetID().equalsIgnoreCase(sID))
				return (CarInfo)m_vCars.elementAt(i);
		}
		return null;
	}
	
	Vector GetCarsList()
	{
		return m_vCars;
	}
	Vector GetCarsList(String sCarGroup)
	{
		Vector vCars = new Vector();
		for(int i=0;i<m_vCars.size();i++)
		{
			CarInfo cCar = (CarInfo)m_vCars.elementAt(i);
			
			String sGroup = cCar.GetCarGroup();
			if(sGroup!=null && sGroup.equals(sCarGroup))
			{
				// Cars that are unavailable but disabled are still listed.
				if(!cCar.IsAvailable() && !cCar.IsDisabled())
					continue;
				
				vCars.addElement(cCar);
			}
		}
		
		return vCars;
	}
	CarInfo GetCar(int i)
	{
		return (CarInfo) m_vCars.elementAt(i);
	}
	
	void AddCar(CarInfo cCar)
	{
		m_vCars.addElement(cCar);
	}
}
