/** A spoiler: mounted by choice, like tyres, with a mesh of its own. */
public class Spoiler extends CarPartMesh
{
}
