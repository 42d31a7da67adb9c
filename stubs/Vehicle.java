// Stands in for the game engine's vehicle base that the game's Car extends: the car's mesh in the
// world, bent by damage, and its lights. Nothing is drawn, so there is nothing to bend or light.
public class Vehicle extends GameObject
{
	/** The car's lights as the engine drew them. */
	static class LightsController
	{
		void UpdateState() {}
		void UpdateDynLightPos() {}
	}

	LightsController m_LightsController = null;

	/** Bends the mesh's vertices by the damage of its parts. */
	void ApplyMorphToAllVertices(int nFrom, boolean bForce) {}
}
