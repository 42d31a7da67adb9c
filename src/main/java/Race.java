/** A race being run: the race module makes it when a race starts. */
public class Race extends GameObject
{
}
