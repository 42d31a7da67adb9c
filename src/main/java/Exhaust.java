/** An exhaust: a part of its own in the body's repair group. */
public class Exhaust extends CarPart
{
}
