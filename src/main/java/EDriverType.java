/** The kind of a driver: 0 is a human player. */
public class EDriverType
{
	int nValue;

	EDriverType(int nValue)
	{
		this.nValue = nValue;
	}
}
