// Stands in for the game engine's class Precache: it loaded what was asked for ahead of time.
// Nothing is loaded here, so there is nothing to flush.
public class Precache
{
	static void Flush() {}
}
