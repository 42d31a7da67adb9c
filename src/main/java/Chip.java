/** An engine chip: a part of its own in the electrics' repair group. */
public class Chip extends CarPart
{
}
