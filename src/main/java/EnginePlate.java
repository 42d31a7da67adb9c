/** An engine skid plate: a part of its own in the body's repair group. */
public class EnginePlate extends CarPart
{
}
