/*
 * Treats the electrics part as standing for the other parts in its repair group: repairing it
 * repairs those parts, and its damage is their average. One path reads a CarInfo's part and light
 * lists and matches the group name exactly. The other reads an attached car's installed and
 * detached parts and matches ignoring case. Without a car, both fall back to the CarPartMultiple
 * behaviour for the part itself, and the price and integer-percent methods all derive from the
 * CarInfo damage average.
 */
import java.util.ArrayList;

public class Electrics extends CarPartMultiple
{
    Electrics()
    {
    }

    Electrics(String sID)
    {
        m_sID = sID;
    }

    /**
     * Repairs each same-group part from the CarInfo lists, then repairs this part itself. With a
     * car attached, that last step goes through Repair(), which also repairs the car's own
     * same-group parts.
     */
    public void Repair(CarInfo cCarInfo)
    {
        ArrayList cPartsList = cCarInfo.GetAllPartsList();
        ICarPart part;
        String sGroup;
        for (int i = 0; i < cPartsList.size(); i++)
        {
            part = (ICarPart) cPartsList.get(i);
            sGroup = part.GetRepairGroup();
            // Electrics parts, including this one, are kept out of the loop, and Chip parts are
            // excluded through IsSeperatePart. The group match here is case-sensitive, unlike in
            // the car-based methods.
            if (part instanceof Electrics || IsSeperatePart(part)
                    || sGroup == null || !sGroup.equals(m_sRepairGroup))
            {
                continue;
            }

            part.Repair();
        }

        for (int i = 0; i < cCarInfo.m_aLights.size(); i++)
        {
            part = (ICarPart) cCarInfo.m_aLights.get(i);
            sGroup = part.GetRepairGroup();
            if (part instanceof Electrics || IsSeperatePart(part)
                    || sGroup == null || !sGroup.equals(m_sRepairGroup))
            {
                continue;
            }

            part.Repair();
        }

        if (m_Car != null)
        {
            Repair();
        }
        else
        {
            super.Repair();
        }
    }

    /**
     * Averages the damage of same-group parts from the part and light lists. Example: two matching
     * parts at 0.2 and 0.6 give 0.4. No matching parts give 0, and a null CarInfo is logged and
     * also gives 0.
     */
    public float GetDamagePercent(final CarInfo cCarInfo)
    {
        float fSumDamagePercent = 0.0f;
        int nPartsCount = 0;

        if (cCarInfo != null)
        {
            ArrayList cPartsList = cCarInfo.GetAllPartsList();
            ICarPart part;
            String sGroup;
            for (int i = 0; i < cPartsList.size(); i++)
            {
                part = (ICarPart) cPartsList.get(i);
                sGroup = part.GetRepairGroup();
                if (part instanceof Electrics || IsSeperatePart(part)
                        || sGroup == null || !sGroup.equals(m_sRepairGroup))
                {
                    continue;
                }

                ++nPartsCount;
                fSumDamagePercent += part.GetDamagePercent();
            }

            for (int i = 0; i < cCarInfo.m_aLights.size(); i++)
            {
                part = (ICarPart) cCarInfo.m_aLights.get(i);
                sGroup = part.GetRepairGroup();
                if (part instanceof Electrics || IsSeperatePart(part)
                        || sGroup == null || !sGroup.equals(m_sRepairGroup))
                {
                    continue;
                }

                ++nPartsCount;
                fSumDamagePercent += part.GetDamagePercent();
            }

            // The count check keeps an empty group from dividing by zero, which would otherwise
            // produce a NaN float.
            if (nPartsCount != 0) {
                fSumDamagePercent /= nPartsCount;
            }
            else {
                fSumDamagePercent = 0.0f;
            }
        }
        else {
            GameObject.CrashLogErrorD("NULL CARINFO!!!");
        }

        return fSumDamagePercent;
    }

    public int GetRepairPrice(final CarInfo cCarInfo)
    {
        // With a base price of 1000 and damage of 0.4 this is 400, and the cast truncates toward
        // zero.
        return (int) (m_iBaseRepairPrice * GetDamagePercent(cCarInfo));
    }

    public int GetSellPrice(final CarInfo cCarInfo)
    {
        // Falls as damage rises, so a sell price of 1000 at 0.4 damage gives 600.
        return (int) (m_iSellPrice * (1.0f - GetDamagePercent(cCarInfo)));
    }

    /**
     * Only Chip parts count as separate, so they are left out of both repair and damage averaging.
     */
    boolean IsSeperatePart(final ICarPart part)
    {
        return part instanceof Chip;
    }

    public int GetIntDamagePercent(final CarInfo cCarInfo)
    {
        float fPercent = GetDamagePercent(cCarInfo) * 100;
        int iPercent = (int)fPercent;

        // Any nonzero damage shows as at least 1 percent: 0.004 becomes 0.4, truncates to 0, and
        // is raised to 1.
        if (iPercent == 0 && fPercent > 0)
        {
            iPercent = 1;
        }
        return iPercent;
    }

    public void Repair()
    {
        if (m_Car == null)
        {
            super.Repair();
            return;
        }

        // Installed parts match the group ignoring case, and Electrics and Chip parts are skipped.
        for (int i = 0; i < m_Car.m_aInstalledParts.size(); i++)
        {
            ICarPart part = (ICarPart)m_Car.m_aInstalledParts.get(i);
            final String sGroup = part.GetRepairGroup();
            if (part instanceof Electrics || IsSeperatePart(part) || sGroup == null ||
                    !sGroup.equalsIgnoreCase(GetRepairGroup()))
            {
                continue;
            }

            part.Repair();
        }

        for (int i = 0; i < m_Car.m_aDetachedParts.size(); i++)
        {
            ICarPart part = (ICarPart)m_Car.m_aDetachedParts.get(i);
            final String sGroup = part.GetRepairGroup();
            // Detached parts are filtered only by group and Chip, not by Electrics.
            if (sGroup == null || !sGroup.equalsIgnoreCase(GetRepairGroup()) || IsSeperatePart(part))
            {
                continue;
            }
            part.Repair();

            // a repaired part leaves the detached list
            if (i < m_Car.m_aDetachedParts.size()
                    && !m_Car.m_aDetachedParts.isEmpty()
                    && part == m_Car.m_aDetachedParts.get(i))
            {
                // Removal happens only when the repaired part itself still sits at index i.
                m_Car.m_aDetachedParts.remove(i);
            }

            // Decrementing i makes the next pass read index i again, where the following part now
            // sits. This relies on the matched part having left the list, either through
            // part.Repair() or through the removal above.
            i--;
        }

        super.Repair();
    }

    /**
     * Car-based counterpart of GetDamagePercent(CarInfo): it averages same-group installed and
     * detached parts with the same filters as Repair(), and without a car it returns the
     * CarPartMultiple value.
     */
    public float GetDamagePercent()
    {
        float fSumDamagePercent = 0.0f;
        int nPartsCount = 0;

        if (m_Car != null)
        {
            for (int i = 0; i < m_Car.m_aInstalledParts.size(); i++)
            {
                ICarPart part = (ICarPart)m_Car.m_aInstalledParts.get(i);
                final String sGroup = part.GetRepairGroup();
                if (part instanceof Electrics || IsSeperatePart(part) || sGroup == null ||
                        !sGroup.equalsIgnoreCase(GetRepairGroup()))
                {
                    continue;
                }
                ++nPartsCount;
                fSumDamagePercent += part.GetDamagePercent();
            }

            for (int i = 0; i < m_Car.m_aDetachedParts.size(); i++)
            {
                ICarPart part = (ICarPart)m_Car.m_aDetachedParts.get(i);
                final String sGroup = part.GetRepairGroup();
                if (sGroup == null || !sGroup.equalsIgnoreCase(GetRepairGroup()) || IsSeperatePart(part))
                {
                    continue;
                }

                ++nPartsCount;
                fSumDamagePercent += part.GetDamagePercent();
            }

      		if (nPartsCount != 0) {

      			fSumDamagePercent /= nPartsCount;
			}
			else {
				fSumDamagePercent = 0.0f;
			}

        }
        else {
            fSumDamagePercent = super.GetDamagePercent();
        }

        return fSumDamagePercent;
    }

}
