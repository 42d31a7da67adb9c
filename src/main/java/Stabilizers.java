/** Anti-roll bars: a part of their own in the body's repair group. */
public class Stabilizers extends CarPart
{
}
