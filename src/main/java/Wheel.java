/** A wheel rim: group repairs leave it out. */
public class Wheel extends CarPart
{
}
