/** Wheel spacers: a part of their own in the body's repair group. */
public class Spacers extends CarPart
{
}
