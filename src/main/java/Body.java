/*
 * Repairs and measures damage for a car body that stands for its glass and every other part in its
 * repair group, except the parts IsSeperatePart sets apart. Each operation has a CarInfo form,
 * which walks the glass list and GetAllPartsList. It also has a no-argument form, which walks the
 * live m_Car's glass, installed and detached lists and falls back to the base class when m_Car is
 * null. Prices are derived from the averaged damage, so every price call walks the parts again.
 */
import java.util.ArrayList;

public class Body extends CarPartMultiple
{
	Body()
	{
		
	}
	Body(String sID)
	{
		m_sID = sID;
	}
	
	/*(non-Javadoc)
	 * @see ICarPart#Repair(CarInfo)
	 */
	public void Repair(CarInfo cCarInfo)
	{
		// Glass flagged m_bExternalControll is left to whatever controls it and is not repaired or
		// counted here.
		for(int i=0;i<cCarInfo.m_aGlass.size();i++)
		{
			Glass part = (Glass) cCarInfo.m_aGlass.get(i);
			if(!part.m_bExternalControll)
				part.Repair();
		}
		
		ArrayList cPartsList = cCarInfo.GetAllPartsList();
		for(int i=0;i<cPartsList.size();i++)
		{
			ICarPart part = (ICarPart)cPartsList.get(i);
			
			String sGroup = part.GetRepairGroup();
			// A part with no repair group is treated as part of the body's own group.
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{							
				part.Repair();
			}
		}
		
		// Stored morph data is dropped once the parts are repaired.
		cCarInfo.m_aMorphData = null;
		
		// With a live car, the no-argument Repair also resets the mesh and lights; otherwise only
		// the base repair runs.
		if(m_Car!=null)
			Repair();
		else
			super.Repair();
			
			
	}
	
	/*(non-Javadoc)
	 * @see ICarPart#Repair()
	 */
	public void Repair()
	{
		if(m_Car==null)
		{
			super.Repair();
			return;
		}
		
		for(int i=0;i<m_Car.m_aGlass.size();i++)
		{
			Glass part = (Glass) m_Car.m_aGlass.get(i);
			if(!part.m_bExternalControll)
				part.Repair();
		}
		
		for(int i=0;i<m_Car.m_aDetachedParts.size();i++)
		{
			ICarPart part = (ICarPart)m_Car.m_aDetachedParts.get(i);
			
			String sGroup = part.GetRepairGroup();
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{							
				part.Repair();
				
				if(i<m_Car.m_aDetachedParts.size() && m_Car.m_aDetachedParts.isEmpty()==false && part==m_Car.m_aDetachedParts.get(i))
				{
					m_Car.m_aDetachedParts.remove(i);
					
				}				
				// Repair() of a matched part may already have removed it from the detached list,
				// and the check above removes it otherwise, so the slot at i now holds the next part and
				// the index steps back to visit it.
				i--;
			}
		}
		
		for(int i=0;i<m_Car.m_aInstalledParts.size();i++)
		{
			ICarPart part = (ICarPart)m_Car.m_aInstalledParts.get(i);
			
			String sGroup = part.GetRepairGroup();
			// Skipping the body itself keeps part.Repair() from calling back into this method.
			if(part==this)
				continue;
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{
				part.Repair();
			}
		}
		
		// Once every part is repaired, the whole mesh is morphed again with a zero amount, and the
		// lights are refreshed to match.
		m_Car.ApplyMorphToAllVertices(0, false);
		
		if(m_Car.m_LightsController!=null)
		{
			m_Car.m_LightsController.UpdateState();
			m_Car.m_LightsController.UpdateDynLightPos();
		}
				
		super.Repair();
	}	
	
	public float GetDamagePercent(CarInfo cCarInfo)
	{
		float fDamage = 0.0f;
		int nParts = 0;
		
		for(int i=0;i<cCarInfo.m_aGlass.size();i++)
		{
			Glass part = (Glass) cCarInfo.m_aGlass.get(i);
			if(!part.m_bExternalControll)
			{
				fDamage += part.GetDamagePercent();
				nParts++;
			}
		}
		
		ArrayList cPartsList = cCarInfo.GetAllPartsList();
		for(int i=0;i<cPartsList.size();i++)
		{
			ICarPart part = (ICarPart)cPartsList.get(i);
			String sGroup = part.GetRepairGroup();
			if(part==this)
				continue;
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{
				if(part instanceof Glass) // they are already counted in previous loop,  for showroom screen
					continue;
				
				fDamage += part.GetDamagePercent();
				nParts++;
			}
		}
		
		// Damage is averaged over the counted parts: glass at 0.2 and 0.4 plus one panel at 0.6
		// gives 1.2/3 = 0.4. With nothing counted, the result is 0 rather than a division by zero.
		if(nParts!=0)
			fDamage /= nParts;
		else
			fDamage = 0;
		
		return fDamage;
	}

	/*(non-Javadoc)
	 * @see ICarPart#GetDamagePercent()
	 */
	public float GetDamagePercent()
	{
		if(m_Car==null)
		{
			return super.GetDamagePercent();
		}

		float fDamage = 0.0f;
		int nParts = 0;
		
		for(int i=0;i<m_Car.m_aGlass.size();i++)
		{
			Glass part = (Glass) m_Car.m_aGlass.get(i);
			if(!part.m_bExternalControll)
			{
				fDamage += part.GetDamagePercent();
				nParts++;
			}
		}
		
		for(int i=0;i<m_Car.m_aInstalledParts.size();i++)
		{
			ICarPart part = (ICarPart)m_Car.m_aInstalledParts.get(i);
			String sGroup = part.GetRepairGroup();
			if(part==this)
				continue;
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{
				if(part instanceof Glass) // they are already counted in previous loop
					continue;
				
				fDamage += part.GetDamagePercent();
				nParts++;
			}
		}		
		
		// Detached parts count toward the average too, so a part that has come off raises the
		// body's damage.
		for(int i=0;i<m_Car.m_aDetachedParts.size();i++)
		{
			ICarPart part = (ICarPart)m_Car.m_aDetachedParts.get(i);
			String sGroup = part.GetRepairGroup();
			if(sGroup==null)
				sGroup = m_sRepairGroup;
			
			if(sGroup.equalsIgnoreCase(m_sRepairGroup) && !IsSeperatePart(part))
			{
				fDamage += part.GetDamagePercent();
				nParts++;
			}
		}		
		
		if(nParts!=0)
			fDamage /= nParts;
		else
			fDamage = 0;
		
		return fDamage;
	}	
	/*(non-Javadoc)
	 * @see ICarPart#GetRepairPrice(CarInfo)
	 */
	public int GetRepairPrice(CarInfo cCarInfo)
	{
		// The product is truncated: a base of 1000 at damage 0.4 costs 400.
		return (int) (m_iBaseRepairPrice * GetDamagePercent(cCarInfo));
	}
	
	/*(non-Javadoc)
	 * @see ICarPart#GetSellPrice(CarInfo)
	 */
	public int GetSellPrice(CarInfo cCarInfo)
	{
		// Value falls with damage: 1000 at damage 0.4 sells for 600, and at full damage it sells
		// for 0.
		return (int)(m_iSellPrice*(1.0f-GetDamagePercent(cCarInfo)));
	}
	
	/**
	 * Spoilers, spacers, stabilizers, engine plates and exhausts are handled on their own and
	 * never through the body.
	 */
	boolean IsSeperatePart(ICarPart part)
	{
		if(part instanceof Spoiler || part instanceof Spacers || part instanceof Stabilizers || part instanceof EnginePlate || part instanceof Exhaust)
			return true;
		return false;
	}
	public int GetIntDamagePercent(CarInfo cCarInfo)
	{
		float fDam = GetDamagePercent(cCarInfo)*100.0f;
		int iDam = (int)fDam;
		// Any nonzero damage shows as at least 1: 0.004 gives 0.4, which truncates to 0 and is
		// returned as 1, while 0.257 gives 25.
		if(iDam==0 && fDam>0)
			return 1;
		return iDam;
	}		
	
}
