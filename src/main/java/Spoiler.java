/** A spoiler: mounted by choice, like tyres. */
public class Spoiler extends CarPart
{
}
