// Stands in for the game engine's class Curve: a curve the physics evaluated. The game's files
// only keep and hand on curves, so the stand-in has no members.
public class Curve
{
}
